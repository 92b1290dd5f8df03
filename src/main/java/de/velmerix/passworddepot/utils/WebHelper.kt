package de.velmerix.passworddepot.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import de.velmerix.passworddepot.dependencies.logger.LoggerFactory
import java.util.Locale
import kotlin.jvm.JvmStatic

object WebHelper {

    private lateinit var replaceValueScript: String
    private lateinit var addValueScript: String

    @JvmStatic
    fun initialize(context: Context) {
        replaceValueScript = context.readScript("insertValue.js")
        addValueScript = context.readScript("addValue.js")
    }

    @JvmStatic
    fun getReplaceScript(value: String?): String =
        replaceValueScript.replace("\$1", escapeJsString(value))

    @JvmStatic
    fun getAddScript(value: String?): String =
        addValueScript.replace("\$1", escapeJsString(value))

    @JvmStatic
    fun openInDefaultBrowser(context: Context, url: String) {
        try {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(getUrlWithScheme(url))
            context.startActivity(intent)
        } catch (e: Exception) {
            // Failures such as having no activity that can handle the intent are logged instead of
            // thrown.
            LoggerFactory.logger.logException(e)
        }
    }

    @JvmStatic
    fun getUrlWithScheme(url: String?): String? {
        if (url.isNullOrEmpty()) return null
        val lowerCaseUrl = url.lowercase(Locale.US)
        val hasHttpsScheme = !lowerCaseUrl.startsWith("https://") && !lowerCaseUrl.startsWith("http://")
        return if (hasHttpsScheme) {
            "https://$url"
        } else {
            url
        }
    }

    private fun Context.readScript(fileName: String): String =
        assets.open(fileName).bufferedReader().use { it.readText() }

    private fun escapeJsString(value: String?): String {
        if (value.isNullOrEmpty()) return ""
        // Backslashes are doubled first so that the escapes added for quotes are not doubled
        // again. For example, it's becomes it\'s.
        return value.replace("\\", "\\\\").replace("'", "\\'").replace("\"", "\\\"")
    }
}
