/*
 * Shows a non-cancelable dialog that asks for a numeric two-factor code and passes it, with an
 * optional trust flag, to a caller-supplied callback. Callers build it through createDialog, which
 * fills the private fields before the fragment is shown, and onCreateDialog reads them while
 * building the view. The positive button's listener is replaced once the dialog is shown, so bad
 * input shakes the dialog instead of closing it.
 */
package de.velmerix.passworddepot.dialog

import android.app.Dialog
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import de.velmerix.passworddepot.R
import de.velmerix.passworddepot.databinding.DialogLoginFor2faBinding
import de.velmerix.passworddepot.utils.AnimationHelper

class LoginFor2FADialog : DialogFragment() {

    private lateinit var okCallback: (String, Boolean) -> Unit
    private lateinit var cancelCallback: () -> Unit
    private var canTrust = false
    private var message: String? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = context ?: return super.onCreateDialog(savedInstanceState)

        val binding = DialogLoginFor2faBinding
                .inflate(LayoutInflater.from(context))

        // A null message falls back to the default description string.
        binding.description.text = message ?: getString(R.string.login_2fa_dialog_description)

        val dialog = AlertDialog.Builder(context, R.style.CustomDialogTheme)
                .setTitle(getString(R.string.login_2fa_dialog_title))
                .setView(binding.root)
                .setPositiveButton(android.R.string.ok, null)
                .setNegativeButton(android.R.string.cancel) { _, _ ->
                    cancelCallback()
                }
                .create()

        // When trust is not offered, the whole trust row is hidden.
        binding.trustContainer.visibility = if (canTrust) View.VISIBLE else View.GONE

        // The positive button was created with a null listener, and this click handler is attached
        // only after showing, so AlertDialog does not dismiss on its own and the code decides when
        // to close.
        dialog.setOnShowListener { di ->
            val btn = (di as? AlertDialog)?.getButton(Dialog.BUTTON_POSITIVE) ?: return@setOnShowListener

            btn.setOnClickListener {
                val code = binding.codeInput.editableText.toString()

                // Empty or whitespace-only input is rejected by isBlank, and anything with a
                // non-digit, such as "12a4", is rejected by isDigitsOnly.
                if (code.isBlank() || !TextUtils.isDigitsOnly(code)) {
                    AnimationHelper.shakeDialog(dialog)
                    return@setOnClickListener
                }

                this.dismissAllowingStateLoss()
                // Trust is reported only if trust was offered and the switch is on, so a hidden
                // switch can never grant it.
                okCallback(code, binding.trustSwitch.isChecked && canTrust)
            }
        }

        return dialog
    }

    companion object {
        fun createDialog(
                canTrust: Boolean,
                message: String?,
                okCallback: (String, trust: Boolean) -> Unit,
                cancelCallback: () -> Unit,
        ) = LoginFor2FADialog().apply {
            this.canTrust = canTrust
            this.message = message
            this.okCallback = okCallback
            this.cancelCallback = cancelCallback
            // With back and outside taps blocked, the dialog ends only through OK with a valid
            // code or through Cancel, which calls cancelCallback.
            this.isCancelable = false
        }
    }

}
