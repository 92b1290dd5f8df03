/*
 * Callback that takes an entry and calls EntryHelper.unlockSecondKeyIfNeed with the child fragment
 * manager, passing an action that opens the editor for that entry with the fixed entry type.
 */
package de.velmerix.passworddepot.fragment.overviewEntries

import de.velmerix.passworddepot.EntryType
import de.velmerix.passworddepot.model.info2items.Info2Item
import de.velmerix.passworddepot.utils.EntryHelper

internal class UnlockTemplateAction(
    private val overview: ContentOverviewFragment,
    private val entryType: EntryType
) : (Info2Item) -> Unit {
    override fun invoke(entry: Info2Item) {
        EntryHelper.unlockSecondKeyIfNeed(
            overview.childFragmentManager, entry,
            EditEntryFromTemplateAction(overview, entryType, entry)
        )
    }
}
