/*
 * Asks the user to pick a new server password with a confirmation field. It returns that password
 * through okCallback, or reports cancellation through cancelCallback. createDialog marks the
 * dialog non-cancelable, so back presses and outside taps do nothing and only the two buttons
 * close it. The OK handler is installed after the dialog is shown, so invalid input keeps the
 * dialog open and shakes it instead.
 */
package de.velmerix.passworddepot.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import de.velmerix.passworddepot.R
import de.velmerix.passworddepot.databinding.DialogChangeServerPasswordBinding
import de.velmerix.passworddepot.utils.AnimationHelper

class ChangeServerPasswordDialog : DialogFragment() {

    companion object {
        fun createDialog(
            currentPassword: String,
            okCallback: (newPassword: String) -> Unit,
            cancelCallback: () -> Unit
        ): ChangeServerPasswordDialog {
            val dialog = ChangeServerPasswordDialog()
            dialog.currentPassword = currentPassword
            dialog.okCallback = okCallback
            dialog.cancelCallback = cancelCallback
            dialog.isCancelable = false
            return dialog
        }
    }

    private lateinit var currentPassword: String
    private lateinit var okCallback: (newPassword: String) -> Unit
    private lateinit var cancelCallback: () -> Unit

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = context ?: return super.onCreateDialog(savedInstanceState)
        val binding = DialogChangeServerPasswordBinding.inflate(LayoutInflater.from(context))
        // The positive button gets a null listener here; its real handler is attached in
        // setOnShowListener, because the button exists only once the dialog is shown, and a
        // builder listener would always dismiss.
        val dialog = AlertDialog.Builder(context, R.style.CustomDialogTheme)
            .setTitle(getString(R.string.change_server_password_required))
            .setView(binding.root)
            .setPositiveButton(android.R.string.ok, null)
            .setNegativeButton(android.R.string.cancel) { _, _ ->
                cancelCallback()
            }.create()
        dialog.setOnShowListener {
            val alert = it as? AlertDialog
            val positiveButton = alert?.getButton(AlertDialog.BUTTON_POSITIVE) ?: return@setOnShowListener
            positiveButton.setOnClickListener {
                val passwordInput = binding.passwordInput.editableText.toString()
                val confirmPasswordInput = binding.confirmPasswordInput.editableText.toString()
                // Accepted only when both fields are non-blank, equal and different from
                // currentPassword; e.g. "abc" twice with current "abc" falls through to the shake.
                // The dialog is dismissed before okCallback runs.
                if (passwordInput.isNotBlank() && confirmPasswordInput.isNotBlank() && passwordInput.equals(confirmPasswordInput)) {
                    if (!passwordInput.equals(currentPassword)) {
                        dismissAllowingStateLoss()
                        okCallback.invoke(passwordInput)
                        return@setOnClickListener
                    }
                }
                AnimationHelper.shakeDialog(dialog)
            }
        }
        return dialog
    }
}
