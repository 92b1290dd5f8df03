/*
 * Feeds WebDAV service entries to a spinner through ArrayAdapter, exposing each entry's name as
 * the item and drawing rows with the entry's icon and a bold name. Count and content come from the
 * items array, not from ArrayAdapter's own list.
 */
package de.velmerix.passworddepot.adapter.webdav

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import de.velmerix.passworddepot.R

class WebDAVSpinnerAdapter(
    private val context: Context,
    private val items: Array<WebDAVServiceData>
) : ArrayAdapter<String>(context, R.layout.item_webdav_service) {
    override fun getCount(): Int {
        return items.size
    }

    override fun getItem(position: Int): String {
        return items[position].name
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var view: View? = convertView
        // Inflates only when no recycled view is given; a reused view keeps its layout and just
        // receives new values below.
        if (view == null) {
            view = LayoutInflater.from(context)
                .inflate(R.layout.item_webdav_service, parent, false)
        }
        val image = view!!.findViewById<ImageView>(R.id.image)
        val text = view.findViewById<TextView>(R.id.text)
        image.setImageResource(items[position].iconId)
        text.text = items[position].name
        text.setTextColor(ResourcesCompat.getColor(context.resources, R.color.primary_text_default, null))
        // Applies bold on top of whatever typeface the text view currently has.
        text.setTypeface(text.typeface, Typeface.BOLD)
        return view
    }
}
