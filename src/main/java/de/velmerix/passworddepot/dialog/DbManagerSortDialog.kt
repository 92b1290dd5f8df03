/*
 * Shows a dialog with two spinners for choosing the field and direction used to sort the database
 * manager's file list, preselected from SettingsManager's current filesSortOptions and
 * filesSortOrder. On OK the chosen positions are mapped back to enum values by index. Only when
 * either value differs from the stored one are both passed to the SettingsManager setters and the
 * caller's callback run. Cancel changes nothing.
 */
package de.velmerix.passworddepot.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.ArrayAdapter
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import de.velmerix.passworddepot.R
import de.velmerix.passworddepot.databinding.DialogDbManagerSortBinding
import de.velmerix.passworddepot.managers.SettingsManager

class DbManagerSortDialog : DialogFragment() {

    private var _binding: DialogDbManagerSortBinding? = null
    /**
     * Non-null view of the inflated binding, valid only between onCreateDialog and onDestroyView;
     * reading it after onDestroyView throws.
     */
    private val binding get() = _binding!!

    /**
     * Set only through createDialog; the OK handler invokes it after a changed choice.
     */
    private lateinit var onChangeCallback: () -> Unit

    companion object {

        fun createDialog(onChangeCallback: () -> Unit) =
            DbManagerSortDialog().apply { this.onChangeCallback = onChangeCallback }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = context ?: return super.onCreateDialog(savedInstanceState)

        _binding = DialogDbManagerSortBinding.inflate(LayoutInflater.from(context))

        // Настраиваем спиннер для поля, по которому происходит сортировка
        ArrayAdapter.createFromResource(
            context,
            R.array.db_manager_sort_type,
            R.layout.item_dialog_ftp_spinner
        ).also {
            it.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            binding.sortBySpinner.adapter = it
            // The enum ordinal is used as the spinner position, so db_manager_sort_type must list
            // its entries in FilesSortOptions declaration order; the same holds for sort_order and
            // SortOrder below.
            binding.sortBySpinner.setSelection(SettingsManager.filesSortOptions.ordinal)
        }

        // Настраиваем спиннер для направления сортировки
        ArrayAdapter.createFromResource(
            context,
            R.array.sort_order,
            R.layout.item_dialog_ftp_spinner
        ).also {
            it.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            binding.orderSpinner.adapter = it
            binding.orderSpinner.setSelection(SettingsManager.filesSortOrder.ordinal)
        }

        return AlertDialog.Builder(context, R.style.CustomDialogTheme)
            .setTitle(getString(R.string.sort_dialog_title))
            .setView(binding.root)
            .setNegativeButton(android.R.string.cancel, null)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                // Сохраняем введенные настройки и сразу их применяем
                val options = SettingsManager.FilesSortOptions.values()[binding.sortBySpinner.selectedItemPosition]
                val order = SettingsManager.SortOrder.values()[binding.orderSpinner.selectedItemPosition]

                // Pressing OK with the preselected values writes nothing and skips the callback;
                // changing only the order still rewrites both settings.
                if (SettingsManager.filesSortOptions != options || SettingsManager.filesSortOrder != order) {
                    SettingsManager.setFilesSortOptions(context, options)
                    SettingsManager.setFilesSortOrder(context, order)
                    onChangeCallback()
                }
            }
            .create()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding reference so the inflated views are not held past the view's lifetime.
        _binding = null
    }

}
