/*
 * Edits the general fields of an identity entry: the layout is bound to a view model owned by the
 * parent fragment, so createViewModel must run before onCreateView dereferences it. LiveData
 * observers push the icon, the entry image and the birthday from the view model into the views.
 * Icon clicks and date picks write back into the same view model, which fires those observers
 * again. The category field autocompletes from the open file's categories, and a touch that
 * isTappedByArrow accepts opens the same list in a dialog instead.
 */
package de.velmerix.passworddepot.fragment.entries.edit.identity;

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
import de.velmerix.passworddepot.GeneralIdentityBinding;
import de.velmerix.passworddepot.R;
import de.velmerix.passworddepot.dialog.ChooseIconDialog;
import de.velmerix.passworddepot.dialog.ListDialog;
import de.velmerix.passworddepot.fragment.entries.edit.EntryTabBaseFragment;
import de.velmerix.passworddepot.utils.EntryHelper;
import de.velmerix.passworddepot.utils.ResourcesHelper;
import de.velmerix.passworddepot.utils.UIElementsHelper;
import de.velmerix.passworddepot.utils.WebHelper;
import de.velmerix.passworddepot.viewModel.IdentityGeneralTabViewModel;
import de.velmerix.passworddepot.views.UserInteractionAutoCompleteTextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class GeneralIdentityTab extends EntryTabBaseFragment {
    /**
     * Assigned in onCreateView; every observer and listener below reads it, so none of them may
     * run before inflation.
     */
    private GeneralIdentityBinding binding;
    /**
     * Requested with the parent as owner, so the value outlives this tab's view and is handed back
     * unchanged when the view is rebuilt.
     */
    private IdentityGeneralTabViewModel viewModel;

    private ArrayAdapter<String> categoriesAdapter;
    /**
     * Backs categoriesAdapter and is also handed to ListDialog, so typing suggestions and the
     * dialog always offer the same entries.
     */
    private final List<String> categoriesList = new ArrayList<>();

    @Override
    public void createViewModel(@NonNull Fragment parent) {
        // Precondition for onCreateView, which calls binding.setViewModel and observe on this
        // field.
        viewModel = new ViewModelProvider(parent).get(IdentityGeneralTabViewModel.class);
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
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_create_identity_general, container, false);
        binding.setViewModel(viewModel);

        // Observers are tied to the view lifecycle, so they detach when the view is destroyed and
        // re-register on the next onCreateView.
        viewModel.iconPosition.observe(
            getViewLifecycleOwner(),
            iconPosition -> EntryHelper.INSTANCE.setEntryImageByPosition(
                binding.folderIcon,
                EntryType.Identity,
                iconPosition
            )
        );

        // Shares folderIcon with the iconPosition observer, so whichever LiveData emits last
        // decides the picture; a null item falls back to the identity default image.
        viewModel.infoItem.observe(
            getViewLifecycleOwner(),
            info2Item -> {
                if (info2Item == null) {
                    binding.folderIcon.setImageResource(ResourcesHelper.getEntryDefaultImage(EntryType.Identity));
                } else {
                    EntryHelper.INSTANCE.setEntryImage(binding.folderIcon, info2Item);
                }
            }
        );

        viewModel.birthdayCalendar.observe(
            getViewLifecycleOwner(),
            date -> setDate(date, binding.birthInput)
        );

        binding.folderIcon.setOnClickListener(v -> {
            // The dialog opens at the current position; the lambda stores the pick, which redraws
            // the icon through the observer above, and returns null only to satisfy the callback's
            // return type.
            final ChooseIconDialog dialog = ChooseIconDialog.Companion.createDialog(viewModel.iconPosition.getValue(), (value) -> {
                viewModel.iconPosition.setValue(value);
                return null;
            });
            dialog.show(getChildFragmentManager(), "dialog");
        });

        // The list field survives view recreation, so clearing first keeps categories from
        // doubling each time the view is rebuilt.
        categoriesList.clear();
        categoriesList.addAll(getMainManager().getModelManager().getFile().getCategories());

        categoriesAdapter = new ArrayAdapter<>(
            requireContext(),
            android.R.layout.select_dialog_item,
            categoriesList
        );

        // A threshold of 1 shows suggestions after the first typed character.
        binding.categoryInput.setThreshold(1);
        binding.categoryInput.setAdapter(categoriesAdapter);
        binding.categoryInput.setOnTouchListener(onCategoryDropdownTouched);

        binding.buttonOpenSite.setOnClickListener(v -> {
            final String site = viewModel.website.getValue();
            // A null or empty website opens nothing.
            if (site != null && !site.isEmpty()) {
                WebHelper.openInDefaultBrowser(getContext(), site);
            }
        });

        // The focus listener opens the picker on the tap that gives the field focus, and the click
        // listener covers later taps while it already has focus.
        binding.birthInput.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                showBirthSelector();
            }
        });
        binding.birthInput.setOnClickListener(v -> showBirthSelector());

        return binding.getRoot();
    }

    private void showBirthSelector() {
        Calendar actual = viewModel.birthdayCalendar.getValue();
        // No stored birthday means no starting date for the picker, so nothing opens.
        if (actual == null) return;
        UIElementsHelper.INSTANCE.showDatePickerDialog(this, actual, (newCalendar) -> {
            viewModel.birthdayCalendar.setValue(newCalendar);
            return null;
        });
    }

    /**
     * Arrow touches return true so the text view does not also handle them, but the dialog opens
     * only on ACTION_UP; DOWN and MOVE are swallowed without action. Other touches return false so
     * typing and autocomplete work normally.
     */
    private final View.OnTouchListener onCategoryDropdownTouched = (view, event) -> {
        if (!(view instanceof UserInteractionAutoCompleteTextView)) return false;

        final UserInteractionAutoCompleteTextView textView = (UserInteractionAutoCompleteTextView) view;
        if (isTappedByArrow(event, textView, getResources().getBoolean(R.bool.is_ltr))) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                getMainManager().closeKeyboard();
                final ListDialog dialog = new ListDialog();
                dialog.setData(categoriesList, R.string.dialog_categories_title, (value) -> {
                    // Detaching the adapter around setText keeps the new text from triggering
                    // autocomplete filtering and popping up suggestions; it is reattached so
                    // typing still suggests.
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
