/*
 * Shows a confirmation alert whose OK button acts only after the user ticks a checkbox labelled
 * with the supplied confirm text. createDialog stores the message, the checkbox label and the
 * callback on a new instance. onCreateDialog builds the dialog and, once it is shown, replaces the
 * positive button's click handling so that an unticked box shakes the dialog instead of closing
 * it.
 */
package de.velmerix.passworddepot.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import de.velmerix.passworddepot.R
import de.velmerix.passworddepot.databinding.DialogAlertWithConfirmBinding
import de.velmerix.passworddepot.utils.AnimationHelper

class DialogWithConfirmation : DialogFragment() {

    companion object {

        fun createDialog(
            text: String?,
            confirm: String?,
            okCallback: () -> Unit
        ) = DialogWithConfirmation()
            .apply {
                this.text = text
                this.confirm = confirm
                this.okCallback = okCallback
            }
    }

    private var text: String? = null
    private var confirm: String? = null
    /**
     * Assigned only by createDialog; runs only after the box was ticked and OK pressed.
     */
    private lateinit var okCallback: () -> Unit

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = context ?: return super.onCreateDialog(savedInstanceState)

        val binding = DialogAlertWithConfirmBinding.inflate(LayoutInflater.from(context))

        binding.checkbox.text = confirm

        val confirmation = this

        val dialog = AlertDialog.Builder(context, R.style.CustomDialogTheme)
            .setTitle(getString(R.string.create_database_exists_dialog_title))
            .setMessage(text)
            .setView(binding.root)
            .setPositiveButton(android.R.string.ok, null)
            .setNegativeButton(android.R.string.cancel, null)
            .create()

        dialog.setOnShowListener { dlg ->
            val confirmButton = (dlg as? AlertDialog)?.getButton(AlertDialog.BUTTON_POSITIVE) ?: return@setOnShowListener

            confirmButton.setOnClickListener {
                if (!binding.checkbox.isChecked) {
                    AnimationHelper.shakeDialog(dialog)
                    return@setOnClickListener
                }

                // Dismisses before running the callback, allowing state loss so the click still
                // closes the dialog even if the host's state was already saved.
                confirmation.dismissAllowingStateLoss()
                okCallback()
            }
        }

        return dialog
    }

}
