/*
 * Edits an autotype template as an ordered, drag-reorderable list of angle-bracket tokens. The
 * incoming template string is split into tokens when the view is created. The floating button
 * opens a category dialog and then a token dialog, and each chosen token is appended to the list.
 * On ok, the tokens are joined back into one string, handed to the open file's addAutoComplete,
 * and posted to AdditionalSharedViewModel before the screen closes.
 */
package de.velmerix.passworddepot.fragment.entries.edit.common;

import android.graphics.drawable.NinePatchDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.h6ah4i.android.widget.advrecyclerview.animator.DraggableItemAnimator;
import com.h6ah4i.android.widget.advrecyclerview.draggable.RecyclerViewDragDropManager;

import de.velmerix.passworddepot.R;
import de.velmerix.passworddepot.adapter.autocomplete.TemplatesAdapter;
import de.velmerix.passworddepot.dialog.TemplateCategoryDialog;
import de.velmerix.passworddepot.dialog.TemplateListDialog;
import de.velmerix.passworddepot.fragment.TextToolbarFragment;
import de.velmerix.passworddepot.fragment.entries.edit.common.data.TemplateCategory;
import de.velmerix.passworddepot.model.info2items.Info2Item;
import de.velmerix.passworddepot.model.psw.PswField;
import de.velmerix.passworddepot.viewModel.AdditionalSharedViewModel;

import java.util.ArrayList;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/*
	A simple {@link Fragment} subclass for editing of autotype templates.
 */
public class EditTemplatesFragment extends TextToolbarFragment {
	private static final String KEY_TEMPLATE = "key_template";
	/**
	 * Entry being edited; its fields supply the Custom category, and while it is null the add
	 * button does nothing.
	 */
	private Info2Item item;
	/**
	 * Token list shared with TemplatesAdapter, so additions and drag reorders here are what ok
	 * later joins.
	 */
	private final ArrayList<String> templates = new ArrayList<>();
	private View emptyContainer;
	/**
	 * Kept so the add callback can notify the RecyclerView of insertions through the drag wrapper.
	 */
	private RecyclerView.Adapter wrappedAdapter;

	public static EditTemplatesFragment createFragment(String template, Info2Item item){
		Bundle bundle = new Bundle();
		bundle.putString(KEY_TEMPLATE, template);
		EditTemplatesFragment fragment = new EditTemplatesFragment();
		fragment.setArguments(bundle);
		fragment.item = item;
		return fragment;
	}

	// -----------------------------------------------------------------
	// Life circle
	// -----------------------------------------------------------------

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View rootView  = inflater.inflate(R.layout.fragment_edit_templates, container, false);
		if (getActivity() != null)
			getActivity().setTitle(R.string.edit_templates_title);

		setHasOptionsMenu(true);
		emptyContainer = rootView.findViewById(R.id.empty_container);
		rootView.findViewById(R.id.fab).setOnClickListener(fabListener);

		// fillTemplates clears the list and re-reads the arguments, so recreating the view
		// discards unsaved edits.
		fillTemplates();
		RecyclerViewDragDropManager dragMgr = new RecyclerViewDragDropManager();

		final NinePatchDrawable drawable = (NinePatchDrawable) ContextCompat.getDrawable(requireContext(), R.drawable.material_shadow_z3);
		dragMgr.setDraggingItemShadowDrawable(drawable);

		// The adapter calls back on its own list changes so the empty placeholder stays in sync;
		// the callback returns null to satisfy a Kotlin Unit function type.
		final TemplatesAdapter adapter = new TemplatesAdapter(templates, () -> {
			updateBackgroundState();
			return null;
		});

		wrappedAdapter = dragMgr.createWrappedAdapter(adapter);
		final DraggableItemAnimator animator = new DraggableItemAnimator();

		final RecyclerView recyclerView = rootView.findViewById(R.id.templatesContainer);
		recyclerView.setAdapter(wrappedAdapter);  // requires *wrapped* adapter
		recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
		recyclerView.setItemAnimator(animator);

		// Attached after the adapter and layout manager are set on the RecyclerView.
		dragMgr.attachRecyclerView(recyclerView);

		updateBackgroundState();

