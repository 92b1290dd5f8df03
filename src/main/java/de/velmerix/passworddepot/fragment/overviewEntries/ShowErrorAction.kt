/*
 * Shows a given message to the user as an error toast through the popup manager.
 */
package de.velmerix.passworddepot.fragment.overviewEntries

internal class ShowErrorAction(private val fragment: ContentOverviewFragment) : (String) -> Unit {

    override fun invoke(msg: String) {
        fragment.mainManager.popupManager.showErrorToast(msg)
    }
}
