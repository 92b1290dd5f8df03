/*
 * Forwards an OpenID Connect redirect to AppAuth's response handling and then always finishes. Any
 * exception is shown as a toast.
 */
package de.velmerix.passworddepot.activities

import android.os.Bundle
import android.widget.Toast
import com.microsoft.intune.mam.client.app.MAMAppCompatActivity
import android.net.Uri
import net.openid.appauth.AuthorizationManagementActivity

class OIDCRedirectUriReceiverActivity: MAMAppCompatActivity() {
    override fun onMAMCreate(savedInstanceState: Bundle?) {
        super.onMAMCreate(savedInstanceState)
        try {
            // Replacing '#' with '?' moves fragment parameters into the query, so x#code=1 is read
            // as x?code=1; a missing URI gives an empty string.
            val uriStr = intent?.data?.toString()?.replace('#','?') ?: ""
            val uri = Uri.parse(uriStr)
            val intentNext = AuthorizationManagementActivity.createResponseHandlingIntent(this, uri)
            startActivity(intentNext)
        }catch (e:Exception){
            Toast.makeText(this,e.message,Toast.LENGTH_LONG).show()
        }
        finish()
    }
}
