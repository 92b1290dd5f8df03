/*
 * Callback that opens the entry editor for the given entry type, passing the current collection
 * owner's fingerprint and the entry's fingerprint to the fragment factory.
 */
package de.velmerix.passworddepot.fragment.overviewEntries

import de.velmerix.passworddepot.EntryType
import de.velmerix.passworddepot.fragment.entries.edit.EditEntryFragment
import de.velmerix.passworddepot.model.info2items.Info2Item

internal class EditEntryFromTemplateAction(
    private val overview: ContentOverviewFragment,
    private val entryType: EntryType,
    private val entry: Info2Item
) : () -> Unit {
    override fun invoke() {
        // The owner may be null, in which case a null fingerprint is passed on.
        val owner = overview.currentCollection.owner
        val fragment = EditEntryFragment.createFragment(
            entryType, owner?.fingerPrint, entry.fingerPrint
        )
        // The !! throws a NullPointerException if createFragment returned null.
        overview.mainManager.navigation.addScreen(fragment!!)
    }
}
