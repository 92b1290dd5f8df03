/*
 * Starts deleting the fragment's selected entries by first passing them to
 * EntryHelper.checkAbilityToDelete.
 */
package de.velmerix.passworddepot.fragment.overviewEntries

import de.velmerix.passworddepot.utils.EntryHelper

internal class CheckDeleteAbilityAction(private val fragment: ContentOverviewFragment) : () -> Unit {
    override fun invoke() {
        // Deletion only goes through DeleteEntriesAction, so whether it runs is left to the
        // helper.
        EntryHelper.checkAbilityToDelete(fragment.childFragmentManager,
            fragment.selectionInfo.selectedItems,
            fragment.file,
            DeleteEntriesAction(fragment))
    }
}
