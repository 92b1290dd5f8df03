/*
 * Shows a list dialog of template entries, each labelled by its visibleName or, when that is null,
 * by its data string. Tapping a row closes the dialog and passes the tapped item to
 * onSelectCallback. Both the list and the callback are set by createDialog before the dialog is
 * shown.
 */
package de.velmerix.passworddepot.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.ArrayAdapter
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import de.velmerix.passworddepot.R
import de.velmerix.passworddepot.databinding.DialogCategoriesBinding

class TemplateListDialog : DialogFragment() {
    
    companion object {
        fun createDialog(
            data: ArrayList<Data>,
            onSelectCallback: (Data) -> Unit,
        ): TemplateListDialog {
            return with (TemplateListDialog()) {
                this.data = data
                this.onSelectCallback = onSelectCallback
                this
            }
        }
    }
    
    private lateinit var data: ArrayList<Data>
    private lateinit var onSelectCallback: (Data) -> Unit
    
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val binding = DialogCategoriesBinding.inflate(LayoutInflater.from(requireContext()))
        // Labels are built in the same order as data, so a clicked position indexes straight back
        // into data.
        binding.listView.adapter = ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1, data.map { it.visibleName ?: it.data })
        binding.listView.setOnItemClickListener { _, _, position, _ ->
            dismiss()
            // The callback runs after dismiss() is called.
            onSelectCallback(data[position])
        }
        
        return AlertDialog.Builder(requireContext(), R.style.CustomDialogTheme).setView(binding.root).create()
    }
    
    /**
     * visibleName is an optional display label; when it is absent, the raw data string is shown
     * instead, and the one-argument constructor builds such an item.
     */
    class Data(val visibleName: String? = null, val data: String) {
        constructor(data: String) : this(null, data)
    }
}
