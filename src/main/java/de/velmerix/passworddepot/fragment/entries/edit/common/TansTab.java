/*
 * Shows an entry's TAN list on the Edit entry screen and opens a details screen to add or edit
 * TANs. Items come from TansViewModel. Its observer stores them in a StrongRef that the adapter
 * also holds, then refreshes the list and the empty placeholder. createViewModel must run before
 * onCreateView, which reads the view model directly.
 */
package de.velmerix.passworddepot.fragment.entries.edit.common;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import de.velmerix.passworddepot.R;
import de.velmerix.passworddepot.adapter.tans.TansAdapter;
import de.velmerix.passworddepot.fragment.entries.edit.EntryTabBaseFragment;
import de.velmerix.passworddepot.model.helper.StrongRef;
import de.velmerix.passworddepot.model.tan.TanItem;
import de.velmerix.passworddepot.model.tan.TanItems;
import de.velmerix.passworddepot.viewModel.TansViewModel;

/**
 * Implementation of the "Tans" tab on the Edit entry screen
 */
public class TansTab extends EntryTabBaseFragment{
	/**
	 * Holder shared with TansAdapter, so replacing its data and calling notifyDataSetChanged is
	 * enough for the adapter to see new items; it stays null until the view model first emits.
	 */
	private final StrongRef<TanItems> fields = new StrongRef<>(null);
	private TansAdapter adapter;
	private View emptyContainer;
	private TansViewModel viewModel;

	/**
	 * Tapping a TAN opens its details with the whole TAN collection; list changes reported by the
	 * adapter refresh the placeholder.
	 */
	private final TansAdapter.OnItemSetChanged setChangedListener = new TansAdapter.OnItemSetChanged() {
		@Override
		public void onItemSelected(@NonNull TanItem tanItem) {
			if (fields.getData() == null)
				return;
			getMainManager().getNavigation().addScreen(TanDetailsFragment.
					Companion.createFragment(fields.getData(), tanItem));
		}

		@Override
		public void onChanged() {
			updateBackgroundState();
		}
	};

	@Override
	public void createViewModel(Fragment f) {
		viewModel = new ViewModelProvider(f).get(TansViewModel.class);
	}

	@Override
	public ViewModel getViewModel() {
		return viewModel;
	}

	// -----------------------------------------------------------------
	// Life circle
	// -----------------------------------------------------------------
	
	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_edit_tans, container, false);

		emptyContainer = rootView.findViewById(R.id.empty_container);
		adapter = new TansAdapter(fields, setChangedListener);
		RecyclerView recyclerView = rootView.findViewById(R.id.tansContainer);
		recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
		recyclerView.setAdapter(adapter);

		// The observer is tied to the view lifecycle, so it stops when the view is destroyed and a
		// new one registers on the next onCreateView.
		viewModel.getItems().observe(getViewLifecycleOwner(), e -> {
			fields.setData(e);
			adapter.notifyDataSetChanged();
			updateBackgroundState();
		});

		rootView.findViewById(R.id.fab).setOnClickListener(v -> {
			// Until items have arrived there is no collection to add to, so the button does
			// nothing.
			if (fields.getData() == null)
				return;
			// Passing null as the item opens the details screen to create a new TAN.
			getMainManager().getNavigation().addScreen(TanDetailsFragment.Companion.
					createFragment(fields.getData(), null));
		});

		updateBackgroundState();

		return rootView;
	}

	// -----------------------------------------------------------------
	// Api
	// -----------------------------------------------------------------

	private void updateBackgroundState(){
		// The placeholder shows both before data arrives and when the collection is empty.
		boolean state = fields.getData() == null || fields.getData().size() == 0;
		emptyContainer.setVisibility(state ? View.VISIBLE : View.GONE);
	}
}
