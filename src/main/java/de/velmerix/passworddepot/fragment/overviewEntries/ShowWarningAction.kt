/*
 * Shows a given message in a warning alert dialog; LockEntryAction passes it as its second
 * callback.
 */
package de.velmerix.passworddepot.fragment.overviewEntries

internal class ShowWarningAction(private val fragment: ContentOverviewFragment) :
    (String) -> Unit {
    override fun invoke(msg: String) {
        fragment.mainManager.popupManager.showWarningAlertDialog(msg)
    }
}
