/*
 * Edits the general fields of a license entry: the layout is bound to a view model owned by the
 * parent fragment, so createViewModel must run before onCreateView. Observers push the icon, entry
 * image, purchase date and expiry date into the views. The two switches and two date pickers write
 * CheckableDate values (an enabled flag plus a Calendar) back into the view model, and each write
 * fires the matching observer again. The category field autocompletes from the open file's
 * categories, with a list dialog opened by touches that isTappedByArrow accepts.
 */
package de.velmerix.passworddepot.fragment.entries.edit.license;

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
import de.velmerix.passworddepot.GeneralLicenseBinding;
import de.velmerix.passworddepot.R;
import de.velmerix.passworddepot.dialog.ChooseIconDialog;
import de.velmerix.passworddepot.dialog.ListDialog;
import de.velmerix.passworddepot.fragment.entries.edit.EntryTabBaseFragment;
import de.velmerix.passworddepot.model.helper.CheckableDate;
import de.velmerix.passworddepot.utils.EntryHelper;
import de.velmerix.passworddepot.utils.ResourcesHelper;
import de.velmerix.passworddepot.utils.UIElementsHelper;
import de.velmerix.passworddepot.utils.WebHelper;
import de.velmerix.passworddepot.viewModel.LicenseGeneralTabViewModel;
import de.velmerix.passworddepot.views.UserInteractionAutoCompleteTextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class GeneralLicenseTab extends EntryTabBaseFragment {
    private GeneralLicenseBinding binding;
    private LicenseGeneralTabViewModel viewModel;

    private ArrayAdapter<String> categoriesAdapter;
    /**
     * Backs the adapter and is passed to ListDialog, so both offer the same categories.
     */
    private final List<String> categoriesList = new ArrayList<>();

    @Override
    public void createViewModel(@NonNull Fragment parent) {
        // Requested with the parent as owner, so date and switch state survive rebuilding this
        // tab's view.
        viewModel = new ViewModelProvider(parent).get(LicenseGeneralTabViewModel.class);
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
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_create_license_general, container, false);
        binding.setViewModel(viewModel);

        // All observers here are bound to the view lifecycle and detach when the view is
        // destroyed.
        viewModel.iconPosition.observe(
            getViewLifecycleOwner(),
            iconPosition -> EntryHelper.INSTANCE.setEntryImageByPosition(
                binding.folderIcon,
                EntryType.License,
                iconPosition
            )
        );

        // Shares folderIcon with the iconPosition observer, so the last emission decides the
        // image; null shows the license default image.
        viewModel.infoItem.observe(
            getViewLifecycleOwner(),
            info2Item -> {
                if (info2Item == null) {
                    binding.folderIcon.setImageResource(ResourcesHelper.getEntryDefaultImage(EntryType.License));
                } else {
                    EntryHelper.INSTANCE.setEntryImage(binding.folderIcon, info2Item);
                }
            }
        );

        // Both date observers receive a whole CheckableDate, so the text field and its switch are
        // refreshed together from one value.
        viewModel.purchaseDate.observe(
            getViewLifecycleOwner(),
            date -> setCheckedDate(date, binding.purchaseDateInput, binding.purchaseSwitch)
        );

        viewModel.expireDate.observe(
            getViewLifecycleOwner(),
            date -> setCheckedDate(date, binding.expireDateInput, binding.expireSwitch)
        );

        binding.folderIcon.setOnClickListener(v -> {
            // Storing the pick redraws the icon through the observer; returning null only
            // satisfies the callback type.
            final ChooseIconDialog dialog = ChooseIconDialog.Companion.createDialog(viewModel.iconPosition.getValue(), (value) -> {
                viewModel.iconPosition.setValue(value);
                return null;
            });
            dialog.show(getChildFragmentManager(), "dialog");
        });

        // Cleared before refilling because the list outlives the view; without it every rebuild
        // would append the categories again.
        categoriesList.clear();
        categoriesList.addAll(getMainManager().getModelManager().getFile().getCategories());

        categoriesAdapter = new ArrayAdapter<>(
            requireContext(),
            android.R.layout.select_dialog_item,
            categoriesList
        );

        // Suggestions appear after the first typed character.
        binding.categoryInput.setThreshold(1);
        binding.categoryInput.setAdapter(categoriesAdapter);
        binding.categoryInput.setOnTouchListener(onCategoryDropdownTouched);

        binding.buttonOpenSite.setOnClickListener(v -> {
            final String site = viewModel.url.getValue();
            // A null or empty URL opens nothing.
            if (site != null && !site.isEmpty()) {
                WebHelper.openInDefaultBrowser(getContext(), site);
            }
        });

        //Date
        binding.purchaseSwitch.setOnCheckedChangeListener((btn, isChecked) -> {
            // Toggling keeps the stored date and only flips the flag; with no stored value yet,
            // today's date is used, e.g. switching on an empty purchase date yields (true, now).
            final CheckableDate old = viewModel.purchaseDate.getValue();
            if (old == null) {
                viewModel.purchaseDate.setValue(new CheckableDate(isChecked, Calendar.getInstance()));
            } else {
                viewModel.purchaseDate.setValue(new CheckableDate(isChecked, old.getDate()));
            }
        });
        binding.expireSwitch.setOnCheckedChangeListener((btn, isChecked) -> {
            final CheckableDate old = viewModel.expireDate.getValue();
            if (old == null) {
                viewModel.expireDate.setValue(new CheckableDate(isChecked, Calendar.getInstance()));
            } else {
                viewModel.expireDate.setValue(new CheckableDate(isChecked, old.getDate()));
            }
        });

        // Focus opens the picker on the tap that focuses the field; the click listener covers
        // later taps while it is already focused.
        binding.purchaseDateInput.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                showPurchaseDateSelector();
            }
        });
        binding.purchaseDateInput.setOnClickListener(v -> showPurchaseDateSelector());

        binding.expireDateInput.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                showExpireDateSelector();
            }
        });
        binding.expireDateInput.setOnClickListener(v -> showExpireDateSelector());

        return binding.getRoot();
    }

    private void showPurchaseDateSelector() {
        CheckableDate actual = viewModel.purchaseDate.getValue();
        // Without a stored CheckableDate the picker has no starting date, so nothing opens; the
        // switch listener is what first creates one.
        if (actual == null) return;
        UIElementsHelper.INSTANCE.showDatePickerDialog(this, actual.getDate(), (newCalendar) -> {
            // Picking a date always stores it as checked, which switches purchaseSwitch on through
            // the observer.
            viewModel.purchaseDate.setValue(new CheckableDate(true, newCalendar));
            return null;
        });
    }

    private void showExpireDateSelector() {
        CheckableDate actual = viewModel.expireDate.getValue();
        // Same rule as the purchase picker: no stored value, no dialog, and a pick always marks
        // the expiry date as enabled.
        if (actual == null) return;
        UIElementsHelper.INSTANCE.showDatePickerDialog(this, actual.getDate(), (newCalendar) -> {
            viewModel.expireDate.setValue(new CheckableDate(true, newCalendar));
            return null;
        });
    }

    /**
     * Arrow touches return true to stop the text view handling them, with the dialog opened only
     * on ACTION_UP; all other touches return false so typing works.
     */
    private final View.OnTouchListener onCategoryDropdownTouched = (view, event) -> {
        if (!(view instanceof UserInteractionAutoCompleteTextView)) return false;

        final UserInteractionAutoCompleteTextView textView = (UserInteractionAutoCompleteTextView) view;
        if (isTappedByArrow(event, textView, getResources().getBoolean(R.bool.is_ltr))) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                getMainManager().closeKeyboard();
                final ListDialog dialog = new ListDialog();
                dialog.setData(categoriesList, R.string.dialog_categories_title, (value) -> {
                    // The adapter is detached while setting text so autocomplete does not filter
                    // and pop suggestions for the chosen category, then reattached for later
                    // typing.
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
