/*
 * Wraps copying one fixed string to the clipboard as a no-argument callback, using the context
 * captured at construction.
 */
package de.velmerix.passworddepot.fragment.overviewEntries

import android.content.Context

import de.velmerix.passworddepot.utils.ClipboardHelper

internal class CopyPasswordToClipboard(private val context: Context, private val text: String) : () -> Unit {
    override fun invoke() {
        ClipboardHelper.copyToClipboard(context, text)
    }
}
