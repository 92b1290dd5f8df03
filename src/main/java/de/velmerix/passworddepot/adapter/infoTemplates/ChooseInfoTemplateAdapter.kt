/*
 * Lists the given templates with their image and id, and hands the tapped template to the
 * callback; the adapter never changes the list.
 */
package de.velmerix.passworddepot.adapter.infoTemplates

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import de.velmerix.passworddepot.databinding.ItemChooseTemplateBinding
import de.velmerix.passworddepot.model.info2items.Info2Item
import de.velmerix.passworddepot.utils.EntryHelper

class ChooseInfoTemplateAdapter(
    val items: List<Info2Item>,
    val callback: (template: Info2Item) -> Unit
) : RecyclerView.Adapter<ChooseInfoTemplateAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            ItemChooseTemplateBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        EntryHelper.setEntryImage(holder.binding.icon, item)

        // The id string serves as the visible name.
        holder.binding.name.text = item.id

        // Only the row container reacts to taps; the listener captures the item bound at this
        // position.
        holder.binding.entryContainer.setOnClickListener {
            callback(item)
        }
    }

    override fun getItemCount() = items.size

    class ViewHolder(val binding: ItemChooseTemplateBinding) : RecyclerView.ViewHolder(binding.root)
}
