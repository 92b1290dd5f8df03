/*
 * Deletes the currently selected entries through ModelModifier.
 */
package de.velmerix.passworddepot.fragment.overviewEntries

import de.velmerix.passworddepot.managers.ModelModifier

internal class DeleteEntriesAction(private val fragment: ContentOverviewFragment) : (String?) -> Unit {

    override fun invoke(msg: String?) {
        // msg comes from the caller and may be null; ClearSelectionAction and ShowErrorAction are
        // the two callbacks handed over.
        ModelModifier.deleteEntries(fragment.mainManager,
            fragment.selectionInfo.selectedItems, msg,
            ClearSelectionAction(fragment),
            ShowErrorAction(fragment))
    }
}
