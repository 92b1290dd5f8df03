/*
 * Shows a grid of selectable icons in an AlertDialog and reports the chosen position only when OK
 * is pressed. createDialog seeds the starting position and the callback; onCreateDialog then
 * builds the adapter and the grid, which is sized from the icon dimension. Taps update
 * selectedPosition, and Cancel drops the change. Both adapter clicks and raw touches on the grid
 * are forwarded to the hosting Activity as user interaction. The binding lives only until
 * onDestroyView clears it.
 */
package de.velmerix.passworddepot.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import de.velmerix.passworddepot.R
import de.velmerix.passworddepot.adapter.iconChooser.ChooseIconAdapter
import de.velmerix.passworddepot.databinding.DialogChooseIconBinding
import de.velmerix.passworddepot.views.GridAutofitLayoutManager

class ChooseIconDialog : DialogFragment() {

    private var selectedPosition: Int = 0
    private lateinit var callback: (Int) -> Unit

    private var _binding: DialogChooseIconBinding? = null
    private val binding: DialogChooseIconBinding get() = _binding!!

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        // When the fragment has no context, a plain default dialog is returned without the grid or
        // buttons.
        val context = context ?: return super.onCreateDialog(savedInstanceState)

        _binding = DialogChooseIconBinding.inflate(LayoutInflater.from(context))

        // Each tap overwrites selectedPosition, so OK reports the last tap: starting at 3 and
        // tapping 7 and then 2 sends 2.
        val iconsAdapter = ChooseIconAdapter(context, selectedPosition) {
            selectedPosition = it
            trySendInteraction(context)
        }

        val iconSize = resources.getDimensionPixelSize(R.dimen.icon_item_size)

        binding.iconsContainer.adapter = iconsAdapter
        binding.iconsContainer.layoutManager = GridAutofitLayoutManager(context, iconSize)

        // Returning false leaves the touch unconsumed, so the grid can still scroll and deliver
        // item clicks.
        binding.iconsContainer.setOnTouchListener { _, _ ->
            trySendInteraction(context)
            false
        }

        return AlertDialog
            .Builder(context, R.style.CustomDialogTheme)
            .setTitle(getString(R.string.dialog_choose_title))
            .setView(binding.root)
            .setNegativeButton(android.R.string.cancel, null)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                callback(selectedPosition)
            }
            .create()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Only an Activity context has onUserInteraction; any other context type is silently skipped.
     */
    private fun trySendInteraction(context: Context) {
        if (context is Activity) {
            context.onUserInteraction()
        }
    }

    public companion object {
        /**
         * callback is lateinit and set only here, so instances must come from this factory.
         */
        fun createDialog(currentPosition: Int, callback: (Int) -> Unit): ChooseIconDialog {
            val result = ChooseIconDialog()
            result.selectedPosition = currentPosition
            result.callback = callback
            return result
        }
    }

}
