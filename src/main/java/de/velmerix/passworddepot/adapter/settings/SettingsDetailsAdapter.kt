/*
 * Flattens the visible settings sections into one row list and shows each row with a matching
 * holder from SettingsHolderHelper. A header row comes before a section's items when more than one
 * section is visible or the section forces one. getItemViewType maps each row's data class to a
 * view-type constant, and onCreateViewHolder uses that constant to pick the creator.
 * onBindViewHolder dispatches on the holder's class and casts the row to the matching data type.
 * The list is built once in the constructor, so later changes to the passed section list do not
 * change the rows.
 */
package de.velmerix.passworddepot.adapter.settings

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import de.velmerix.passworddepot.adapter.settings.data.ICategoryContext
import de.velmerix.passworddepot.adapter.settings.data.Section
import de.velmerix.passworddepot.adapter.settings.data.SettingsBoolData
import de.velmerix.passworddepot.adapter.settings.data.SettingsDropdownData
import de.velmerix.passworddepot.adapter.settings.data.SettingsItemData
import de.velmerix.passworddepot.adapter.settings.data.SettingsNumberData
import de.velmerix.passworddepot.adapter.settings.data.SettingsSectionData

class SettingsDetailsAdapter(
    items: List<Section>,
    categoryContext: ICategoryContext
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val items = convert(items, categoryContext)

    override fun getItemViewType(position: Int): Int {
        val item = items[position]

        // Any other SettingsItemData subtype throws, so every row must be one of these four
        // classes.
        return when (item) {
            is SettingsSectionData -> TYPE_HEADER
            is SettingsBoolData -> TYPE_BOOLEAN
            is SettingsDropdownData -> TYPE_DROPDOWN
            is SettingsNumberData -> TYPE_NUMBER
            else -> throw IllegalStateException("Unknown Type")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        when (viewType) {
            TYPE_HEADER -> SettingsHolderHelper.Header.createView(parent)
            TYPE_BOOLEAN -> SettingsHolderHelper.Bool.createView(parent)
            TYPE_DROPDOWN -> SettingsHolderHelper.DropDown.createView(parent)
            TYPE_NUMBER -> SettingsHolderHelper.Number.createView(parent)
            else -> throw IllegalStateException("Unknown Type")
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The casts rely on getItemViewType and onCreateViewHolder pairing each data class with
        // its holder class; a mismatch fails with ClassCastException.
        when (holder) {
            is SettingsHeaderViewHolder -> SettingsHolderHelper.Header.bindView(
                holder,
                items[position] as SettingsSectionData
            )
            is SettingsBoolViewHolder -> SettingsHolderHelper.Bool.bindView(
                holder,
                items[position] as SettingsBoolData
            )
            is SettingsDropdownViewHolder -> SettingsHolderHelper.DropDown.bindView(
                holder,
                items[position] as SettingsDropdownData
            )
            is SettingsNumberViewHolder -> SettingsHolderHelper.Number.bindView(
                holder,
                items[position] as SettingsNumberData
            )
            else -> throw IllegalStateException("Unknown Type")
        }
    }

    override fun getItemCount() = items.size

    private fun convert(items: List<Section>, categoryContext: ICategoryContext): List<SettingsItemData> {
        val result = mutableListOf<SettingsItemData>()

        // Example: two visible sections with 3 and 2 items give 7 rows, each section led by its
        // header; a single visible section gives only its items unless forceDisplayHeader is set.
        val visibleItems = items.filter { item -> item.visible }
        visibleItems.forEach { item ->
            if (visibleItems.size > 1 || item.forceDisplayHeader)
                result.add(SettingsSectionData(item.titleId))

            result.addAll(item.items)
        }

        // Header rows get the context too, since the loop covers the whole result.
        result.forEach { item -> item.categoryContext = categoryContext }

        return result
    }

    companion object {
        /**
         * These values link getItemViewType to onCreateViewHolder and must stay distinct.
         */
        const val TYPE_HEADER = 0
        const val TYPE_BOOLEAN = 1
        const val TYPE_DROPDOWN = 2
        const val TYPE_NUMBER = 3
    }

}
