/*
 * Asks the user whether to upload a given number of pending offline changes, in a dialog that
 * cannot be dismissed with back or an outside touch. The OK button hands the dialog itself to
 * startCallback, and Cancel runs cancelCallback, so one of the two callbacks runs whenever the
 * user picks a button.
 */
package de.velmerix.passworddepot.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import de.velmerix.passworddepot.R

class SyncOfflineChangesDialog : DialogFragment() {
    
    companion object {
        fun createDialog(
            changes: Int,
            startCallback: (SyncOfflineChangesDialog) -> Unit,
            cancelCallback: () -> Unit,
        ): SyncOfflineChangesDialog {
            return with(SyncOfflineChangesDialog()) {
                this.changes = changes
                this.startCallback = startCallback
                this.cancelCallback = cancelCallback
                // Marks the fragment itself as non-cancelable; the built AlertDialog is also set
                // non-cancelable below.
                isCancelable = false
                this
            }
        }
    }
    
    private lateinit var startCallback: (SyncOfflineChangesDialog) -> Unit
    private lateinit var cancelCallback: () -> Unit
    /**
     * Filled into the message's format placeholder, for example 3 gives a message counting three
     * changes.
     */
    private var changes = 0
    
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Without an attached context, the base dialog is returned with no message or buttons.
        return AlertDialog.Builder(context ?: return super.onCreateDialog(savedInstanceState), R.style.CustomDialogTheme)
            .setTitle(R.string.sync_offline_changes_dialog_title)
            .setMessage(getString(R.string.sync_offline_changes_dialog_message, changes))
            .setPositiveButton(android.R.string.ok) { _, _ -> startCallback(this) }
            .setNegativeButton(android.R.string.cancel) { _, _ -> cancelCallback() }
            .setCancelable(false).create()
    }
}
