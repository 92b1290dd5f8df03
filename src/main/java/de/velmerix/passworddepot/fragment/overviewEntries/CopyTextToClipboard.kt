/*
 * Callback that copies a fixed string to the clipboard, taking the overview fragment's context
 * through requireContext only when it is invoked.
 */
package de.velmerix.passworddepot.fragment.overviewEntries

import de.velmerix.passworddepot.utils.ClipboardHelper

internal class CopyTextToClipboard(private val overview: ContentOverviewFragment, private val text: String) : () -> Unit {
    override fun invoke() {
        val context = overview.requireContext()
        ClipboardHelper.copyToClipboard(context, text)
    }
}
