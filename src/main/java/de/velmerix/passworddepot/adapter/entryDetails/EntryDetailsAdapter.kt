/*
 * Shows the fields of one entry as rows of a RecyclerView, one row per DetailsFieldData that
 * DisplayConfigurator.getFields builds from the item and the file. Each field's FieldType ordinal
 * serves as its view type, so onCreateViewHolder picks a layout and holder class per type, and
 * onBindViewHolder fills the row by holder class. Long clicks copy a value through
 * EntryHelper.logAccessToEntryIfNeed, with any error shown as a toast. The fields list is shared
 * state: it is filled at construction, refilled after a second-key unlock, and its TOTP rows are
 * refreshed only when onUpdate is called.
 */
package de.velmerix.passworddepot.adapter.entryDetails

import android.content.Context
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import de.velmerix.passworddepot.IMainManager
import de.velmerix.passworddepot.databinding.ItemDisplayEntryBinding
import de.velmerix.passworddepot.databinding.ItemDisplayFullTextBinding
import de.velmerix.passworddepot.databinding.ItemDisplayNoAccessBinding
import de.velmerix.passworddepot.databinding.ItemDisplayTotpBinding
import de.velmerix.passworddepot.fragment.entries.display.DetailsFieldData
import de.velmerix.passworddepot.fragment.entries.display.DetailsFieldData.FieldType
import de.velmerix.passworddepot.fragment.entries.display.DisplayConfigurator
import de.velmerix.passworddepot.model.PassFile
import de.velmerix.passworddepot.model.info2items.Info2Item
import de.velmerix.passworddepot.storage.FileLocation
import de.velmerix.passworddepot.utils.ClipboardHelper
import de.velmerix.passworddepot.utils.EntryHelper
import de.velmerix.passworddepot.utils.TotpHelper

