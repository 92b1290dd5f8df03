/*
 * Shows a list of TAN items held in a StrongRef<TanItems>. Each row has the item's number and its
 * value masked as a password, and a tap reports the item. The remove button deletes the item from
 * the shared list in place and notifies the OnItemSetChanged listener. The list is read through
 * the reference on each call rather than kept in the adapter.
 */
package de.velmerix.passworddepot.adapter.tans;

import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import de.velmerix.passworddepot.R;
import de.velmerix.passworddepot.model.helper.StrongRef;
import de.velmerix.passworddepot.model.tan.TanItem;
import de.velmerix.passworddepot.model.tan.TanItems;

public class TansAdapter extends RecyclerView.Adapter<TansAdapter.ViewHolder> {

    private final StrongRef<TanItems> fields;
    private final OnItemSetChanged changeListener;

    public TansAdapter(final StrongRef<TanItems> fields, OnItemSetChanged listener) {
        this.fields = fields;
        this.changeListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View v = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.item_tan, parent, false);

        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The row click listener captures this bound position, which is refreshed only when the
        // row is bound again.
        final TanItem item = fields.getData().getItems(position);

        holder.numberView.setText(item.getSNumber());
        holder.nameView.setText(item.getValue());
        // Masks the TAN value with dots while the number stays readable.
        holder.nameView.setTransformationMethod(PasswordTransformationMethod.getInstance());

        holder.itemView.setOnClickListener(v -> {
            // Ignores the tap when the list has shrunk since binding and the captured position is
            // now past its end.
            if (position >= getItemCount()) return;
            if (changeListener != null) changeListener.onItemSelected(item);
        });

        holder.removeButton.setOnClickListener(v -> {
            // Uses the holder's current position rather than the bound one, because earlier
            // removals shift rows. NO_POSITION means the row is no longer tied to the data.
            final int pos = holder.getAdapterPosition();
            if (pos == RecyclerView.NO_POSITION || pos >= getItemCount()) return;
            if (fields.getData() == null) return;
            fields.getData().getItems().remove(pos);
            notifyItemRemoved(pos);
            // Rebinds the rows from pos to the end, so their captured positions match the shifted
            // list.
            notifyItemRangeChanged(pos, getItemCount());
            if (changeListener != null) changeListener.onChanged();
        });
    }

    @Override
    public int getItemCount() {
        // A null reference or null data counts as an empty list.
        if (fields == null) return 0;
        return fields.getData() == null ? 0 : fields.getData().size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView numberView;
        TextView nameView;
        View removeButton;

        ViewHolder(View itemView) {
            super(itemView);

            numberView = itemView.findViewById(R.id.number_view);
            nameView = itemView.findViewById(R.id.name_view);
            removeButton = itemView.findViewById(R.id.removeContainer);
        }
    }

    public interface OnItemSetChanged {
        void onItemSelected(TanItem item);
        void onChanged();
    }
}
