/*
 * Lists templates as rows with their image, id and a date line, plus a selection checkbox
 * controlled by selectionInfo. In Select mode the boxes are shown and checked for templates found
 * in selectionInfo.items. Row and checkbox taps go to onItemClicked, while long presses and icon
 * taps go to onItemLongClicked. The shared entry row layout is reused with its favourite star and
 * action menu hidden.
 */
package de.velmerix.passworddepot.adapter.infoTemplates

import android.content.Context
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import de.velmerix.passworddepot.R
import de.velmerix.passworddepot.databinding.ItemEntryDefaultBinding
import de.velmerix.passworddepot.fragment.infoTemplates.InfoTemplatesFragment
import de.velmerix.passworddepot.model.helper.DateTimeHelper
import de.velmerix.passworddepot.model.info2items.Info2Item
import de.velmerix.passworddepot.utils.EntryHelper

class InfoTemplatesAdapter(
    val items: List<Info2Item>,
    val selectionInfo: InfoTemplatesFragment.SelectionInfo,
    val callback: OnItemActionsListener
) : RecyclerView.Adapter<InfoTemplatesAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            ItemEntryDefaultBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        // Taken from the row view, so the adapter needs no context of its own.
        val context = holder.binding.entryContainer.context

        EntryHelper.setEntryImage(holder.binding.icon, item)

        holder.binding.name.text = item.id
        holder.binding.info.text = getSecondaryText(context, item)
        holder.binding.entryContainer.isLongClickable = true

        holder.binding.checkbox.visibility =
            if (selectionInfo.mode == InfoTemplatesFragment.SelectionInfo.Mode.Select) {
                View.VISIBLE
            } else {
                View.GONE
            }

        // Always cleared outside Select mode, so recycled rows drop any stale check.
        holder.binding.checkbox.isChecked = selectionInfo.mode == InfoTemplatesFragment.SelectionInfo.Mode.Select
                    && item in selectionInfo.items

        // Reset to GONE on every bind, so a recycled row never shows these controls.
        holder.binding.favoriteStar.visibility = View.GONE
        holder.binding.entryActionMenu.visibility = View.GONE

        holder.binding.entryContainer.setOnClickListener {
            callback.onItemClicked(item)
        }

        holder.binding.entryContainer.setOnLongClickListener {
            callback.onItemLongClicked(item)
            true
        }

        // Tapping the icon is routed like a long press.
        holder.binding.icon.setOnClickListener {
            callback.onItemLongClicked(item)
        }

        holder.binding.checkbox.setOnClickListener {
            callback.onItemClicked(item)
        }
    }

    override fun getItemCount() = items.size

    private fun getSecondaryText(context: Context, item: Info2Item): String {
        // Uses a fixed day.month.year pattern rather than the device locale's date format.
        val createdDate = DateFormat.format("dd.MM.yyyy", DateTimeHelper.parseDelphiDateTime(item.getcDate()))

        return context.getString(R.string.modify_date_formatted, createdDate)
    }

    interface OnItemActionsListener {
        fun onItemClicked(item: Info2Item)
        fun onItemLongClicked(item: Info2Item)
    }

    class ViewHolder(val binding: ItemEntryDefaultBinding) : RecyclerView.ViewHolder(binding.root)
}
