/*
 * Checks whether a password appears in a breached-password range service without sending the
 * password or its full hash. It SHA-1 hashes the password, requests the range for the first five
 * hex characters, and looks for the rest of the hash among the returned lines. The result arrives
 * through the callback on the main thread: -1 with an exception on network failure or an empty
 * body, 0 when the suffix is absent, otherwise the parsed count.
 */
package de.velmerix.passworddepot.network.pwned

import android.content.Context
import android.os.Handler
import de.velmerix.passworddepot.R
import de.velmerix.passworddepot.model.extensions.sha1
import de.velmerix.passworddepot.model.helper.ParseHelper
import de.velmerix.passworddepot.utils.SecureKeyLibrary
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

class PwnedCheckClient {

    companion object {
        const val HEADER_USER_AGENT = "User-Agent"
        const val HEADER_API = "hibp-api-key"

        const val CHECK_REQUEST_URL = "https://api.pwnedpasswords.com/range/"
        // The range service's address, a setting that defaults to CHECK_REQUEST_URL.
        const val SETTINGS_NAME = "PwnedCheck"
        const val KEY_CHECK_REQUEST_URL = "check_request_url"

        /**
         * A 40-character SHA-1 hex string splits into a 5-character prefix sent to the server and
         * a 35-character suffix kept on the device.
         */
        const val PREFIX_COUNT = 5
    }

    fun isPwned(context: Context, password: String, callback: (Int, e: Exception?) -> Unit) {
        val hash = password.sha1.uppercase()
        // Only the hash prefix is sent; the suffix is matched locally against the returned range
        val prefix = hash.take(PREFIX_COUNT)
        val sufix = hash.substring(PREFIX_COUNT)

        // A new client is built on every call, so no connection state is shared between checks.
        val client = OkHttpClient()
        // A URL stored under KEY_CHECK_REQUEST_URL replaces the default, and the prefix is
        // appended directly, so a stored value needs its trailing slash.
        val request = Request.Builder()
            .url(context.getSharedPreferences(SETTINGS_NAME, Context.MODE_PRIVATE)
                .getString(KEY_CHECK_REQUEST_URL, CHECK_REQUEST_URL) + prefix)
            .header(HEADER_USER_AGENT, context.getString(R.string.app_name))
            .header(HEADER_API, SecureKeyLibrary.getPwnedAppKey())
            .build()

        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                // OkHttp calls back on a background thread, so the result is posted to the main
                // looper before the callback runs.
                Handler(context.mainLooper).post {
                    callback.invoke(-1, e)
                }
            }

            override fun onResponse(call: Call, response: Response) {
                // The body is read here on the network thread, before posting, so the main thread
                // never blocks on I/O.
                val body = response.body?.string()
                Handler(context.mainLooper).post {
                    if (body == null) {
                        callback.invoke(-1, Exception("Empty response"))
                        return@post
                    }

                    // The hash is uppercased, so the suffix only matches lines whose hex is
                    // uppercase too; each line has the form SUFFIX:COUNT.
                    val line = body
                        .lines()
                        .firstOrNull { it.startsWith(sufix) }

                    if (line != null) {
                        val pair = line.split(":")
                        // For a line such as "<suffix>:42" this yields 42; a line without exactly
                        // one colon gives -1, and -1 is also passed as the fallback for an
                        // unparsable count.
                        val count = if (pair.size == 2) ParseHelper.stringToInt(pair[1], -1) else -1
                        callback.invoke(count, null)
                    } else {
                        callback.invoke(0, null)
                    }
                }
            }
        })
    }
}
