package de.velmerix.passworddepot.adapter.overview;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Interface for items with different types that could be displayed in overview adapter
 */
public interface IOverviewItem {
    /**
     * Fills the holder's data from the item
     */
    void bindView(RecyclerView.ViewHolder holder, OverviewListItem item, int position);

    /**
     * Creates {@link RecyclerView.ViewHolder} to display the data
     */
    RecyclerView.ViewHolder createView(ViewGroup parent);
}
