package de.velmerix.passworddepot.utils

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Build
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.microsoft.intune.mam.client.content.MAMClipboard
import de.velmerix.passworddepot.R
import de.velmerix.passworddepot.managers.SettingsManager
import de.velmerix.passworddepot.receivers.ClearClipboardBroadcastReceiver

/**
 * Helper class for working with clipboard.
 */
object ClipboardHelper {

    /**
     * Copies specified value to clipboard.
     *
     * @param context Application context.
     * @param value Value to copy.
     * @param toastMessage Custom text for toast. **By default** we are using [R.string.copied_to_clipboard_default] text for it.
     */
    @JvmStatic
    @JvmOverloads
    fun copyToClipboard(context: Context, value: String, toastMessage: String? = null) {
        // Without a ClipboardManager nothing is copied and no toast appears.
        ContextCompat
            .getSystemService(context, ClipboardManager::class.java)
            ?.also { clipboardManager ->
                val clip = ClipData.newPlainText(ClearClipboardBroadcastReceiver.CLIP_LABEL, value)
                // Set through MAMClipboard rather than the manager directly, so the Intune SDK
                // handles the clip.
                MAMClipboard.setPrimaryClip(clipboardManager, clip)
                clearAfterDelay(context)

                // Toast is shown only up to Android 12L (API 32)
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2) {
                    // Android 13 and later show their own copy confirmation, so a toast would
                    // duplicate it.
                    Toast.makeText(
                        context,
                        toastMessage ?: context.getString(R.string.copied_to_clipboard_default),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
    }

    /**
     * Starts timer for removing data from clipboard.
     * Time is specified in settings.
     *
     * @param context Application context.
     */
    @JvmStatic
    fun clearAfterDelay(context: Context) {
        val clearTime = SettingsManager.autoClearTimeMillis
        // -1 disables auto-clear; any other value is the delay in milliseconds.
        if (clearTime != -1L) {
            ClearClipboardBroadcastReceiver.startWithDelay(context, clearTime)
        }
    }
    
}
