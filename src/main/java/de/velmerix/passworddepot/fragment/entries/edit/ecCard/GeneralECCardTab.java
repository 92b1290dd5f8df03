/*
 * Shows and edits the general fields of an EC card entry. It follows the same pattern as the
 * credit card tab without a card type spinner: createViewModel must run before onCreateView, which
 * binds the layout to the view model and redraws the icon and expiry field from its LiveData. The
 * icon chooser, the date picker and the category list write their results back into that LiveData,
 * and the observers render them.
 */
package de.velmerix.passworddepot.fragment.entries.edit.ecCard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import de.velmerix.passworddepot.EntryType;
import de.velmerix.passworddepot.GeneralECCardBinding;
import de.velmerix.passworddepot.R;
import de.velmerix.passworddepot.dialog.ChooseIconDialog;
import de.velmerix.passworddepot.dialog.ListDialog;
import de.velmerix.passworddepot.fragment.entries.edit.EntryTabBaseFragment;
import de.velmerix.passworddepot.utils.EntryHelper;
import de.velmerix.passworddepot.utils.ResourcesHelper;
import de.velmerix.passworddepot.utils.UIElementsHelper;
import de.velmerix.passworddepot.utils.WebHelper;
import de.velmerix.passworddepot.viewModel.ECCardTabViewModel;
import de.velmerix.passworddepot.views.UserInteractionAutoCompleteTextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class GeneralECCardTab extends EntryTabBaseFragment {
    private GeneralECCardBinding binding;

    /**
     * Filled from the open file's categories in onCreateView and cleared first, so a recreated
     * view keeps one copy of each category.
     */
    private final List<String> categoriesList = new ArrayList<>();
    private ArrayAdapter<String> categoriesAdapter;

    private ECCardTabViewModel viewModel;

    @Override
    public void createViewModel(Fragment fragment) {
        viewModel = new ViewModelProvider(fragment).get(ECCardTabViewModel.class);
    }

    @Override
    public ViewModel getViewModel() {
        return viewModel;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_create_eccard_general, container, false);
        binding.setViewModel(viewModel);

        // These observers follow the view lifecycle, so they end with the view and are not doubled
        // when it is recreated.
        viewModel.iconPosition.observe(getViewLifecycleOwner(), index ->
                EntryHelper.INSTANCE.setEntryImageByPosition(binding.folderIcon, EntryType.ECCard, index));
        // A null info item shows the EC card default image. Otherwise the info item decides, and
        // the last of the two icon observers to fire wins.
        viewModel.infoItem.observe(getViewLifecycleOwner(), infoItem -> {
            if (infoItem == null) {
                binding.folderIcon.setImageResource(ResourcesHelper.getEntryDefaultImage(EntryType.ECCard));
            } else {
                EntryHelper.INSTANCE.setEntryImage(binding.folderIcon, infoItem);
            }
        });
        viewModel.expiredCalendar.observe(getViewLifecycleOwner(), calendar ->
                setMonthYearDate(calendar, binding.expireInput));

        binding.folderIcon.setOnClickListener((view) -> {
            // The chosen index is stored in iconPosition, and the observer above redraws the icon
            // from it.
            ChooseIconDialog dialog = ChooseIconDialog.Companion.createDialog(viewModel.iconPosition.getValue(), (index) -> {
                viewModel.iconPosition.setValue(index);
                return null;
            });
            dialog.show(getChildFragmentManager(), "dialog");
        });

        categoriesList.clear();
        categoriesList.addAll(getMainManager().getModelManager().getFile().getCategories());
        categoriesAdapter = new ArrayAdapter<>(requireContext(), android.R.layout.select_dialog_item, categoriesList);

        // Suggestions appear after one typed character.
        binding.categoryInput.setThreshold(1);
        binding.categoryInput.setAdapter(categoriesAdapter);
        binding.categoryInput.setOnTouchListener(onCategoryDropdownTouched);

        binding.buttonOpenSite.setOnClickListener((view) -> {
            String url = viewModel.url.getValue();
            // Blank or missing URLs are ignored.
            if (url != null && !url.isEmpty()) {
                WebHelper.openInDefaultBrowser(getContext(), url);
            }
        });

        // Focus covers the first tap on an unfocused field, and the click listener covers later
        // taps.
        binding.expireInput.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus) {
                showExpireSelector();
            }
        });

        binding.expireInput.setOnClickListener((view) -> showExpireSelector());

        return binding.getRoot();
    }

    private void showExpireSelector() {
        Calendar date = viewModel.expiredCalendar.getValue();
        // Without a stored calendar the picker is not shown, so the expiry stays unset.
        if (date == null) {
            return;
        }
        UIElementsHelper.INSTANCE.showDatePickerDialog(this, date, (calendar) -> {
            viewModel.expiredCalendar.setValue(calendar);
            return null;
        });
    }

    private final View.OnTouchListener onCategoryDropdownTouched = (view, event) -> {
        if (view instanceof UserInteractionAutoCompleteTextView) {
            UserInteractionAutoCompleteTextView dropdownView = (UserInteractionAutoCompleteTextView) view;
            // Arrow touches are consumed, and the list dialog opens only on ACTION_UP; other
            // touches fall through to the text view.
            if (isTappedByArrow(event, dropdownView, getResources().getBoolean(R.bool.is_ltr))) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    getMainManager().closeKeyboard();

                    ListDialog dialog = new ListDialog();
                    dialog.setData(categoriesList, R.string.dialog_categories_title, (category -> {
                        // Detaching the adapter stops setText from starting a filter and opening
                        // the suggestion popup.
                        dropdownView.setAdapter(null);
                        dropdownView.setText(category);
                        dropdownView.setAdapter(categoriesAdapter);
                    }));
                    dialog.show(getChildFragmentManager(), "dialog");
                }
                return true;
            }
        }
        return false;
    };
}
