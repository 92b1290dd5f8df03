/*
 * Shows every drawable named more_N as a selectable icon and tracks one selected position, which
 * can also be cleared. The icon ids are gathered once when the adapter is built. Each bind shows
 * the marker on the selected row. Each click updates selectedPosition, redraws the old and new
 * rows, and then reports the result to the callback.
 */
package de.velmerix.passworddepot.adapter.iconChooser

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import de.velmerix.passworddepot.databinding.ItemIconChooserBinding
import de.velmerix.passworddepot.utils.ResourcesHelper

class ChooseIconAdapter(
    context: Context,
    var selectedPosition: Int,
    val onSelectCallback: (position: Int) -> Unit
) : RecyclerView.Adapter<ChooseIconAdapter.ViewHolder>() {

    /**
     * Built once at construction, so the list never changes afterwards and bound positions stay
     * valid; it is empty when more_0 is absent.
     */
    val items = getAllIconsIds(context)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(ItemIconChooserBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.binding.icon.setImageResource(items[position])

        // INVISIBLE rather than GONE keeps the marker's space, so rows keep the same size whether
        // or not they are selected.
        holder.binding.selectedIcon.visibility = if (selectedPosition == position) View.VISIBLE else View.INVISIBLE

        holder.itemView.setOnClickListener {
            // Tapping the already selected icon clears the selection to -1, so the callback can
            // receive -1 meaning nothing is chosen.
            if (selectedPosition == position) {
                selectedPosition = -1
                notifyItemChanged(position)
            } else {
                // The previous row must be redrawn to hide its marker; -1 means there is no such
                // row.
                if (selectedPosition != -1) {
                    notifyItemChanged(selectedPosition)
                }

                selectedPosition = position
                notifyItemChanged(position)
            }

            onSelectCallback(selectedPosition)
        }
    }

    override fun getItemCount() = items.size

    // Collects the drawables more_0, more_1, ... until the first missing one
    private fun getAllIconsIds(context: Context) = ArrayList<Int>().apply {
        var number = 0

        // Stops at the first gap: with more_0, more_1 and more_3 present, only two icons are
        // collected.
        while (true) {
            val id = getIconId(context, number)
            if (id == null) {
                break
            } else {
                add(id)
                number++
            }
        }
    }

    /**
     * A result of 0 is mapped to null, which ends the collecting loop.
     */
    private fun getIconId(context: Context, number: Int) = ResourcesHelper
        .getDrawableByName(context, "more_$number")
        .let { if (it == 0) null else it }

    class ViewHolder(val binding: ItemIconChooserBinding) : RecyclerView.ViewHolder(binding.root)
}
