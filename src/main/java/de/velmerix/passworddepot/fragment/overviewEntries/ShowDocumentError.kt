/*
 * Failure callback for LoadDocumentForShare that shows the error message as a toast through the
 * popup manager.
 */
package de.velmerix.passworddepot.fragment.overviewEntries

internal class ShowDocumentError(private val overview: ContentOverviewFragment) : (String) -> Unit {
    override fun invoke(error: String) {
        val pm = overview.mainManager.popupManager
        pm.showErrorToast(error)
    }
}
