/*
 * Supplies the Intune MAM SDK with access tokens. When the SDK requests a token, acquireToken
 * builds a default-scope request and passes it to a OneDriveAuthenticationProvider that wraps the
 * app's client application.
 */
package de.velmerix.passworddepot.storage.remote.impl.onedrive.mam

import android.content.Context
import com.microsoft.intune.mam.policy.MAMServiceAuthenticationCallback
import de.velmerix.passworddepot.dependencies.logger.LoggerFactory
import de.velmerix.passworddepot.storage.remote.impl.onedrive.auth.OneDriveAuthenticationProvider

/**
 * [MAMAuthenticationCallback] class is for handling authentication requests from Microsoft Intune SDK.
 *
 * @property context Context used to obtain the client application.
 */
class MAMAuthenticationCallback(
    val context: Context
) : MAMServiceAuthenticationCallback {

    override fun acquireToken(upn: String, aadId: String, resId: String): String? {
        try {
            // The only scope is the resource id followed by "/.default", so a resId of R yields
            // the scope R/.default.
            val scopes = arrayOf("$resId/.default")
            return OneDriveAuthenticationProvider.getClientApplicationSync(context)?.let {
                val authenticator = OneDriveAuthenticationProvider(it)
                authenticator.getTokenForMAM(aadId, scopes)
            }
        } catch (exception: Exception) {
            LoggerFactory.getLogger().logException(exception)
        }
        // This null is returned when no client application is available and after any exception
        // has been logged.
        return null
    }

}
