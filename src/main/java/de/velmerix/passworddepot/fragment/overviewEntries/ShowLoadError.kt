/*
 * Error callback that shows the given message as an error toast through the overview's popup
 * manager.
 */
package de.velmerix.passworddepot.fragment.overviewEntries

internal class ShowLoadError(private val overview: ContentOverviewFragment) : (String) -> Unit {
    override fun invoke(error: String) {
        val pm = overview.mainManager.popupManager
        pm.showErrorToast(error)
    }
}
