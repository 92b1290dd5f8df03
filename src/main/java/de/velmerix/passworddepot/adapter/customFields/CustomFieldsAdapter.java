/*
 * Shows the custom fields of a CustomFieldContext as a RecyclerView list, one row per table item
 * with its name and visible value. The context is read through the StrongRef on every bind, count
 * and click, not cached. A row tap passes the item to the listener only while the context is
 * editable. The remove control deletes the item from the context, updates the list and then calls
 * onChanged.
 */
package de.velmerix.passworddepot.adapter.customFields;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import de.velmerix.passworddepot.R;
import de.velmerix.passworddepot.fragment.entries.edit.password.data.CustomFieldContext;
import de.velmerix.passworddepot.fragment.entries.edit.password.data.CustomFieldItemData;
import de.velmerix.passworddepot.model.helper.StrongRef;

public class CustomFieldsAdapter extends RecyclerView.Adapter<CustomFieldsAdapter.ViewHolder> {

    /**
     * Dereferenced on each use; getItemCount treats a null reference or null data as an empty
     * list.
     */
    private final StrongRef<CustomFieldContext> fieldsContext;
    /**
     * May be null; each call site checks it before invoking a callback.
     */
    private final OnItemSetChanged changeListener;

    public CustomFieldsAdapter(StrongRef<CustomFieldContext> fieldsContext, OnItemSetChanged changeListener) {
        this.fieldsContext = fieldsContext;
        this.changeListener = changeListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_custom_field, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // position indexes getTableItems directly, the same list getItemCount sizes, so it is in
        // range at bind time.
        final CustomFieldItemData data = fieldsContext.getData().getTableItems().get(position);
        holder.nameView.setText(data.getItem().getName());
        holder.valueView.setText(data.getVisibleValue());
        // GONE rather than INVISIBLE, so the remove control takes no space in read-only rows.
        holder.removeButton.setVisibility(fieldsContext.getData().isEditable() ? View.VISIBLE : View.GONE);

        holder.itemView.setOnClickListener(v -> {
            // position is the value captured when this row was bound; a tap that comes after
            // removals left it past the end is ignored.
            if (position >= getItemCount()) return;
            if (!fieldsContext.getData().isEditable()) return;
            if (changeListener != null) {
                changeListener.onItemSelected(data);
            }
        });

        holder.removeButton.setOnClickListener(v -> {
            // getAdapterPosition is the holder's current index, which can differ from the
            // bind-time position once earlier rows were removed; NO_POSITION covers a holder that
            // is detached or waiting for layout.
            final int pos = holder.getAdapterPosition();
            if (pos == RecyclerView.NO_POSITION || pos >= getItemCount()) return;
            if (fieldsContext.getData() == null) return;

            // The data is removed first so the notifications below see the new count. For example,
            // removing index 1 of 5 leaves 4 items, and the rows from index 1 on are rebound so
            // their captured data matches their shifted positions.
            fieldsContext.getData().remove(pos);
            notifyItemRemoved(pos);
            notifyItemRangeChanged(pos, getItemCount());

            // Fires only after both the data and the list have been updated.
            if (changeListener != null) {
                changeListener.onChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        if (fieldsContext == null) return 0;
        if (fieldsContext.getData() == null) return 0;
        return fieldsContext.getData().getTableItems().size();
    }

      class ViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        TextView valueView;
        View removeButton;

        ViewHolder(View view) {
            super(view);
            nameView = view.findViewById(R.id.name_view);
            valueView = view.findViewById(R.id.value_view);
            removeButton = view.findViewById(R.id.removeContainer);
        }
    }

    /**
     * onItemSelected reports a tapped row in editable mode; onChanged reports a removal.
     */
    public interface OnItemSetChanged {
        void onItemSelected(CustomFieldItemData data);

        void onChanged();
    }
}
