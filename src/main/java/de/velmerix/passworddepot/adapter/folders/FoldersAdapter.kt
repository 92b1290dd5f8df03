/*
 * Shows a folder tree as a flat list with single selection. The root folder is row 0 and its
 * children follow, and each row position is turned into a Folder through
 * rootFolder.getFolderByIndex. Rows are indented by the folder's level, and the selection is
 * stored only as a row index. That index starts from the given fingerprint, changes on taps, and
 * getSelectedItem maps it back to a Folder.
 */
package de.velmerix.passworddepot.adapter.folders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import de.velmerix.passworddepot.R
import de.velmerix.passworddepot.databinding.ItemFolderBinding
import de.velmerix.passworddepot.utils.EntryHelper

class FoldersAdapter (
    private val rootFolder: Folder,
    selectedFingerprint: String?,
    private val onSelectCallback: () -> Unit
) : RecyclerView.Adapter<FoldersAdapter.ViewHolder> () {
    class ViewHolder(val binding: ItemFolderBinding): RecyclerView.ViewHolder(binding.root)

    companion object {
        private const val LEVEL_PADDING = 50
    }

    /**
     * Computed once from the fingerprint passed in; afterwards only row taps change it.
     */
    private var selectedIndex = rootFolder.getIndexByFolderId(selectedFingerprint)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(ItemFolderBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    // The root folder itself is shown as the first item
    override fun getItemCount(): Int {
        // For example, a root with three children gives four rows.
        return rootFolder.getChildrenCount() + 1
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // If the index gives no folder, the holder is left showing whatever it was bound to
        // before.
        val folder = rootFolder.getFolderByIndex(position) ?: return
        holder.binding.fileName.text = folder.name
        // Folders without an entry get a fixed icon, and the others use their entry's image.
        if (folder.entry == null) {
            holder.binding.folderIcon.setImageResource(R.drawable.more_4)
        } else {
            folder.entry?.let {
                EntryHelper.setEntryImage(holder.binding.folderIcon, it)
            }
        }
        // Left padding in pixels grows with depth: level 2 gives 100.
        holder.binding.contentContainer.setPadding(folder.level * LEVEL_PADDING, 0, 0, 0)
        holder.binding.selectedIcon.visibility = if (selectedIndex == position) {
            View.VISIBLE
        } else {
            View.INVISIBLE
        }
        holder.binding.root.setOnClickListener {
            // The old index is kept so both the old and the new row are rebound to move the check
            // mark.
            val selected = selectedIndex
            // Tapping the already selected row does nothing and does not fire the callback.
            if (selected == position) return@setOnClickListener
            selectedIndex = position
            notifyItemChanged(position)
            notifyItemChanged(selected)
            onSelectCallback()
        }
    }

    fun getSelectedItem(): Folder? {
        // Reads the current index, so it reflects the last tap or the initial fingerprint.
        return rootFolder.getFolderByIndex(selectedIndex)
    }
}
