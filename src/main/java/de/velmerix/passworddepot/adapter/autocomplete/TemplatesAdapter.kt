/*
 * Shows an editable list of template strings in a RecyclerView, where rows can be deleted or
 * reordered by drag and drop. The adapter changes the list passed in directly, so the caller sees
 * every edit. changeListener runs after each removal, but drag moves change the list without
 * calling it.
 */
package de.velmerix.passworddepot.adapter.autocomplete

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.h6ah4i.android.widget.advrecyclerview.draggable.DraggableItemAdapter
import com.h6ah4i.android.widget.advrecyclerview.draggable.ItemDraggableRange
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractDraggableItemViewHolder
import de.velmerix.passworddepot.databinding.ItemTemplateBinding
import java.util.ArrayList

class TemplatesAdapter(val templates:ArrayList<String>, val changeListener:()->Unit):RecyclerView.Adapter<TemplatesAdapter.ViewHolder>(),
    DraggableItemAdapter<TemplatesAdapter.ViewHolder> {

    init {
        // Stable ids let RecyclerView track rows during moves, and they come from getItemId.
        setHasStableIds(true)
    }

    class ViewHolder(val binding: ItemTemplateBinding) : AbstractDraggableItemViewHolder(binding.root) {

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val vis = ItemTemplateBinding.inflate(LayoutInflater.from(parent.context),parent,false)
        return ViewHolder(vis)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.binding.name.text = templates[position]
        holder.binding.removeContainer.setOnClickListener {
            // Skips clicks on a row that is being removed or is past the current end of the list.
            val pos = holder.adapterPosition
            if(pos == RecyclerView.NO_POSITION || pos >= itemCount){
                return@setOnClickListener
            }
            templates.removeAt(pos)
            notifyItemRemoved(pos)
            // Rebinds the rows from pos onward so their positions match the shortened list.
            notifyItemRangeChanged(pos,itemCount)
            changeListener()
        }
    }

    override fun getItemCount(): Int {
        return templates.size
    }

    override fun getItemId(position: Int): Long {
        // The id follows the String object's identity, not its text, so a row keeps its id while
        // it is moved.
        return System.identityHashCode(templates[position]).toLong()
    }

    override fun onCheckCanStartDrag(holder: ViewHolder, position: Int, x: Int, y: Int): Boolean {
        return true
    }

    override fun onGetItemDraggableRange(holder: ViewHolder, position: Int): ItemDraggableRange? {
        // Returning null places no limit on where a dragged row may go.
        return null

    }

    override fun onMoveItem(fromPosition: Int, toPosition: Int) {
        // Remove-then-insert shifts the rows in between; for example, moving 0 to 2 in [a,b,c]
        // gives [b,c,a].
        if(fromPosition != toPosition) {
            val item = templates.removeAt(fromPosition)
            templates.add(toPosition, item)
        }
    }

    /**
     * Rebinds every row when a drag starts and again when it finishes.
     */
    override fun onItemDragStarted(position: Int) {
        notifyDataSetChanged()
    }

    override fun onItemDragFinished(fromPosition: Int, toPosition: Int, result: Boolean) {
        notifyDataSetChanged()
    }

    override fun onCheckCanDrop(draggingPosition: Int, dropPosition: Int): Boolean {
        return true
    }

}
