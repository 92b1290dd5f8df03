/*
 * Shows a list of strings, one row per item with no extra rows, and passes the index of a tapped
 * row to onSelectCallback.
 */
package de.velmerix.passworddepot.adapter.common

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import de.velmerix.passworddepot.databinding.ItemListRecyclerViewBinding

class ListRecyclerAdapter(
        val items: ArrayList<String>,
        val onSelectCallback: (Int) -> Unit
) : RecyclerView.Adapter<ListRecyclerAdapter.ViewHolder>() {

    class ViewHolder(val binding: ItemListRecyclerViewBinding)
        : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(ItemListRecyclerViewBinding.inflate(
            LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.binding.value.text = this.items[position]
        /**
         * The index passed is the position captured at bind time, used as an index into items.
         */
        holder.binding.container.setOnClickListener { onSelectCallback.invoke(position) }
    }

    override fun getItemCount() = this.items.size
}
