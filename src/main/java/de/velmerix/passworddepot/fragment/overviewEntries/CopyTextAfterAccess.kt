/*
 * Copies a fixed string to the clipboard when invoked; the context is read from the overview
 * fragment at call time, so requireContext throws if the fragment has detached by then.
 */
package de.velmerix.passworddepot.fragment.overviewEntries

import de.velmerix.passworddepot.utils.ClipboardHelper

internal class CopyTextAfterAccess(
    private val overview: ContentOverviewFragment,
    private val text: String
) : () -> Unit {
    override fun invoke() {
        val context = overview.requireContext()
        ClipboardHelper.copyToClipboard(context, text)
    }
}
