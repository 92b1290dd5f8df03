/*
 * Renders section headers in the overview list. A header reads either a category name, with a
 * fallback string when the category is empty, or a localized name for the entry type.
 */
package de.velmerix.passworddepot.adapter.overview.entries;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import de.velmerix.passworddepot.R;
import de.velmerix.passworddepot.adapter.overview.IOverviewItem;
import de.velmerix.passworddepot.adapter.overview.OverviewListItem;
import de.velmerix.passworddepot.utils.ResourcesHelper;

public class HeaderItem implements IOverviewItem {

    @Override
    public RecyclerView.ViewHolder createView(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new HeaderViewHolder(
                inflater.inflate(R.layout.item_entry_header, parent, false)
        );
    }

    @Override
    public void bindView(RecyclerView.ViewHolder holder, OverviewListItem model, int position) {
        if (!(holder instanceof HeaderViewHolder)) {
            throw new IllegalStateException("Wrong cast of ViewHolder");
        }
        HeaderViewHolder h = (HeaderViewHolder) holder;

        // Without a context no strings can be resolved, so binding stops and the view keeps
        // whatever text it had before.
        Context c = h.category.getContext();
        if (c == null) {
            return;
        }

        String name;
        if (model.getItemType() == OverviewListItem.ItemType.CategoryHeader) {
            // TextUtils.isEmpty is true for null as well as for "", so both cases show the
            // category_empty string.
            name = TextUtils.isEmpty(model.getCategory()) ? c.getString(R.string.category_empty) : model.getCategory();
        } else {
            // Any other header kind is titled by entry type, using a string resource id from
            // ResourcesHelper.
            name = c.getString(ResourcesHelper.getCategoryName(model.getType()));
        }
        h.category.setText(name);

    }


    private class HeaderViewHolder extends RecyclerView.ViewHolder {

        private TextView category;

        HeaderViewHolder(View itemView) {
            super(itemView);

            category = itemView.findViewById(R.id.category);
        }
    }
}
