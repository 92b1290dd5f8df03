/*
 * Asks for a second password, checks it with the caller's predicate and runs okCallback on a
 * match, allowing at most MAX_TRIES attempts. A wrong entry clears the field and shakes the
 * dialog. The fifth failure closes the dialog with a toast and no callback. Cancel simply
 * dismisses without notifying anyone.
 */
package de.velmerix.passworddepot.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import de.velmerix.passworddepot.R
import de.velmerix.passworddepot.databinding.DialogCheckSecondPasswordBinding
import de.velmerix.passworddepot.utils.AnimationHelper

class CheckSecondPasswordDialog : DialogFragment() {

    companion object {
        const val MAX_TRIES: Int = 5
        fun createDialog(
            check: (password: String) -> Boolean,
            okCallback: () -> Unit
        ): CheckSecondPasswordDialog {
            val dialog = CheckSecondPasswordDialog()
            dialog.passwordCheck = check
            dialog.okCallback = okCallback
            return dialog
        }
    }

    private lateinit var passwordCheck: (password: String) -> Boolean
    private lateinit var okCallback: () -> Unit

    /**
     * Counts OK presses for this fragment instance, including a successful one; nothing resets it
     * while the instance lives.
     */
    private var triesCount: Int = 0

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = context ?: return super.onCreateDialog(savedInstanceState)
        val binding = DialogCheckSecondPasswordBinding.inflate(LayoutInflater.from(context))
        val dialog =AlertDialog.Builder(context, R.style.CustomDialogTheme)
            .setTitle(getString(R.string.second_password_required_title))
            .setView(binding.root)
            .setPositiveButton(android.R.string.ok, null)
            .setNegativeButton(android.R.string.cancel, null)
            .create()
        // Replacing the positive button's click handler after show stops AlertDialog's default
        // dismissal, so a wrong entry leaves the dialog open.
        dialog.setOnShowListener {
            val alert = it as? AlertDialog
            val positiveButton = alert?.getButton(AlertDialog.BUTTON_POSITIVE) ?: return@setOnShowListener
            positiveButton.setOnClickListener {
                // Incremented before the check, so with MAX_TRIES 5, failures 1 to 4 retry and
                // failure 5 closes; a match on any try succeeds regardless of the count.
                triesCount++
                val input = binding.passwordInput.editableText.toString()
                if (!passwordCheck.invoke(input)) {
                    if (triesCount >= MAX_TRIES) {
                        dismissAllowingStateLoss()
                        Toast.makeText(requireContext(), getString(R.string.second_password_max_tries_end), Toast.LENGTH_LONG).show()
                        return@setOnClickListener
                    }
                    binding.passwordInput.setText("")
                    AnimationHelper.shakeDialog(dialog)
                } else {
                    dismissAllowingStateLoss()
                    okCallback.invoke()
                }
            }
        }
        return dialog
    }
}
