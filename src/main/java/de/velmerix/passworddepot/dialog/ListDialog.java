/*
 * Shows a titled list of strings in an AlertDialog and hands the tapped string to a listener.
 * setData copies the items into the dialog's own list and stores the title resource and listener.
 * It must run before the dialog is created, since getString needs a real string resource id.
 */
package de.velmerix.passworddepot.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import de.velmerix.passworddepot.R;
import de.velmerix.passworddepot.adapter.common.ListRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ListDialog extends DialogFragment {
    private final ArrayList<String> categories = new ArrayList<>();

    private OnItemSelectedListener listener;

    private int title;

    /**
     * Old entries are cleared first, so a second call replaces the list instead of appending to
     * it.
     */
    public void setData(List<String> data, int title, OnItemSelectedListener listener) {
        this.categories.clear();
        this.categories.addAll(data);
        this.listener = listener;
        this.title = title;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        final Context context = getContext();
        if (context == null) {
            return super.onCreateDialog(savedInstanceState);
        }

        // A tap closes the dialog first and then reports the item at the tapped position. The
        // lambda returns null only to satisfy the adapter's callback type.
        final ListRecyclerAdapter adapter = new ListRecyclerAdapter(categories, position -> {
            dismiss();

            if (listener != null) {
                listener.onSelected(categories.get(position));
            }

            return null;
        });

        final DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        // requireNonNull makes a missing divider drawable fail at once with a NullPointerException
        // instead of passing null to the decoration.
        dividerItemDecoration.setDrawable(Objects.requireNonNull(ContextCompat.getDrawable(getContext(), R.drawable.divider)));

        RecyclerView recyclerView = new RecyclerView(getContext());
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(dividerItemDecoration);

        return new AlertDialog.Builder(context, R.style.CustomDialogTheme)
                .setTitle(getString(title))
                .setView(recyclerView)
                .create();
    }

    public interface OnItemSelectedListener {
        void onSelected(String item);
    }
}
