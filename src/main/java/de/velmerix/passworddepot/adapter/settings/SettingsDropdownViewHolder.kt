/*
 * Row holder that keeps its ItemSettingsDropdownBinding; the binding's root view becomes the item
 * view.
 */
package de.velmerix.passworddepot.adapter.settings

import androidx.recyclerview.widget.RecyclerView

import de.velmerix.passworddepot.databinding.ItemSettingsDropdownBinding

class SettingsDropdownViewHolder(val binding: ItemSettingsDropdownBinding) : RecyclerView.ViewHolder(binding.root)
