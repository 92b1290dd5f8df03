/*
 * Shows a list of files in a RecyclerView with one extra first row labelled "..." that asks to go
 * back, so row positions are shifted by one against items. Directories and plain files get
 * different icons, and only directories show the arrow. Each tap is passed to the IAdapterEvents
 * callback, and the caller decides what to do with it.
 */
package de.velmerix.passworddepot.adapter.chooseFile

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import de.velmerix.passworddepot.R
import de.velmerix.passworddepot.databinding.ItemDialogFilesExplorerBinding
import java.io.File

/**
 * Adapter listing files, with a leading "..." entry for returning to the parent directory.
 */
class ChooseFileAdapter(
        val items: List<File>,
        val callback: IAdapterEvents
) : RecyclerView.Adapter<ChooseFileAdapter.ViewHolder>() {

    class ViewHolder(val binding: ItemDialogFilesExplorerBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * onReturnSelected comes only from the first row; onItemSelected gets the File of any other
     * row, whether it is a directory or a plain file.
     */
    interface IAdapterEvents {
        fun onReturnSelected()
        fun onItemSelected(file: File)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
                ItemDialogFilesExplorerBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if(position == 0) {
            holder.binding.fileIcon.setImageResource(R.drawable.navigation_tree_back)
            holder.binding.fileName.text = "..."
            // Visibility is set in both branches because recycled holders keep whatever the last
            // bind left.
            holder.binding.arrow.visibility = View.GONE

            holder.binding.root.setOnClickListener { callback.onReturnSelected() }

        } else {
            // Row 0 is the return row, so position 1 maps to items[0] and position 3 maps to
            // items[2].
            val file = items[position - 1]
            holder.binding.fileIcon.setImageResource(if (file.isDirectory) R.drawable.more_3 else R.drawable.more_61)
            holder.binding.fileName.text = file.name
            holder.binding.arrow.visibility = if (file.isDirectory) View.VISIBLE else View.GONE

            holder.binding.root.setOnClickListener { callback.onItemSelected(file) }
        }
    }

    /**
     * Three files give four rows; an empty list still shows the single "..." row.
     */
    override fun getItemCount(): Int = items.size + 1
}
