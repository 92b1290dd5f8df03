/*
 * Asks for a non-empty reason before Info2Item entries are deleted, and passes the trimmed reason
 * to a callback. createDialog stores the items and the callback, and onCreateDialog uses the items
 * only to choose the label text through getLabelText. The positive button is rewired on show so
 * that blank input shakes the dialog instead of dismissing it, while Cancel closes it without
 * calling anything.
 */
package de.velmerix.passworddepot.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import de.velmerix.passworddepot.R
import de.velmerix.passworddepot.databinding.DialogReasonToDeleteBinding
import de.velmerix.passworddepot.model.info2items.Info2Item
import de.velmerix.passworddepot.utils.AnimationHelper

class ReasonToDeleteDialog : DialogFragment() {

    private lateinit var okCallback: (String) -> Unit
    private lateinit var items: List<Info2Item>

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = context ?: return super.onCreateDialog(savedInstanceState)

        val binding = DialogReasonToDeleteBinding
                .inflate(LayoutInflater.from(context))

        binding.reasonLabel.text = getLabelText()

        val dialog = AlertDialog.Builder(context, R.style.CustomDialogTheme)
                .setTitle(getString(R.string.confirm_deletion))
                .setView(binding.root)
                .setPositiveButton(android.R.string.ok, null)
                .setNegativeButton(android.R.string.cancel, null)
                .create()

        dialog.setOnShowListener { di ->
            val btn = (di as? AlertDialog)?.getButton(Dialog.BUTTON_POSITIVE) ?: return@setOnShowListener
            btn.setOnClickListener {
                // Trimming turns input such as "   " into an empty string, so whitespace alone is
                // rejected.
                val reason = binding.reasonInput.editableText.toString().trim()
                if (reason.isBlank()) {
                    // Clears any leftover whitespace so the field shows as empty after a rejected
                    // attempt.
                    binding.reasonInput.setText("")
                    AnimationHelper.shakeDialog(dialog)
                    return@setOnClickListener
                }

                this.dismissAllowingStateLoss()
                okCallback(reason)
            }
        }

        return dialog
    }

    /**
     * A single item that is a group gets the folder wording, and every other case uses the count.
     * For example, three items format the items string with 3, and one non-group item formats it
     * with 1.
     */
    private fun getLabelText(): String {
        // check does user trying to delete single folder
        if (
            items.size == 1
            && items[0].isGroup
        ) {
            return getString(R.string.confirm_deletion_folder)
        }

        return getString(R.string.confirm_deletion_items, items.size)
    }

    companion object {
        fun createDialog(
                items: List<Info2Item>,
                okCallback: (String) -> Unit,
        ) = ReasonToDeleteDialog().apply {
            this.items = items
            this.okCallback = okCallback
        }
    }

}