		return rootView;
	}

	@Override
	public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
		inflater.inflate(R.menu.edit_entry_menu, menu);
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public boolean onOptionsItemSelected(@NonNull MenuItem item) {
		switch (item.getItemId()){
			case R.id.ok: {
				StringBuilder builder = new StringBuilder();
				// Tokens are joined with no separator in the current list order, for example
				// ["<USER>", "<TAB>", "<PASS>"] becomes "<USER><TAB><PASS>".
				for (String str : templates)
					builder.append(str);
				String result = builder.toString();
				getMainManager().getModelManager().getFile().addAutoComplete(result);

				final AdditionalSharedViewModel model = new ViewModelProvider(Objects.requireNonNull(getActivity()))
						.get(AdditionalSharedViewModel.class);
				model.getCreatedTemplate().setValue(result);
				closeScreen();
				return true;
			}
			default:
				return false;
		}
	}


	// -----------------------------------------------------------------
	// Listeners
	// -----------------------------------------------------------------

	private final View.OnClickListener fabListener = v -> {
		if (item == null)
			return;

		// The boolean tells the category dialog whether the entry has any fields to offer as
		// Custom tokens.
		TemplateCategoryDialog.Companion.createDialog(item.getFields().size() > 0, cat -> {
			ArrayList<TemplateListDialog.Data> list = getTemplatesList(cat, item);
			// An empty list, such as Custom with only unnamed fields, opens no second dialog.
			if (list.isEmpty())
				return null;

			final TemplateListDialog dialog = TemplateListDialog.Companion.createDialog(list, data -> {
				templates.add(new String(data.getData()));
				if (wrappedAdapter != null)
					wrappedAdapter.notifyItemInserted(templates.size() - 1);
				updateBackgroundState();

				return null;
			});
			dialog.show(getChildFragmentManager(), "dialog");
			return null;
		}).show(getChildFragmentManager(), "dialog");
	};

	// -----------------------------------------------------------------
	// Api
	// -----------------------------------------------------------------

	private void updateBackgroundState(){
		// The placeholder is visible exactly when no tokens remain.
		emptyContainer.setVisibility(templates.isEmpty() ? View.VISIBLE : View.GONE);
	}

	private void fillTemplates(){
		templates.clear();
		final Bundle args = getArguments();
		if (args == null)
			return;

		final String baseTemplates = args.getString(KEY_TEMPLATE, null);
		if (baseTemplates == null)
			return;

		// The reluctant group ends each token at its first closing bracket, and text outside
		// brackets is dropped: "abc<USER>x<TAB>" yields "<USER>" and "<TAB>".
		final Pattern pattern = Pattern.compile("<(.+?)>");
		Matcher matcher = pattern.matcher(baseTemplates);
		while (matcher.find())
			templates.add(String.format("<%s>", matcher.group(1)));
	}

	/**
	 * Builds the choices for one category, each with a label and the token text to insert.
	 */
	private ArrayList<TemplateListDialog.Data> getTemplatesList(TemplateCategory cat,
														  Info2Item item){
		ArrayList<TemplateListDialog.Data> list = new ArrayList<>();
		switch (cat){
			case Common: {
				list.add(new TemplateListDialog.Data("<USER>"));
				list.add(new TemplateListDialog.Data("<TAB>"));
				list.add(new TemplateListDialog.Data("<PASS>"));
				list.add(new TemplateListDialog.Data("<CLEAR>"));
				list.add(new TemplateListDialog.Data("<ENTER>"));
				list.add(new TemplateListDialog.Data("<SPACE>"));
				list.add(new TemplateListDialog.Data("<TOTP>"));
				return list;
			}
			case Delay:{
				// The label shows a readable duration while the token carries milliseconds, for
				// example "1s" inserts "<DELAY=1000>".
				list.add(new TemplateListDialog.Data("100ms", "<DELAY=100>"));
				list.add(new TemplateListDialog.Data("500ms", "<DELAY=500>"));
				list.add(new TemplateListDialog.Data("1s", "<DELAY=1000>"));
				list.add(new TemplateListDialog.Data("5s", "<DELAY=5000>"));
				list.add(new TemplateListDialog.Data("10s", "<DELAY=10000>"));
				list.add(new TemplateListDialog.Data("30s", "<DELAY=30000>"));
				return list;
			}
			case Desktop:{
				list.add(new TemplateListDialog.Data("<ARROW_LEFT>"));
				list.add(new TemplateListDialog.Data("<ARROW_RIGHT>"));
				list.add(new TemplateListDialog.Data("<ARROW_UP>"));
				list.add(new TemplateListDialog.Data("<ARROW_DOWN>"));
				list.add(new TemplateListDialog.Data("<HOME>"));
				list.add(new TemplateListDialog.Data("<END>"));
				list.add(new TemplateListDialog.Data("<DELETE>"));
				list.add(new TemplateListDialog.Data("<BACKSPACE>"));
				return list;
			}
			case Custom:{
				// Each named field becomes a token of its name in brackets; null fields and fields
				// without a name are skipped.
				for (PswField f : item.getFields().getItemList()){
					if (f == null || f.getName() == null)
						continue;

					final String per = String.format("<%s>", f.getName());
					list.add(new TemplateListDialog.Data(per));
				}
				return list;
			}
			default:
				throw new IllegalStateException("Unknown category");
		}
	}
}
