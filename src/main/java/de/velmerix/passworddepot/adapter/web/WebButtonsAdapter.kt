/*
 * Shows suggested data as tappable rows in a RecyclerView, with one row style for the autocomplete
 * entry and another for all other entries. getItemViewType maps each item's type to a ButtonType
 * ordinal, onCreateViewHolder inflates the matching binding from it, and onBindViewHolder fills
 * the row and forwards clicks to the callback. onUpdate makes only the TOTP rows rebind, so their
 * displayed codes are generated again.
 */
package de.velmerix.passworddepot.adapter.web

import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import de.velmerix.passworddepot.databinding.ItemWebAutoBinding
import de.velmerix.passworddepot.databinding.ItemWebButtonBinding
import de.velmerix.passworddepot.fragment.web.SuggestedData
import de.velmerix.passworddepot.utils.TotpHelper

class WebButtonsAdapter(
    private val items: List<SuggestedData>,
    private val callback: IAdapterEvents
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The ordinals act as view type ids, so getItemViewType and onCreateViewHolder must agree on
     * them.
     */
    private enum class ButtonType {
        Autocomplete,
        Default
    }
    private class AutocompleteViewHolder(val binding: ItemWebAutoBinding): RecyclerView.ViewHolder(binding.root)
    private class DefaultViewHolder(val binding: ItemWebButtonBinding): RecyclerView.ViewHolder(binding.root)
    interface IAdapterEvents {
        fun onAutocompleteClicked()
        fun onButtonClicked(data: SuggestedData)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            ButtonType.Autocomplete.ordinal -> {
                val binding = ItemWebAutoBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                AutocompleteViewHolder(binding)
            }
            ButtonType.Default.ordinal -> {
                val binding = ItemWebButtonBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                DefaultViewHolder(binding)
            }
            else -> error("Unknown field type")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val data = items[position]
        when (holder) {
            is AutocompleteViewHolder -> {
                holder.binding.name.setOnClickListener { callback.onAutocompleteClicked() }
            }
            is DefaultViewHolder -> {
                holder.binding.fieldName.text = data.visibleName
                holder.binding.fieldValue.text =
                    when (data.type) {
                        // The row shows a code made from the stored value at bind time, and the
                        // code stays unchanged until the row is bound again.
                        SuggestedData.Type.Totp -> TotpHelper.makeCode(data.value)
                        else -> data.value
                    }
                // Set on every bind, null included, because a recycled holder may still carry
                // masking from an earlier Secure item.
                holder.binding.fieldValue.transformationMethod =
                    when (data.type) {
                        SuggestedData.Type.Secure -> PasswordTransformationMethod.getInstance()
                        else -> null
                    }
                // The callback gets the whole item, so for a TOTP row it receives the stored value
                // rather than the shown code.
                holder.itemView.setOnClickListener { callback.onButtonClicked(data) }
            }
        }
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int {
        return when (items[position].type) {
            SuggestedData.Type.Autocomplete -> ButtonType.Autocomplete.ordinal
            else -> ButtonType.Default.ordinal
        }
    }

    // Rebinds the TOTP items so their codes are regenerated
    fun onUpdate() {
        items.forEachIndexed { index, data ->
            when (data.type) {
                SuggestedData.Type.Totp -> {
                    // The two-argument onBindViewHolder ignores payloads, so each TOTP row is
                    // rebound in full and gets a fresh code.
                    notifyItemChanged(index, Unit)
                }
                else -> {
                }
            }
        }
    }
}
