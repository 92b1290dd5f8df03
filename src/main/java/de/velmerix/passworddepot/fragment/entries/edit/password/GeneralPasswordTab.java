/*
 * Binds the general password-entry form to PasswordGeneralTabViewModel through data binding and
 * mirrors its LiveData (icon position, info item, expiry date and linked entry id) onto the views.
 * The view model is scoped to the parent fragment by createViewModel, which has to run before
 * onCreateView. A password waiting in the activity-scoped PasswordGeneratorSharedViewModel is
 * copied into the password field once and then cleared. User actions such as picking an icon,
 * toggling or picking the expiry date, or choosing an importance write new values into the view
 * model, and the observers then update the views. Categories come from the open file and are
 * offered as type-ahead suggestions and as a full list dialog.
 */
package de.velmerix.passworddepot.fragment.entries.edit.password;

import android.os.Bundle;
import android.text.TextUtils;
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

import org.jetbrains.annotations.NotNull;

import de.velmerix.passworddepot.EntryType;
import de.velmerix.passworddepot.GeneralPasswordBinding;
import de.velmerix.passworddepot.R;
import de.velmerix.passworddepot.dialog.ChooseIconDialog;
import de.velmerix.passworddepot.dialog.ListDialog;
import de.velmerix.passworddepot.fragment.entries.edit.EntryTabBaseFragment;
import de.velmerix.passworddepot.fragment.entries.edit.common.GeneratePasswordFragment;
import de.velmerix.passworddepot.model.enums.Importance;
import de.velmerix.passworddepot.model.helper.CheckableDate;
import de.velmerix.passworddepot.utils.EntryHelper;
import de.velmerix.passworddepot.utils.ResourcesHelper;
import de.velmerix.passworddepot.utils.UIElementsHelper;
import de.velmerix.passworddepot.utils.WebHelper;
import de.velmerix.passworddepot.viewModel.PasswordGeneralTabViewModel;
import de.velmerix.passworddepot.viewModel.PasswordGeneratorSharedViewModel;
import de.velmerix.passworddepot.views.UserInteractionAutoCompleteTextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class GeneralPasswordTab extends EntryTabBaseFragment {
    private GeneralPasswordBinding binding;
    private PasswordGeneralTabViewModel viewModel;

    @Override
    public void createViewModel(@NotNull Fragment parentFragment) {
        viewModel = new ViewModelProvider(parentFragment).get(PasswordGeneralTabViewModel.class);
    }

    @Override
    public ViewModel getViewModel() {
        return viewModel;
    }

    private final List<String> categoriesList = new ArrayList<>();
    private ArrayAdapter<String> categoriesAdapter;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_create_password, container, false);
        binding.setViewModel(viewModel);

        viewModel.iconPosition.observe(getViewLifecycleOwner(), integer -> EntryHelper.INSTANCE.
                setEntryImageByPosition(binding.folderIcon, EntryType.Password, integer));

        // A null info item falls back to the default password image; otherwise the image is taken
        // from the item itself.
        viewModel.infoItem.observe(getViewLifecycleOwner(), item -> {
            if (item == null) {
                binding.folderIcon.setImageResource(ResourcesHelper.
                        getEntryDefaultImage(EntryType.Password));
            } else {
                EntryHelper.INSTANCE.setEntryImage(binding.folderIcon, item);
            }
        });

        viewModel.expireDate.observe(getViewLifecycleOwner(), date -> {
            setCheckedDate(date, binding.expireDateInput, binding.expireSwitch);
        });

        // A null or empty id means the entry is not linked: the linked container is hidden and
        // user, password and edit button are enabled. Any non-empty id shows the container and
        // disables those fields.
        viewModel.linkedEntryId.observe(getViewLifecycleOwner(), linkedId -> {
            boolean allViewsVisible = TextUtils.isEmpty(linkedId);

            binding.linkedInputContainer.setVisibility(allViewsVisible ? View.GONE : View.VISIBLE);
            binding.linkedInputContainer.setEnabled(allViewsVisible);
            binding.userContainer.setEnabled(allViewsVisible);
            binding.passwordInputContainer.setEnabled(allViewsVisible);
            binding.buttonEditPassword.setEnabled(allViewsVisible);
        });

        PasswordGeneratorSharedViewModel sharedViewModel = new ViewModelProvider(getActivity())
                .get(PasswordGeneratorSharedViewModel.class);
        // The value is cleared after copying, so a later recreation of this view does not apply
        // the same password again.
        if (sharedViewModel.sharedPassword.getValue() != null) {
            viewModel.password.setValue(sharedViewModel.sharedPassword.getValue());
            sharedViewModel.clearData();
        }

        binding.folderIcon.setOnClickListener(view -> {
            ChooseIconDialog dlg = ChooseIconDialog.Companion.createDialog(viewModel.iconPosition
                    .getValue(), position -> {
                viewModel.iconPosition.setValue(position);
                return null;
            });

            dlg.show(getChildFragmentManager(), "dialog");

        });

        // The list is a field that outlives the view, so it is cleared first; otherwise each new
        // onCreateView would append the categories again.
        categoriesList.clear();
        categoriesList.addAll(getMainManager().getModelManager().getFile().getCategories());
        categoriesAdapter = new ArrayAdapter<>(requireContext(),
                android.R.layout.select_dialog_item,
                categoriesList);

        // Suggestions start after a single typed character.
        binding.categoryInput.setThreshold(1);
        binding.categoryInput.setAdapter(categoriesAdapter);
        binding.categoryInput.setOnTouchListener(onCategoryDropdownTouched);

        binding.buttonEditPassword.setOnClickListener(view -> getMainManager().getNavigation().addScreen(
                new GeneratePasswordFragment()));

        binding.buttonOpenSite.setOnClickListener(view -> {
            // Nothing opens for a null or empty URL.
            if (viewModel.url.getValue() == null)
                return;

            String url = viewModel.url.getValue();
            if (url.isEmpty())
                return;

            WebHelper.openInDefaultBrowser(getContext(), url);
        });

        // Toggling keeps an existing date and only changes the checked flag. With no date yet, the
        // current date and time from Calendar.getInstance is used.
        binding.expireSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            CheckableDate data = viewModel.expireDate.getValue();

            if (data == null) {
                viewModel.expireDate.setValue(new CheckableDate(isChecked, Calendar.getInstance()));
            } else {
                viewModel.expireDate.setValue(new CheckableDate(isChecked, data.getDate()));
            }
        });

        // Both focus gain and click open the picker, so it appears whether a tap gives the field
        // focus or the field already has it.
        binding.expireDateInput.setOnFocusChangeListener((view, b) -> {
            if (b)
                showExpireDateSelector();
        });

        binding.expireDateInput.setOnClickListener(view -> {
            showExpireDateSelector();
        });

        // A missing importance is shown as Normal.
        Importance importance = viewModel.importance.getValue() == null ? Importance.Normal :
                viewModel.importance.getValue();

        ArrayAdapter<String> impAdapter = new ArrayAdapter<>(getContext(), R.layout.item_custom_spinner_field, ResourcesHelper.getImportancePrettyNames(requireContext()));
        // The importance ordinal is used as an index into the pretty-name list, and the spinner
        // position maps back through Importance.values(). Example: ordinal 1 selects the second
        // name, and position 1 restores the same constant. Both lists must therefore keep the same
        // order.
        binding.importanceInput.setSpinnerValue(impAdapter.getItem(importance.ordinal()));

        binding.importanceInput.setupAsSpinner(impAdapter, position -> {
            Importance imp = Importance.values()[position];
            viewModel.importance.setValue(imp);
        });

        return binding.getRoot();
    }

    // A tap on the dropdown arrow opens the full category list in a dialog
    private final View.OnTouchListener onCategoryDropdownTouched = (view, event) -> {
        // Touches on any other view type return false, so normal touch handling goes on.
        if (view instanceof UserInteractionAutoCompleteTextView) {
            UserInteractionAutoCompleteTextView autoCompleteTextView =
                    (UserInteractionAutoCompleteTextView) view;

            // The is_ltr resource is passed to isTappedByArrow together with the event.
            boolean isLeftToRight = getResources().getBoolean(R.bool.is_ltr);

            if (isTappedByArrow(event, autoCompleteTextView, isLeftToRight)) {
                // The dialog opens only on ACTION_UP, but true is returned for every event in the
                // arrow area, so the text view itself never receives those touches.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    getMainManager().closeKeyboard();

                    ListDialog dialog = new ListDialog();
                    dialog.setData(categoriesList, R.string.dialog_categories_title,
                            selectedValue -> {
                                // The adapter is detached while the text is set, so the chosen
                                // value does not trigger the suggestion filter. It is then
                                // reattached for later typing.
                                autoCompleteTextView.setAdapter(null);
                                autoCompleteTextView.setText(selectedValue);
                                autoCompleteTextView.setAdapter(categoriesAdapter);
                            });
                    // The child fragment manager ties the dialog to this fragment.
                    dialog.show(GeneralPasswordTab.this.getChildFragmentManager(), "dialog");
                }

                return true;
            }
        }

        return false;
    };

    /**
     * Without a date nothing is shown; this happens only before any date exists, because the
     * switch listener creates one. Any picked date is stored as checked, so choosing a date also
     * turns expiry on.
     */
    private void showExpireDateSelector() {
        CheckableDate date = viewModel.expireDate.getValue();
        if (date == null)
            return;

        UIElementsHelper.INSTANCE.showDatePickerDialog(this, date.getDate(),
                calendar -> {
                    viewModel.expireDate.setValue(new CheckableDate(true, calendar));
                    return null;
                });
    }
}
