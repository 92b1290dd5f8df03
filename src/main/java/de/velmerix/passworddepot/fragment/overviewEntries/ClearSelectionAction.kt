/*
 * Resets the overview by clearing the selection and reloading the current collection.
 */
package de.velmerix.passworddepot.fragment.overviewEntries

internal class ClearSelectionAction(private val fragment: ContentOverviewFragment) : () -> Unit {
    override fun invoke() {
        fragment.selectionInfo.clear()
        fragment.setCurrentFolder(fragment.currentCollection)
    }
}
