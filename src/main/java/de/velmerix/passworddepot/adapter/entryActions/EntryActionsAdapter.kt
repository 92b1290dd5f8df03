/*
 * Shows a list of entry actions, each either as a plain row or as a row with a switch, depending
 * on the item's type. The enum ordinal serves as the view type, which ties getItemViewType to
 * onCreateViewHolder. A simple row runs its own callback when tapped, and a switch row reports the
 * new state. Both then call onActionSelectedCallback. A switch's state is read again from get on
 * every bind.
 */
package de.velmerix.passworddepot.adapter.entryActions

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import de.velmerix.passworddepot.databinding.ItemEntryActionCheckboxBinding
import de.velmerix.passworddepot.databinding.ItemEntryActionSimpleBinding

class EntryActionsAdapter(
        private val items: List<EntryActionData>,
        private val onActionSelectedCallback: () -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private class SimpleActionViewHolder(val binding: ItemEntryActionSimpleBinding)
        : RecyclerView.ViewHolder(binding.root)

    private class CheckboxActionViewHolder(val binding: ItemEntryActionCheckboxBinding)
        : RecyclerView.ViewHolder(binding.root)

    /**
     * Simple maps to 0 and Checkbox to 1. Reordering the enum changes these numbers, but both
     * methods read the same ordinal, so they still match.
     */
    override fun getItemViewType(position: Int): Int {
        return this.items[position].type.ordinal
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when(viewType) {
            EntryActionDataType.Simple.ordinal -> {
                SimpleActionViewHolder(ItemEntryActionSimpleBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false))
            }
            EntryActionDataType.Checkbox.ordinal -> {
                CheckboxActionViewHolder(ItemEntryActionCheckboxBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false))
            }

            else -> throw IllegalStateException("Unknown Type")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val data = this.items[position]
        // Holder and data types are both checked. If a holder is paired with data of the other
        // subclass, the row is left unbound.
        when (holder) {
            is SimpleActionViewHolder -> {
                if (data is SimpleEntryActionData) {
                    holder.binding.icon.setImageResource(data.iconId)
                    holder.binding.text.setText(data.titleId)
                    holder.binding.root.setOnClickListener {
                        data.callback.invoke()
                        this.onActionSelectedCallback.invoke()
                    }
                }
            }

            is CheckboxActionViewHolder -> {
                if (data is CheckboxEntryActionData) {
                    holder.binding.icon.setImageResource(data.iconId)
                    holder.binding.text.setText(data.titleId)
                    // A tap anywhere on the row toggles the switch. That change fires the listener
                    // set below, so tapping the row and tapping the switch have the same effect.
                    holder.binding.root.setOnClickListener {
                        holder.binding.switchItem.isChecked = !holder.binding.switchItem.isChecked
                    }
                    // The old listener is removed before isChecked is set from data.get. Otherwise
                    // a recycled holder would pass this stored state to the previous item's
                    // callback.
                    holder.binding.switchItem.setOnCheckedChangeListener(null)
                    holder.binding.switchItem.isChecked = data.get.invoke()
                    // This listener is attached only after the initial state is set, so it reacts
                    // only to later changes.
                    holder.binding.switchItem.setOnCheckedChangeListener { _, isChecked ->
                        data.callback.invoke(isChecked)
                        this.onActionSelectedCallback.invoke()
                    }
                }
            }

            else -> throw IllegalStateException("Unknown Type")
        }
    }

    /**
     * There is exactly one row per action, with no header rows.
     */
    override fun getItemCount(): Int = this.items.size
}
