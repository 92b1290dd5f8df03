/*
 * Lets the user pick how entries are sorted, ordered and grouped, using three spinners that open
 * on the values currently held by SettingsManager. Each spinner's selected position is tied to the
 * ordinal of the matching enum, both when it is set from the current setting and when it is read
 * back on OK. On confirm, the new values are persisted only if at least one of them differs from
 * the current ones, and then the caller's callback runs. A dialog is expected to be built through
 * createDialog, so that the callback is set before the user can confirm.
 */
package de.velmerix.passworddepot.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.ArrayAdapter
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import de.velmerix.passworddepot.R
import de.velmerix.passworddepot.databinding.DialogSortBinding
import de.velmerix.passworddepot.managers.SettingsManager
import de.velmerix.passworddepot.managers.SettingsManager.GroupOptions
import de.velmerix.passworddepot.managers.SettingsManager.SortOptions
import de.velmerix.passworddepot.managers.SettingsManager.SortOrder

class SortByDialog : DialogFragment() {
    
    companion object {
        /**
         * Stores the callback directly in the new fragment's field rather than passing it through
         * arguments.
         */
        fun createDialog(callback: () -> Unit): SortByDialog {
            with(SortByDialog()) {
                this.callback = callback
                return this
            }
        }
    }
    
    /**
     * Assigned only by createDialog and invoked only after a confirmed change of at least one
     * setting.
     */
    private lateinit var callback: () -> Unit
    
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // With no attached context, the base dialog is returned and no spinners or buttons are
        // built.
        val context = context ?: return super.onCreateDialog(savedInstanceState)
        
        val binding = DialogSortBinding.inflate(LayoutInflater.from(context))
        binding.sortBySpinner.adapter = ArrayAdapter.createFromResource(context, R.array.sort_type, R.layout.item_dialog_ftp_spinner).apply {
            setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        }
        // Selection by ordinal requires the entries of R.array.sort_type to be listed in the same
        // order as the SortOptions constants, so ordinal 2 selects the third entry; the order and
        // group spinners follow the same rule.
        binding.sortBySpinner.setSelection(SettingsManager.sortOptions.ordinal)
        binding.orderSpinner.adapter = ArrayAdapter.createFromResource(context, R.array.sort_order, R.layout.item_dialog_ftp_spinner).apply {
            setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        }
        binding.orderSpinner.setSelection(SettingsManager.sortOrder.ordinal)
        binding.groupSpinner.adapter = ArrayAdapter.createFromResource(context, R.array.group_type, R.layout.item_dialog_ftp_spinner).apply {
            setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        }
        binding.groupSpinner.setSelection(SettingsManager.groupOptions.ordinal)
        
        return AlertDialog.Builder(context, R.style.CustomDialogTheme)
            .setTitle(getString(R.string.sort_dialog_title))
            .setView(binding.root)
            .setNegativeButton(android.R.string.cancel, null)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                val sort = SortOptions.values()[binding.sortBySpinner.selectedItemPosition]
                // Positions are turned back into enum values by index, so a resource array longer
                // than its enum would throw an index-out-of-bounds exception here.
                val order = SortOrder.values()[binding.orderSpinner.selectedItemPosition]
                val group = GroupOptions.values()[binding.groupSpinner.selectedItemPosition]
                
                // All three settings are written together and the callback fires once; pressing OK
                // with nothing changed writes nothing and does not call back.
                if (SettingsManager.sortOptions != sort || SettingsManager.sortOrder != order || SettingsManager.groupOptions != group) {
                    SettingsManager.setSortOptions(context, sort)
                    SettingsManager.setSortOrder(context, order)
                    SettingsManager.setGroupOptions(context, group)
                    callback()
                }
            }.create()
    }
}
