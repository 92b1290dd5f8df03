/*
 * Asks for an external key name in an AlertDialog whose input is prefilled with currentName. OK
 * dismisses the dialog and passes the entered text to callback, and Cancel does nothing. The
 * binding is local and kept alive by the OK lambda.
 */
package de.velmerix.passworddepot.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import de.velmerix.passworddepot.R
import de.velmerix.passworddepot.databinding.DialogCreateExternalKeyBinding

class CreateExternalKeyDialog : DialogFragment() {

    private var currentName: String? = null
    private lateinit var callback: (String?) -> Unit

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        val context = context ?: return super.onCreateDialog(savedInstanceState)

        val binding = DialogCreateExternalKeyBinding.inflate(LayoutInflater.from(context))

        // A null currentName leaves the input empty.
        binding.nameInput.setText(currentName)

        return AlertDialog.Builder(context, R.style.CustomDialogTheme)
            .setTitle(getString(R.string.create_external_key))
            .setView(binding.root)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                dismissAllowingStateLoss()
                // The text is read from the captured binding after dismissal; it is null only if
                // editableText is null, and otherwise it may be an empty string.
                callback(binding.nameInput.editableText?.toString())
            }
            .setNegativeButton(android.R.string.cancel, null)
            .create()
    }

    companion object {
        /**
         * keyName only prefills the input; the callback receives whatever the user finally enters.
         */
        fun createDialog(keyName: String?, successCallback: (String?) -> Unit): CreateExternalKeyDialog {
            val result = CreateExternalKeyDialog()
            result.currentName = keyName
            result.callback = successCallback
            return result
        }
    }
}
