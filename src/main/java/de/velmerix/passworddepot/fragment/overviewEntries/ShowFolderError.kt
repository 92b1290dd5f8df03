/*
 * Error callback that shows the given message as a toast through the overview's popup manager.
 */
package de.velmerix.passworddepot.fragment.overviewEntries

internal class ShowFolderError(private val overview: ContentOverviewFragment) : (String) -> Unit {
    override fun invoke(error: String) {
        overview.mainManager.popupManager.showErrorToast(error)
    }
}
