/*
 * Lists an entry's custom fields in a RecyclerView and opens the details screen to edit a tapped
 * field or to add one through the floating button. The field context comes from
 * CustomFieldsViewModel, which is scoped to the parent fragment in createViewModel. That call must
 * come before onCreateView, which observes the view model. Each emitted context is put into a
 * StrongRef that is also handed to the adapter, and then the list and its empty placeholder are
 * refreshed. The read-only flag hides the add button.
 */
package de.velmerix.passworddepot.fragment.entries.edit.password;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.jetbrains.annotations.NotNull;

import de.velmerix.passworddepot.R;
import de.velmerix.passworddepot.adapter.customFields.CustomFieldsAdapter;
import de.velmerix.passworddepot.fragment.entries.edit.EntryTabBaseFragment;
import de.velmerix.passworddepot.fragment.entries.edit.password.data.CustomFieldContext;
import de.velmerix.passworddepot.fragment.entries.edit.password.data.CustomFieldItemData;
import de.velmerix.passworddepot.model.helper.StrongRef;
import de.velmerix.passworddepot.viewModel.CustomFieldsViewModel;

public class CustomFieldsTab extends EntryTabBaseFragment {
    private CustomFieldsViewModel viewModel;
    @Override
    public void createViewModel(@NotNull Fragment parentFragment) {
        viewModel = new ViewModelProvider(parentFragment).get(CustomFieldsViewModel.class);
    }

    @Override
    public ViewModel getViewModel() {
        return viewModel;
    }

    private View emptyContainer;
    /**
     * Created once with null and given to the adapter, so later contexts are swapped in with
     * setData rather than by building a new adapter.
     */
    private final StrongRef<CustomFieldContext> fieldsContext = new StrongRef<>(null);

    private final CustomFieldsAdapter.OnItemSetChanged setChangedListener = new CustomFieldsAdapter.OnItemSetChanged() {
        @Override
        public void onItemSelected(@NonNull CustomFieldItemData data) {
            // Taps that arrive before any context has been delivered are ignored.
            if (fieldsContext.getData() == null)
                return;

            getMainManager().getNavigation().addScreen(CustomFieldDetailsFragment.
                    createFragment(fieldsContext.getData(), data));
        }

        @Override
        public void onChanged() {
            updateBackgroundState();
        }
    };

    private CustomFieldsAdapter adapter;

    private View fab;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_edit_custom_fields, container, false);

        emptyContainer = view.findViewById(R.id.empty_container);

        adapter = new CustomFieldsAdapter(fieldsContext, setChangedListener);

        RecyclerView listView = view.findViewById(R.id.fieldsContainer);
        listView.setAdapter(adapter);
        listView.setLayoutManager(new LinearLayoutManager(getContext()));

        fab = view.findViewById(R.id.fab);
        fab.setOnClickListener(view1 -> {
            if (fieldsContext.getData() == null)
                return;

            getMainManager().getNavigation().addScreen(CustomFieldDetailsFragment.
                    createFragment(fieldsContext.getData(), null));
        });

        // The context is stored before notifyDataSetChanged, so the adapter rebinds against the
        // new data and the placeholder check sees the new item count.
        viewModel.customFieldsContext.observe(getViewLifecycleOwner(), customFieldContext -> {
            fieldsContext.setData(customFieldContext);
            adapter.notifyDataSetChanged();
            updateBackgroundState();
        });

        viewModel.isReadOnly.observe(getViewLifecycleOwner(), readOnly -> {
                fab.setVisibility(readOnly ? View.GONE : View.VISIBLE);
        });

        // With no context yet the data is null, so this initial call shows the empty placeholder.
        updateBackgroundState();

        return view;
    }

    /**
     * Example: with a null context or 0 table items the placeholder is visible, and with 3 items
     * it is gone.
     */
    private void updateBackgroundState() {
        emptyContainer.setVisibility(fieldsContext.getData() == null ||
                fieldsContext.getData().getTableItems().size() == 0 ? View.VISIBLE : View.GONE);
    }
}
