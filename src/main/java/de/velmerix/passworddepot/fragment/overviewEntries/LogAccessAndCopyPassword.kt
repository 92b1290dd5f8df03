/*
 * Callback that passes the item, a clipboard copy of its password and an error toast to
 * EntryHelper's access-logging step.
 */
package de.velmerix.passworddepot.fragment.overviewEntries

import de.velmerix.passworddepot.model.info2items.Info2Item
import de.velmerix.passworddepot.utils.EntryHelper

internal class LogAccessAndCopyPassword(
    private val overview: ContentOverviewFragment,
    private val item: Info2Item
) : () -> Unit {
    override fun invoke() {
        // Returns quietly when the fragment has no context, so unlike requireContext this never
        // throws.
        val context = overview.context ?: return
        val pass = item.pass
        // Entries without a password are skipped, so neither the logging step nor the copy runs.
        if (pass != null) {
            EntryHelper.logAccessToEntryIfNeed(
                overview.mainManager,
                item,
                CopyPasswordToClipboard(context, pass),
                ShowPassCopyError(overview)
            )
        }
    }
}
