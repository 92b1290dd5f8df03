/*
 * Shows a template's fields as a list the user can reorder by dragging, with an optional selection
 * checkbox per row. Drag moves mutate the caller's items list in place, so the caller sees the new
 * order directly. selectionInfo is read on every bind, so a change of mode or selection shows only
 * after the caller triggers a rebind. Taps and long presses are only forwarded to the listener.
 */
package de.velmerix.passworddepot.adapter.infoTemplates

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.h6ah4i.android.widget.advrecyclerview.draggable.DraggableItemAdapter
import com.h6ah4i.android.widget.advrecyclerview.draggable.ItemDraggableRange
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractDraggableItemViewHolder
import de.velmerix.passworddepot.databinding.ItemInfoTemplateFieldBinding
import de.velmerix.passworddepot.fragment.infoTemplates.tabs.FieldsTemplateTab
import de.velmerix.passworddepot.model.psw.PswField
import de.velmerix.passworddepot.utils.ResourcesHelper

class InfoTemplateFieldsAdapter(
    val context: Context,
    val items: MutableList<PswField>,
    val selectionInfo: FieldsTemplateTab.SelectionInfo,
    val callback: OnItemActionsListener
) : RecyclerView.Adapter<InfoTemplateFieldsAdapter.ViewHolder>(), DraggableItemAdapter<InfoTemplateFieldsAdapter.ViewHolder> {

    init {
        // Gives each row an id that stays with its field while rows change places during a drag;
        // see getItemId.
        setHasStableIds(true)
    }

    // Dragging may only start when the touch lies inside the drag handle
    override fun onCheckCanStartDrag(holder: ViewHolder, position: Int, x: Int, y: Int): Boolean {
        val containerWidth = holder.binding.dragContainer.width
        val containerHeight = holder.binding.dragContainer.height
        val xContainerStart = holder.binding.dragContainer.left
        val yContainerStart = holder.binding.dragContainer.top

        // Bounds are end-exclusive: with left 0 and width 48, x from 0 to 47 starts a drag and x
        // 48 does not.
        return x >= xContainerStart && x < xContainerStart + containerWidth
                && y >= yContainerStart && y < yContainerStart + containerHeight
    }

    override fun onGetItemDraggableRange(holder: ViewHolder, position: Int): ItemDraggableRange? {
        // Returning null sets no limit, so a field may be dragged to any position.
        return null
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            ItemInfoTemplateFieldBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.binding.icon.setImageResource(ResourcesHelper.getInfoTemplateFieldIcon(item.kind))
        holder.binding.name.text = ResourcesHelper.getInfoTemplateFieldNamePrettyPrint(context, item)
        holder.binding.typeInfo.text = ResourcesHelper.getCustomFieldsTypePrettyPrint(item.type)
        holder.binding.entryContainer.isLongClickable = true

        holder.binding.checkbox.visibility =
            if (selectionInfo.mode == FieldsTemplateTab.SelectionInfo.Mode.Select) {
                View.VISIBLE
            } else {
                View.GONE
            }

        // Outside Select mode the box is always cleared, so a recycled row never keeps an old
        // checked state; membership uses PswField equality.
        holder.binding.checkbox.isChecked = selectionInfo.mode == FieldsTemplateTab.SelectionInfo.Mode.Select
                    && item in selectionInfo.items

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

        // Forwarded as a normal row click; the box's own toggle is overwritten from selectionInfo
        // on the next bind.
        holder.binding.checkbox.setOnClickListener {
            callback.onItemClicked(item)
        }
    }

    override fun getItemCount() = items.size

    /**
     * The id comes from object identity rather than content, so two fields with equal content
     * still get their own ids, and a field keeps its id wherever it moves.
     */
    override fun getItemId(position: Int) = System.identityHashCode(items[position]).toLong()

    override fun onItemDragStarted(position: Int) {
        // Rebinds every row when a drag starts and again when it ends.
        notifyDataSetChanged()
    }

    override fun onItemDragFinished(fromPosition: Int, toPosition: Int, result: Boolean) {
        notifyDataSetChanged()
    }

    override fun onMoveItem(fromPosition: Int, toPosition: Int) {
        // Remove then insert: moving 0 to 2 in [A, B, C] gives [B, C, A]; equal positions leave
        // the list untouched.
        if (fromPosition != toPosition) {
            val item = items.removeAt(fromPosition)
            items.add(toPosition, item)
        }
    }

    /**
     * Every drop target is accepted.
     */
    override fun onCheckCanDrop(draggingPosition: Int, dropPosition: Int) = true

    interface OnItemActionsListener {
        fun onItemClicked(item: PswField)
        fun onItemLongClicked(item: PswField)
    }

    class ViewHolder(val binding: ItemInfoTemplateFieldBinding) : AbstractDraggableItemViewHolder(binding.root)
}
