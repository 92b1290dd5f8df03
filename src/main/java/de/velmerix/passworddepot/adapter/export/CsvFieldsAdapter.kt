/*
 * Shows the CSV export fields as a reorderable list where each row has a checkbox that includes or
 * leaves out its field. The caller's items list is the shared state: onMoveItem reorders it in
 * place during a drag and each checkbox writes its item's isSelected flag, so after the user is
 * done the list itself holds the chosen order and selection. Dragging starts only from a row's
 * move handle, and whole-list rebinds at drag start and end keep each row's listener matched to
 * its current position.
 */
package de.velmerix.passworddepot.adapter.export

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.h6ah4i.android.widget.advrecyclerview.draggable.DraggableItemAdapter
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractDraggableItemViewHolder
import de.velmerix.passworddepot.databinding.ItemCsvHeaderBinding
import de.velmerix.passworddepot.modelExtensions.modules.export.csv.Fields
import de.velmerix.passworddepot.utils.ResourcesHelper

class CsvFieldsAdapter(
    val items: ArrayList<Item>
) : RecyclerView.Adapter<CsvFieldsAdapter.ViewHolder>(), DraggableItemAdapter<CsvFieldsAdapter.ViewHolder> {
    class ViewHolder(val binding: ItemCsvHeaderBinding) : AbstractDraggableItemViewHolder(binding.root)

    init {
        /**
         * Ids come from getItemId and follow the item object rather than its position, so a moved
         * row keeps its id.
         */
        setHasStableIds(true)
    }

    // Dragging may only start from the move handle
    override fun onCheckCanStartDrag(holder: ViewHolder, position: Int, x: Int, y: Int): Boolean {
        val moveContainer = holder.binding.moveContainer
        // Inclusive bounds check of the touch point against the handle's left, right, top and
        // bottom edges.
        return x >= moveContainer.left && x <= moveContainer.right && y >= moveContainer.top && y <= moveContainer.bottom
    }

    override fun onGetItemDraggableRange(holder: ViewHolder, position: Int): Nothing? {
        // A null range puts no limit on where the dragged item may move.
        return null
    }

    /**
     * New items start selected, so every field is included unless the user unchecks it.
     */
    data class Item(
        val field: Fields,
        var isSelected: Boolean = true
    )

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemCsvHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.binding.name.text =
            ResourcesHelper.getCsvFieldPrettyName(holder.itemView.context, items[position].field)
        // Detach the recycled view's old listener first, or setting isChecked would write this
        // state into the previously bound item.
        holder.binding.selected.setOnCheckedChangeListener(null)
        holder.binding.selected.isChecked = items[position].isSelected
        // The position is captured at bind time, so this listener is only correct until rows move
        // and get rebound.
        holder.binding.selected.setOnCheckedChangeListener { view, b -> items[position].isSelected = b }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemId(position: Int): Long {
        // Identity hash rather than the data class hashCode, which would change when isSelected
        // flips and would match for equal items.
        return System.identityHashCode(items[position]).toLong()
    }

    override fun onItemDragStarted(position: Int) {
        notifyDataSetChanged()
    }

    override fun onItemDragFinished(fromPosition: Int, toPosition: Int, result: Boolean) {
        // Rebinding after the moves gives every checkbox listener its row's new position.
        notifyDataSetChanged()
    }

    override fun onMoveItem(fromPosition: Int, toPosition: Int) {
        if (fromPosition != toPosition) {
            // Remove, then insert at the target: moving 0 to 2 in [A, B, C] gives [B, C, A].
            val item = items.removeAt(fromPosition)
            items.add(toPosition, item)
        }
    }

    override fun onCheckCanDrop(draggingPosition: Int, dropPosition: Int): Boolean {
        // Any drop position is accepted.
        return true
    }

}
