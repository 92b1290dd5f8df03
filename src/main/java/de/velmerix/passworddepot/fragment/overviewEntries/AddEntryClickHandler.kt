/*
 * Opens the add-entry dialog for the fragment's main manager and file, shown in the child fragment
 * manager.
 */
package de.velmerix.passworddepot.fragment.overviewEntries

import de.velmerix.passworddepot.dialog.AddEntryDialog

internal class AddEntryClickHandler(private val fragment: ContentOverviewFragment) : () -> Unit {

    override fun invoke() {
        // EntryTypeSelectedHandler for the same fragment is passed in as the dialog's EntryType
        // callback.
        AddEntryDialog.createDialog(fragment.mainManager,
            fragment.file,
            EntryTypeSelectedHandler(fragment))
            .show(fragment.childFragmentManager, "dialog")
    }
}
