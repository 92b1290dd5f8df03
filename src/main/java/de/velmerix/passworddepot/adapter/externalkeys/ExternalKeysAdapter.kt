/*
 * Lists key file names as rows and forwards all user actions to the OnFileSelected callback
 * instead of changing state itself. A tap on the row or its checkbox reports onItemSelected, and a
 * tap on the icon or a long press reports onItemSelectionStarted. Checkbox visibility and checked
 * state are read from the shared SelectionInfo only while binding. This means a change of mode or
 * selection appears on screen only when the affected rows are rebound.
 */
package de.velmerix.passworddepot.adapter.externalkeys

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import de.velmerix.passworddepot.databinding.ItemExternalKeyBinding
import de.velmerix.passworddepot.fragment.ExternalKeysFragment

class ExternalKeysAdapter(
    val items: List<String>,
    val selectionInfo: ExternalKeysFragment.SelectionInfo,
    val callback: OnFileSelected
) : RecyclerView.Adapter<ExternalKeysAdapter.ViewHolder> () {
    /**
     * onItemSelected is for plain taps and onItemSelectionStarted is for icon taps and long
     * presses, both given the row's file name.
     */
    interface OnFileSelected {
        fun onItemSelected(file: String)
        fun onItemSelectionStarted(file: String)
    }

    class ViewHolder(val binding: ItemExternalKeyBinding): RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(ItemExternalKeyBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.binding.fileName.text = items[position]
        holder.binding.root.setOnClickListener {
            callback.onItemSelected(items[position])
        }
        holder.binding.fileIcon.setOnClickListener {
            callback.onItemSelectionStarted(items[position])
        }
        holder.binding.root.run {
            isLongClickable = true
            setOnLongClickListener {
                callback.onItemSelectionStarted(items[position])
                // Returning true consumes the long press, so no ordinary click is delivered after
                // it.
                true
            }
        }
        // Checkboxes exist only in Selection mode and are hidden without taking space otherwise.
        holder.binding.checkbox.visibility = if (selectionInfo.mode == ExternalKeysFragment.SelectionInfo.Mode.Selection) View.VISIBLE else View.GONE
        holder.binding.checkbox.isChecked = selectionInfo.isSelected(items[position])
        holder.binding.checkbox.setOnClickListener {
            callback.onItemSelected(items[position])
        }
    }

    override fun getItemCount(): Int {
        return items.count()
    }
}
