/*
 * Creates and binds the view holders for the four kinds of settings row, each kind in its own
 * nested object. Each createView inflates the row's binding, and each bindView fills it from the
 * row's data. Values are read through the item's get and written back through its set, both with
 * the item's categoryContext. Because holders are recycled, the Bool, DropDown and Number binders
 * detach the listener left by an earlier bind before showing the new value. This keeps loading a
 * value from writing it into the item of another row.
 */
package de.velmerix.passworddepot.adapter.settings

import android.text.Editable
import android.text.InputFilter
import android.text.Spanned
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter

import de.velmerix.passworddepot.adapter.settings.data.SettingsBoolData
import de.velmerix.passworddepot.adapter.settings.data.SettingsDropdownData
import de.velmerix.passworddepot.adapter.settings.data.SettingsNumberData
import de.velmerix.passworddepot.adapter.settings.data.SettingsSectionData
import de.velmerix.passworddepot.databinding.ItemSettingsBoolBinding
import de.velmerix.passworddepot.databinding.ItemSettingsDropdownBinding
import de.velmerix.passworddepot.databinding.ItemSettingsHeaderBinding
import de.velmerix.passworddepot.databinding.ItemSettingsNumberBinding
import de.velmerix.passworddepot.dependencies.logger.LoggerFactory

object SettingsHolderHelper {

    object Header {
        fun createView(parent: ViewGroup): SettingsHeaderViewHolder {
            val binding =
                ItemSettingsHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return SettingsHeaderViewHolder(binding)
        }

        fun bindView(holder: SettingsHeaderViewHolder, item: SettingsSectionData) {
            // titleId is used as a string resource id.
            holder.binding.title.setText(item.titleId)
        }
    }

    object Bool {
        fun createView(parent: ViewGroup): SettingsBoolViewHolder {
            val binding =
                ItemSettingsBoolBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return SettingsBoolViewHolder(binding)
        }

        fun bindView(holder: SettingsBoolViewHolder, item: SettingsBoolData) {
            holder.binding.title.setText(item.titleId)

            // Avoid to fire in configure case
            holder.binding.itemSwitch.setOnCheckedChangeListener(null)

            // The cast requires get to return a Boolean; any other type throws ClassCastException.
            holder.binding.itemSwitch.isChecked = item.get(item.categoryContext) as Boolean
            // Each toggle writes the new state straight to the item through set.
            holder.binding.itemSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
                item.set(item.categoryContext, isChecked)
            }
        }
    }

    object DropDown {
        fun createView(parent: ViewGroup): SettingsDropdownViewHolder {
            val binding =
                ItemSettingsDropdownBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            return SettingsDropdownViewHolder(binding)
        }

        fun bindView(holder: SettingsDropdownViewHolder, item: SettingsDropdownData) {
            // A new ArrayAdapter is built on every bind from item.items, so the entries always
            // match the bound row.
            val adapter = ArrayAdapter(
                holder.binding.root.context,
                android.R.layout.simple_spinner_item, item.items
            )
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)

            holder.binding.title.setText(item.titleId)
            holder.binding.spinner.adapter = adapter

            // Avoid to fire in configure case
            holder.binding.spinner.onItemSelectedListener = null

            // The stored value is an index into item.items. Example: with three entries, 0 to 2
            // are selected, while 3 or -1 is logged and no selection is set here.
            val currentValue = item.get(item.categoryContext) as Int
            if (currentValue >= 0 && currentValue < item.items.size) {
                holder.binding.spinner.setSelection(currentValue, true)
            } else {
                LoggerFactory.logger.logException(Exception("Wrong Dropdown selected value"))
            }

            holder.binding.spinner.onItemSelectedListener = object :
                AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    // The chosen position is stored as the value, the same index form that get
                    // returns.
                    item.set(item.categoryContext, position)
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {}
            }
        }
    }

    object Number {
        fun createView(parent: ViewGroup): SettingsNumberViewHolder {
            val binding =
                ItemSettingsNumberBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            return SettingsNumberViewHolder(binding)
        }

        fun bindView(holder: SettingsNumberViewHolder, item: SettingsNumberData) {
            holder.binding.title.setText(item.titleId)

            // The casts require Int limits and a Boolean editable flag from the item.
            val minValue = item.minValue(item.categoryContext) as Int
            val maxValue = item.maxValue(item.categoryContext) as Int
            val isEditable = item.isEditable(item.categoryContext) as Boolean

            holder.binding.numberInput.isEnabled = isEditable
            holder.binding.title.isEnabled = isEditable
            // The title is dimmed to 40% opacity when the field is read-only.
            holder.binding.title.alpha = if (isEditable) 1f else 0.4f

            // Assigning a new filters array drops any filter set by an earlier bind, so the limits
            // match the current item.
            holder.binding.numberInput.filters = arrayOf(InputFilterMinMax(minValue, maxValue))
            // Example: for min 4 and max 64, the hint gets " (4 - 64)" appended to its text
            // without the range suffix of an earlier bind.
            val baseHint = holder.binding.numberInputContainer.hint?.toString()
                ?.replace(Regex(" \\(-?\\d+ - -?\\d+\\)$"), "")
            holder.binding.numberInputContainer.hint =
                "$baseHint ($minValue - $maxValue)"
            (holder.binding.numberInput.tag as? TextWatcher)?.let {
                holder.binding.numberInput.removeTextChangedListener(it)
            }
            // setText runs before the new watcher is added, so loading the value does not call
            // set.
            holder.binding.numberInput.setText((item.get(item.categoryContext) as Int).toString())
            val watcher = object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    val text = s?.toString() ?: ""
                    // Empty or non-numeric text, or a value below minValue, is stored as minValue.
                    item.set(item.categoryContext, (text.toIntOrNull() ?: minValue).coerceAtLeast(minValue))
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            }
            holder.binding.numberInput.addTextChangedListener(watcher)
            // The watcher is kept in the tag so the next bind can find and remove it.
            holder.binding.numberInput.tag = watcher
        }

        // Rejects input whose resulting number is above max
        private class InputFilterMinMax(val min: Int, val max: Int) : InputFilter {
            /**
             * Only max is checked here; a number under min may be typed and is raised to min when
             * the watcher stores it.
             */
            override fun filter(
                source: CharSequence,
                start: Int,
                end: Int,
                dest: Spanned,
                dstart: Int,
                dend: Int
            ): CharSequence? {
                // Builds the number from the current text with the new input put in place of the
                // replaced range. Example: with limits 1..100, "10" plus "0" gives 100 and is
                // kept, but "100" plus "0" gives 1000, which is rejected. Input that does not form
                // an Int returns "", which drops it.
                val result = dest.subSequence(0, dstart).toString() +
                    source.subSequence(start, end).toString() +
                    dest.subSequence(dend, dest.length).toString()
                val input = result.toIntOrNull() ?: return ""
                // Returning null keeps the typed text as entered, while "" replaces it with
                // nothing.
                return if (input <= max) null else ""
            }
        }
    }

}
