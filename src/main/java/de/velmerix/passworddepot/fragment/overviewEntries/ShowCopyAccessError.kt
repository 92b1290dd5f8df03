/*
 * Shows the given error message as a toast via the overview's popup manager when invoked.
 */
package de.velmerix.passworddepot.fragment.overviewEntries

internal class ShowCopyAccessError(private val overview: ContentOverviewFragment) : (String) -> Unit {
    override fun invoke(error: String) {
        val pm = overview.mainManager.popupManager
        pm.showErrorToast(error)
    }
}
