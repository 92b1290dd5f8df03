/*
 * Binds a folder entry into a row of the overview list: createView inflates the folder layout into
 * a FolderViewHolder, and bindView fills it with the folder's image, id and a summary of its
 * contents. Taps and long presses go to the shared OnEntryActionsListener. The shared
 * SelectionInfo controls the checkbox the same way as in the default entry rows.
 */
package de.velmerix.passworddepot.adapter.overview.entries;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import de.velmerix.passworddepot.R;
import de.velmerix.passworddepot.adapter.overview.IOverviewItem;
import de.velmerix.passworddepot.adapter.overview.OnEntryActionsListener;
import de.velmerix.passworddepot.adapter.overview.OverviewListItem;
import de.velmerix.passworddepot.adapter.overview.SelectionInfo;
import de.velmerix.passworddepot.model.info2items.Info2Item;
import de.velmerix.passworddepot.utils.EntryHelper;

public class FolderItem implements IOverviewItem {

    /**
     * Used only to format the folder summary string in bindView.
     */
    private Context context;
    private SelectionInfo selectionInfo;
    private OnEntryActionsListener listener;


    public FolderItem(Context context,
                      SelectionInfo selectionInfo,
                      OnEntryActionsListener listener) {
        this.context = context;
        this.selectionInfo = selectionInfo;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder createView(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new FolderViewHolder(inflater.inflate(R.layout.item_entry_folder, parent, false));
    }

    @Override
    public void bindView(RecyclerView.ViewHolder holder, OverviewListItem model, int position) {
        if (!(holder instanceof FolderViewHolder)) {
            throw new IllegalStateException("Wrong cast of ViewHolder");
        }
        FolderViewHolder h = (FolderViewHolder) holder;

        Info2Item item = model.getItem();

        // The summary gets two counts: the subgroups, and the sub-items minus the subgroups. For
        // example, 2 groups among 5 items give the arguments 2 and 3.
        h.secondaryText.setText(context.getString(R.string.folder_item_details,
                item.getSubItems().getGroupsCount(),
                item.getSubItems().getItemsCount() - item.getSubItems().getGroupsCount()
        ));

        EntryHelper.INSTANCE.setEntryImage(h.icon, item);
        h.name.setText(item.getId());
        h.icon.setOnClickListener(v -> listener.onItemIconSelected(item));

        h.itemView.setOnClickListener(v -> listener.onItemSelected(item, position));
        h.itemView.setLongClickable(true);
        // A long press reports an icon selection, just like a tap on the icon. Returning true
        // consumes the long press, so the click listener does not fire as well.
        h.itemView.setOnLongClickListener(v -> {
            listener.onItemIconSelected(item);
            return true;
        });

        // The checked state and click handler are reset on every bind, even when the checkbox is
        // hidden, because holders are recycled across rows.
        h.checkbox.setVisibility(
                this.selectionInfo.mode == SelectionInfo.Mode.Select ? View.VISIBLE : View.GONE
        );
        h.checkbox.setChecked(this.selectionInfo.isChecked(item));
        h.checkbox.setOnClickListener(v -> listener.onItemSelected(item, position));

    }

    /**
     * Holds the views of the folder layout; the secondary text is the view with id info.
     */
    private class FolderViewHolder extends RecyclerView.ViewHolder {

        private CheckBox checkbox;
        private ImageView icon;
        private TextView name;
        private TextView secondaryText;

        FolderViewHolder(View itemView) {
            super(itemView);

            checkbox = itemView.findViewById(R.id.checkbox);
            icon = itemView.findViewById(R.id.icon);
            name = itemView.findViewById(R.id.name);
            secondaryText = itemView.findViewById(R.id.info);
        }
    }
}
