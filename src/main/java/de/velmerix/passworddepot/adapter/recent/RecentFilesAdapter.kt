/*
 * Shows recent database paths as rows, parsing each path into DatabaseInfo when it is bound to get
 * a storage icon and a display name. The mode in the shared RecentFilesData decides each row's
 * behaviour. In Select mode a row click passes the parsed DatabaseInfo to onSelectCallback. In
 * Remove mode the remove button passes the row position to onRemoveCallback.
 */
package de.velmerix.passworddepot.adapter.recent

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import de.velmerix.passworddepot.databinding.ItemRecentBinding
import de.velmerix.passworddepot.managers.model.DatabaseInfo
import de.velmerix.passworddepot.utils.FilesHelper
import de.velmerix.passworddepot.utils.ResourcesHelper

class RecentFilesAdapter(
    private val context: Context,
    private val data: RecentFilesData,
    private val onSelectCallback: (DatabaseInfo) -> Unit,
    private val onRemoveCallback: (Int) -> Unit
) :
    RecyclerView.Adapter<RecentFilesAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemRecentBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // A path that parses to null makes the method return before any view or listener of this
        // row is set.
        val databaseInfo = tryParsePath( data.items[position]) ?: return

        holder.binding.image.setImageResource(ResourcesHelper.getStorageIcon(databaseInfo.location))
        holder.binding.path.text = databaseInfo.name
        // Each branch sets both click listeners, replacing any left on the recycled holder by an
        // earlier bind, so a row reacts only to the current mode's action.
        when (data.mode) {
            RecentFilesData.Mode.Select -> {
                holder.binding.arrow.visibility = View.VISIBLE
                holder.binding.remove.visibility = View.GONE

                holder.itemView.setOnClickListener { onSelectCallback.invoke(databaseInfo) }
                holder.binding.remove.setOnClickListener {  }
            }
            RecentFilesData.Mode.Remove -> {
                holder.binding.arrow.visibility = View.GONE
                holder.binding.remove.visibility = View.VISIBLE

                holder.itemView.setOnClickListener { }
                holder.binding.remove.setOnClickListener { onRemoveCallback.invoke(position) }
            }
        }
    }

    override fun getItemCount() = data.items.size

    /**
     * Delegates to FilesHelper with the adapter's context; a null result makes onBindViewHolder
     * skip the row.
     */
    private fun tryParsePath(path: String) = FilesHelper.parseDatabaseInfo(context, path)

    class ViewHolder(val binding: ItemRecentBinding) : RecyclerView.ViewHolder(binding.root)

}
