/*
 * Opens the entry editor for one existing entry as a new navigation screen.
 */
package de.velmerix.passworddepot.fragment.overviewEntries

import de.velmerix.passworddepot.fragment.entries.edit.EditEntryFragment
import de.velmerix.passworddepot.model.info2items.Info2Item

internal class EditEntryAction(
    private val item: Info2Item,
    private val fragment: ContentOverviewFragment
) : () -> Unit {
    override fun invoke() {
        // The editor gets only the item's fingerPrint to find the entry, not the item object
        // itself.
        fragment.mainManager.navigation.addScreen(
            EditEntryFragment.createFragmentForEdit(item.fingerPrint)
        )
    }
}
