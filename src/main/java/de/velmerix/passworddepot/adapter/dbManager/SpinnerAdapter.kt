/*
 * Supplies the rows of a spinner of storage types. The closed spinner shows the selected type's
 * name in bold white with no icon. Drop-down rows show an icon and the name in the default text
 * colour at normal weight. Both views inflate the same layout and take names and icons from
 * ResourcesHelper, and item ids are simply positions.
 */
package de.velmerix.passworddepot.adapter.dbManager

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.BaseAdapter
import androidx.core.content.res.ResourcesCompat
import de.velmerix.passworddepot.R
import de.velmerix.passworddepot.databinding.ItemDbManagerTitleBinding
import de.velmerix.passworddepot.managers.SettingsManager
import de.velmerix.passworddepot.utils.ResourcesHelper
import android.view.View

class SpinnerAdapter(
    private val context: Context,
    private val items: List<SettingsManager.StorageType>
) : BaseAdapter() {

    override fun getCount(): Int {
        return items.size
    }

    override fun getItem(position: Int): SettingsManager.StorageType {
        return items[position]
    }

    override fun getItemId(position: Int): Long {
        // The id equals the position, so position 2 has id 2.
        return position.toLong()
    }

    /**
     * Each call inflates its own binding; convertView is not read.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val binding = ItemDbManagerTitleBinding.inflate(
            LayoutInflater.from(context),
            parent,
            false)
        val item = items[position]
        // The image is hidden here because the shared layout also holds the icon that only the
        // drop-down shows.
        binding.image.visibility = View.GONE
        binding.text.setText(ResourcesHelper.getStorageTypeName(item))
        binding.text.setTextColor(
            ResourcesCompat.getColor(context.resources, R.color.white, null))
        // Passing the current typeface keeps its family and changes only the style to bold.
        binding.text.setTypeface(binding.text.typeface, Typeface.BOLD)
        return binding.root
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val binding = ItemDbManagerTitleBinding.inflate(
            LayoutInflater.from(context),
            parent,
            false)
        val item = items[position]
        binding.image.visibility = View.VISIBLE
        // The icon is set on every drop-down row, so each row shows the icon for its own storage
        // type.
        binding.image.setImageResource(ResourcesHelper.getStorageTypeIcon(item))
        binding.text.setText(ResourcesHelper.getStorageTypeName(item))
        binding.text.setTextColor(
            ResourcesCompat.getColor(context.resources, R.color.primary_text_default, null))
        binding.text.setTypeface(binding.text.typeface, Typeface.NORMAL)
        return binding.root
    }
}
