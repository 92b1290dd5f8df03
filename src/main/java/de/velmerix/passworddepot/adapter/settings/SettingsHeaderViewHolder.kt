/*
 * Row holder that keeps its ItemSettingsHeaderBinding; the binding's root view becomes the item
 * view.
 */
package de.velmerix.passworddepot.adapter.settings

import androidx.recyclerview.widget.RecyclerView

import de.velmerix.passworddepot.databinding.ItemSettingsHeaderBinding

class SettingsHeaderViewHolder(val binding: ItemSettingsHeaderBinding) : RecyclerView.ViewHolder(binding.root)
