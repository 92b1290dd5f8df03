/*
 * Row holder that keeps its ItemSettingsNumberBinding; the binding's root view becomes the item
 * view.
 */
package de.velmerix.passworddepot.adapter.settings

import androidx.recyclerview.widget.RecyclerView

import de.velmerix.passworddepot.databinding.ItemSettingsNumberBinding

class SettingsNumberViewHolder(val binding: ItemSettingsNumberBinding) : RecyclerView.ViewHolder(binding.root)
