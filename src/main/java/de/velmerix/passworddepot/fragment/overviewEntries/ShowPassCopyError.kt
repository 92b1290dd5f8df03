/*
 * Failure callback for LogAccessAndCopyPassword that shows the error message as a toast through
 * the popup manager.
 */
package de.velmerix.passworddepot.fragment.overviewEntries

internal class ShowPassCopyError(private val overview: ContentOverviewFragment) : (String) -> Unit {
    override fun invoke(error: String) {
        val pm = overview.mainManager.popupManager
        pm.showErrorToast(error)
    }
}
