/*
 * Edits the general fields of an information entry: the layout is bound to a view model owned by
 * the parent fragment, so createViewModel must be called before onCreateView. Observers redraw the
 * entry icon from the view model, and the icon dialog writes its choice back into it. The category
 * field autocompletes from the open file's categories, and a touch that isTappedByArrow accepts
 * opens the same list in a dialog.
 */
package de.velmerix.passworddepot.fragment.entries.edit.info;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import de.velmerix.passworddepot.EntryType;
import de.velmerix.passworddepot.GeneralInfoBinding;
import de.velmerix.passworddepot.R;
import de.velmerix.passworddepot.dialog.ChooseIconDialog;
import de.velmerix.passworddepot.dialog.ListDialog;
import de.velmerix.passworddepot.fragment.entries.edit.EntryTabBaseFragment;
import de.velmerix.passworddepot.utils.EntryHelper;
import de.velmerix.passworddepot.utils.ResourcesHelper;
import de.velmerix.passworddepot.viewModel.InfoGeneralTabViewModel;
import de.velmerix.passworddepot.views.UserInteractionAutoCompleteTextView;

import java.util.ArrayList;
import java.util.List;

public class GeneralInfoTab extends EntryTabBaseFragment {
    private GeneralInfoBinding binding;
    private InfoGeneralTabViewModel viewModel;
    private ArrayAdapter<String> categoriesAdapter;
    /**
     * Shared by the adapter and ListDialog, so both offer identical categories.
     */
    private final List<String> categoriesList = new ArrayList<>();

    @Override
    public void createViewModel(@NonNull Fragment parent) {
        // Requested with the parent as owner, so its state outlives this tab's view.
        viewModel = new ViewModelProvider(parent).get(InfoGeneralTabViewModel.class);
    }

    @Override
    public ViewModel getViewModel() {
        return viewModel;
    }

    @Override
    public View onCreateView(
        @NonNull LayoutInflater inflater,
        ViewGroup container,
        Bundle savedInstanceState
    ) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_create_info_general, container, false);
        binding.setViewModel(viewModel);

        // Both observers are bound to the view lifecycle and stop when the view is destroyed.
        viewModel.iconPosition.observe(
            getViewLifecycleOwner(),
            iconPosition -> EntryHelper.INSTANCE.setEntryImageByPosition(
                binding.folderIcon,
                EntryType.Information,
                iconPosition
            )
        );

        // Writes the same folderIcon as the iconPosition observer, so the later emission wins;
        // null falls back to the information default image.
        viewModel.infoItem.observe(
            getViewLifecycleOwner(),
            info2Item -> {
                if (info2Item == null) {
                    binding.folderIcon.setImageResource(ResourcesHelper.getEntryDefaultImage(EntryType.Information));
                } else {
                    EntryHelper.INSTANCE.setEntryImage(binding.folderIcon, info2Item);
                }
            }
        );

        binding.folderIcon.setOnClickListener(v -> {
            // Storing the picked value redraws the icon via the iconPosition observer; returning
            // null only satisfies the callback type.
            final ChooseIconDialog dialog = ChooseIconDialog.Companion.createDialog(viewModel.iconPosition.getValue(), (value) -> {
                viewModel.iconPosition.setValue(value);
                return null;
            });
            dialog.show(getChildFragmentManager(), "dialog");
        });

        // The list field outlives the view, so it is cleared before refilling to avoid duplicates
        // when the view is rebuilt.
        categoriesList.clear();
        categoriesList.addAll(getMainManager().getModelManager().getFile().getCategories());

        categoriesAdapter = new ArrayAdapter<>(
            requireContext(),
            android.R.layout.select_dialog_item,
            categoriesList
        );

        // Suggestions start after one typed character.
        binding.categoryInput.setThreshold(1);
        binding.categoryInput.setAdapter(categoriesAdapter);
        binding.categoryInput.setOnTouchListener(onCategoryDropdownTouched);

        return binding.getRoot();
    }

    /**
     * Arrow touches are consumed (true) but open the dialog only on ACTION_UP; other touches
     * return false so normal text input continues.
     */
    private final View.OnTouchListener onCategoryDropdownTouched = (view, event) -> {
        if (!(view instanceof UserInteractionAutoCompleteTextView)) return false;

        final UserInteractionAutoCompleteTextView textView = (UserInteractionAutoCompleteTextView) view;
        if (isTappedByArrow(event, textView, getResources().getBoolean(R.bool.is_ltr))) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                getMainManager().closeKeyboard();
                final ListDialog dialog = new ListDialog();
                dialog.setData(categoriesList, R.string.dialog_categories_title, (value) -> {
                    // Setting text while the adapter is attached would start filtering and show
                    // suggestions, so it is detached for the call and reattached afterwards.
                    textView.setAdapter(null);
                    textView.setText(value);
                    textView.setAdapter(categoriesAdapter);
                });
                dialog.show(getChildFragmentManager(), "dialog");
            }
            return true;
        } else {
            return false;
        }
    };
}
