/*
 * Row holder that keeps its ItemSettingsBoolBinding; the binding's root view becomes the item
 * view.
 */
package de.velmerix.passworddepot.adapter.settings

import androidx.recyclerview.widget.RecyclerView

import de.velmerix.passworddepot.databinding.ItemSettingsBoolBinding

class SettingsBoolViewHolder(val binding: ItemSettingsBoolBinding) : RecyclerView.ViewHolder(binding.root)
