/*
 * Lets the user pick the field and direction for sorting info templates, using two spinners
 * preselected from SettingsManager.templatesSortOptions and templatesSortOrder. OK maps each
 * spinner position back to the enum value with the same ordinal. Only when either value differs
 * from the stored one does it pass both to SettingsManager and then invoke the callback given to
 * createDialog. The binding is a local, held only by the dialog's views and the OK handler.
 */
package de.velmerix.passworddepot.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.ArrayAdapter
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import de.velmerix.passworddepot.R
import de.velmerix.passworddepot.databinding.DialogSortTemplatesBinding
import de.velmerix.passworddepot.managers.SettingsManager

class InfoTemplatesSortDialog : DialogFragment() {

    companion object {

        fun createDialog(callback: () -> Unit) =
            InfoTemplatesSortDialog()
                .apply {
                    this.callback = callback
                }
    }

    /**
     * Assigned only by createDialog; runs only after a changed sort choice.
     */
    private lateinit var callback: () -> Unit

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = context ?: return super.onCreateDialog(savedInstanceState)

        val binding = DialogSortTemplatesBinding.inflate(LayoutInflater.from(context))

        // Настраиваем спиннер для поля, по которому происходит сортировка
        ArrayAdapter.createFromResource(
            context,
            R.array.templates_sort_type,
            R.layout.item_dialog_ftp_spinner
        ).also {
            it.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            binding.sortBySpinner.adapter = it
            // Position equals enum ordinal, so templates_sort_type must keep TemplatesSortOptions
            // declaration order; sort_order likewise follows SortOrder.
            binding.sortBySpinner.setSelection(SettingsManager.templatesSortOptions.ordinal)
        }

        // Настраиваем спиннер для направления сортировки
        ArrayAdapter.createFromResource(
            context,
            R.array.sort_order,
            R.layout.item_dialog_ftp_spinner
        ).also {
            it.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            binding.orderSpinner.adapter = it
            binding.orderSpinner.setSelection(SettingsManager.templatesSortOrder.ordinal)
        }

        return AlertDialog.Builder(context, R.style.CustomDialogTheme)
            .setTitle(getString(R.string.sort_dialog_title))
            .setView(binding.root)
            .setNegativeButton(android.R.string.cancel, null)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                // Сохраняем введенные настройки и сразу их применяем
                val options = SettingsManager.TemplatesSortOptions.values()[binding.sortBySpinner.selectedItemPosition]
                // selectedItemPosition indexes values() directly, so the spinner arrays must not
                // hold more entries than their enums.
                val order = SettingsManager.SortOrder.values()[binding.orderSpinner.selectedItemPosition]

                // For example, if the order is switched but the field is unchanged, the condition
                // is true and both setters run, options first, before the callback.
                if (options != SettingsManager.templatesSortOptions || order != SettingsManager.templatesSortOrder) {
                    SettingsManager.setTemplatesSortOptions(context, options)
                    SettingsManager.setTemplatesSortOrder(context, order)
                    callback()
                }
            }
            .create()
    }

}
