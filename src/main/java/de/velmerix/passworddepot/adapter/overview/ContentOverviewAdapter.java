/*
 * Feeds a RecyclerView from a list of OverviewListItem rows by handing view creation and binding
 * to one IOverviewItem per view type. Type and category headers share one header delegate, folders
 * get their own, and the entry kinds listed in the constructor share a single DefaultEntryItem,
 * all looked up in a SparseArray keyed by view type. The row list is kept by reference, not
 * copied.
 */
package de.velmerix.passworddepot.adapter.overview;

import android.content.Context;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import de.velmerix.passworddepot.EntryType;
import de.velmerix.passworddepot.adapter.overview.entries.DefaultEntryItem;
import de.velmerix.passworddepot.adapter.overview.entries.FolderItem;
import de.velmerix.passworddepot.adapter.overview.entries.HeaderItem;

import java.util.List;

/**
 * Displays a list of {@link OverviewListItem}, choosing the view per entry type
 */
public class ContentOverviewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<OverviewListItem> items;
    /**
     * Keys are EntryType ordinals plus TYPE_HEADER; a view type with no key makes both creation
     * and binding throw.
     */
    private SparseArray<IOverviewItem> entryAdapters = new SparseArray<>();
    /**
     * Negative, so it can never equal an enum ordinal, which starts at 0.
     */
    private static final int TYPE_HEADER = -1;


    public ContentOverviewAdapter(Context context, List<OverviewListItem> items,
                                  SelectionInfo selectionInfo, OnEntryActionsListener onActionsListener) {

        this.items = items;

        // One instance serves every non-folder type below, so any state it keeps is shared across
        // them.
        DefaultEntryItem adapter = new DefaultEntryItem(selectionInfo, onActionsListener);

        entryAdapters.put(TYPE_HEADER, new HeaderItem());
        entryAdapters.put(EntryType.Folder.ordinal(), new FolderItem(context, selectionInfo, onActionsListener));
        entryAdapters.put(EntryType.Password.ordinal(), adapter);
        entryAdapters.put(EntryType.CreditCard.ordinal(), adapter);
        entryAdapters.put(EntryType.License.ordinal(), adapter);
        entryAdapters.put(EntryType.Identity.ordinal(), adapter);
        entryAdapters.put(EntryType.Information.ordinal(), adapter);
        entryAdapters.put(EntryType.ECCard.ordinal(), adapter);
        entryAdapters.put(EntryType.RDP.ordinal(), adapter);
        entryAdapters.put(EntryType.TeamViewer.ordinal(), adapter);
        entryAdapters.put(EntryType.PuTTYConnection.ordinal(), adapter);
        entryAdapters.put(EntryType.Certificate.ordinal(), adapter);
        entryAdapters.put(EntryType.Custom.ordinal(), adapter);
        entryAdapters.put(EntryType.Document.ordinal(), adapter);
        entryAdapters.put(EntryType.Unknown.ordinal(), adapter);
        entryAdapters.put(EntryType.PassKey.ordinal(), adapter);
    }


    @Override
    public int getItemViewType(int position) {
        OverviewListItem item = items.get(position);
        // The item type is checked before getType() is reached, which matters because category
        // headers carry no entry type and getType() returns null for them.
        return item.getItemType() == OverviewListItem.ItemType.TypeHeader ||
                item.getItemType() == OverviewListItem.ItemType.CategoryHeader ? TYPE_HEADER : items.get(position).getType().ordinal();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        IOverviewItem adapter = entryAdapters.get(viewType);
        if (adapter != null) {
            return adapter.createView(parent);
        }

        throw new IllegalStateException("Unknown Type");
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The delegate is looked up again from the row's view type, so it is the same one that
        // created the holder.
        IOverviewItem adapter = entryAdapters.get(getItemViewType(position));
        if (adapter != null) {
            adapter.bindView(holder, items.get(position), position);
        } else {
            throw new IllegalStateException("Unknown Type");
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty rather than failing.
        return items == null ? 0 : items.size();
    }
}
