package de.velmerix.passworddepot.adapter.settings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import de.velmerix.passworddepot.adapter.settings.data.TopCategory
import de.velmerix.passworddepot.databinding.ItemSettingsTopBinding

/***********************************************************************************************************************
 * Adapter
 **********************************************************************************************************************/
class SettingsTopAdapter(items: List<TopCategory>, val clickListener: (TopCategory) -> Unit) :
    RecyclerView.Adapter<SettingsTopAdapter.ViewHolder>()
{
    //===================================================================================================
    // Members
    //===================================================================================================
    // Only visible categories are shown
    private val items                                       = items.filter{ it.visible }

    //===================================================================================================
    // Adapter overrides
    //===================================================================================================
    /**------------------------------------------------------------------------------------------------*
     * Erstellt den zugehörigen ViewHolder
     *
     * @param parent  Container, in den später der ViewHolder eingefügt wird
     * @param viewType  ID mit der der Typ des zugehörigen Layouts angegeben wird
     * @return Gibt den ViewHolder zurück um es in den Container einzufügen
     *-------------------------------------------------------------------------------------------------*/
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder
    {
        // attachToRoot is false because RecyclerView adds the view itself; parent is still passed
        // so the root's layout params resolve.
        val viewHolder = ViewHolder(ItemSettingsTopBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        return viewHolder
    }

    /**------------------------------------------------------------------------------------------------*
     * Bindet den angegebenen datensatz an den entsprechenden ViewHolder
     *
     * @param holder   ViewHolder, der gefüllt werden soll
     * @param position Position des Datensatzes in der Liste
     *-------------------------------------------------------------------------------------------------*/
    override fun onBindViewHolder(holder: ViewHolder, position: Int)
    {
        // Position indexes the filtered list, so position 0 is the first visible category, not the
        // first one passed in.
        val item = items[position]

        holder.binding.icon.setImageResource(item.iconId)
        // titleId is a string resource ID, so setText(Int) loads that resource rather than showing
        // the number.
        holder.binding.title.setText(item.titleId)
        // Holders are recycled, so the listener is replaced on every bind to report the category
        // bound now, not an earlier one.
        holder.binding.root.setOnClickListener(View.OnClickListener {
            clickListener(item)
        })
    }

    /**
     * The count comes from the filtered list, so it is zero when no category is visible.
     */
    override fun getItemCount() = items.size

    //===================================================================================================
    // Classes
    //===================================================================================================
    /***********************************************************************************************************************
     * ViewHolder class
     **********************************************************************************************************************/
    class ViewHolder(val binding: ItemSettingsTopBinding) : RecyclerView.ViewHolder(binding.root)
}