class EntryDetailsAdapter(
        private val context: Context,
        private val fragmentManager: FragmentManager,
        private val item: Info2Item,
        private val file: PassFile,
        private val mainManager: IMainManager
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Adapter positions index straight into this list, so its order is the display order and its
     * size is the item count.
     */
    private val fields: MutableList<DetailsFieldData> = mutableListOf()

    init {
        fields.addAll(DisplayConfigurator.getFields(context, item, file))
    }

    override fun getItemViewType(position: Int): Int {
        // The ordinal becomes the view type, so every FieldType ordinal returned here needs a
        // branch in onCreateViewHolder or it ends in the exception there.
        return fields[position].type.ordinal
    }

    override fun getItemCount(): Int {
        return fields.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            FieldType.Plain.ordinal -> {
                val binding = ItemDisplayEntryBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                PlainViewHolder(binding)
            }
            FieldType.FullText.ordinal -> {
                val binding = ItemDisplayFullTextBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                FullTextViewHolder(binding)
            }
            // Secure uses the same layout as Plain; only the holder class differs, which lets
            // onBindViewHolder add masking and tap handling for it alone.
            FieldType.Secure.ordinal -> {
                val binding = ItemDisplayEntryBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                SecureViewHolder(binding)
            }
            FieldType.NoAccess.ordinal -> {
                val binding = ItemDisplayNoAccessBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                NoAccessViewHolder(binding)
            }
            FieldType.Totp.ordinal -> {
                val binding = ItemDisplayTotpBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                TotpViewHolder(binding)
            }
            else -> {
                throw IllegalStateException("Unknown field type")
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val data = fields[position]
        // Holders are matched by class rather than by data.type; they agree because each holder
        // was created from that same type's ordinal.
        when (holder) {
            is PlainViewHolder -> {
                holder.binding.name.text = data.name
                holder.binding.value.text = data.value

                // Listeners are set again on every bind because holders are recycled, and each
                // closure must capture the data of the current position.
                holder.itemView.setOnLongClickListener {
                    // The copy runs as the success callback of the access logging; a null value is
                    // copied as an empty string.
                    EntryHelper.logAccessToEntryIfNeed(mainManager,
                            item,
                            { ClipboardHelper.copyToClipboard(context, data.value ?: "") },
                            { mainManager.popupManager.showErrorToast(it) })
                    true
                }
            }
            is FullTextViewHolder -> {
                holder.binding.name.text = data.name
                holder.binding.value.text = data.value

                holder.itemView.setOnLongClickListener {
                    EntryHelper.logAccessToEntryIfNeed(mainManager,
                            item,
                            { ClipboardHelper.copyToClipboard(context, data.value ?: "") },
                            { mainManager.popupManager.showErrorToast(it) })
                    true
                }
            }
            is SecureViewHolder -> {
                holder.binding.name.text = data.name
                holder.binding.value.text = data.value

                // Masking is applied again on every bind, so a recycled holder whose value had
                // been revealed starts out masked.
                holder.binding.value.transformationMethod = PasswordTransformationMethod.getInstance()

                holder.itemView.setOnLongClickListener {
                    EntryHelper.logAccessToEntryIfNeed(mainManager,
                            item,
                            { ClipboardHelper.copyToClipboard(context, data.value ?: "") },
                            { mainManager.popupManager.showErrorToast(it) })
                    true
                }
                // Tapping toggles between masked and plain display of the value
                holder.itemView.setOnClickListener {
                    // When showing is not allowed the tap does nothing and the value stays masked.
                    if (canShowSecureData()) {
                        // A null transformation method means the value is currently shown in plain
                        // text.
                        if (holder.binding.value.transformationMethod == null) {
                            holder.binding.value.transformationMethod = PasswordTransformationMethod.getInstance()
                        } else {
                            holder.binding.value.transformationMethod = null
                        }
                    }
                }
            }
            is NoAccessViewHolder -> {
                holder.binding.name.text = data.name

                // After unlocking, reload the fields so the hidden values become visible
                holder.itemView.setOnClickListener {
                    EntryHelper.unlockSecondKeyIfNeed(fragmentManager, item) {
                        // Clearing first keeps the old fields from being duplicated;
                        // notifyDataSetChanged is used because the count and the types of rows can
                        // change after the unlock.
                        fields.clear()
                        fields.addAll(DisplayConfigurator.getFields(context, item, file))
                        notifyDataSetChanged()
                    }
                }
            }
            is TotpViewHolder -> {
                // The same seconds value drives the progress bar and the label, for example 12
                // gives progress 12 and the label "12".
                val secs = TotpHelper.secondsUntilUpdate()

                holder.binding.countdown.progress = secs.toInt()
                holder.binding.countdownLabel.text = "" + secs
                holder.binding.name.text = data.name
                holder.binding.value.text = TotpHelper.makeCode(data.value)

                holder.itemView.setOnLongClickListener {
                    // The code is computed again at click time, so the copy matches the current
                    // period; when no code can be made the click is still consumed and nothing is
                    // copied.
                    val code = TotpHelper.makeCode(data.value) ?: return@setOnLongClickListener true
                    EntryHelper.logAccessToEntryIfNeed(mainManager,
                            item,
                            { ClipboardHelper.copyToClipboard(context, code) },
                            { mainManager.popupManager.showErrorToast(it) })
                    true
                }
            }
            else -> {
            }
        }
    }

    /**
     * Each call rebinds only the TOTP rows, so their countdown and code move forward while the
     * other rows are left alone.
     */
    fun onUpdate() {
        fields.forEachIndexed { index, detailsFieldData ->
            if (detailsFieldData.type == FieldType.Totp) {
                // The Unit payload asks for a partial update, but only the two-argument
                // onBindViewHolder is overridden, so the whole TOTP row is bound again.
                notifyItemChanged(index, Unit)
            }
        }
    }

    // Secure values may not be revealed in enterprise databases that log access
    private fun canShowSecureData(): Boolean {
        // Without database info the answer is false, which keeps secure values masked.
        val databaseInfo = mainManager.modelManager.databaseInfo
                ?: return false

        // Showing is refused only when both hold: an Enterprise location with access logging on
        // gives false, while an Enterprise file without logging or any other location gives true.
        return !(databaseInfo.location == FileLocation.Enterprise
                && file.isLogAccess)
    }

    /**
     * Plain and Secure holders wrap the same binding type; the separate classes exist so that
     * binding can tell the two apart.
     */
    class PlainViewHolder(val binding: ItemDisplayEntryBinding) : RecyclerView.ViewHolder(binding.root)
    class FullTextViewHolder(val binding: ItemDisplayFullTextBinding) : RecyclerView.ViewHolder(binding.root)
    class SecureViewHolder(val binding: ItemDisplayEntryBinding) : RecyclerView.ViewHolder(binding.root)
    class NoAccessViewHolder(val binding: ItemDisplayNoAccessBinding) : RecyclerView.ViewHolder(binding.root)
    class TotpViewHolder(val binding: ItemDisplayTotpBinding) : RecyclerView.ViewHolder(binding.root)
}
