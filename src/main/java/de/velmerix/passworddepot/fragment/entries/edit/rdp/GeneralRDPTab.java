/*
 * Builds the general tab for creating or editing an RDP connection entry. The view model it binds
 * comes from the parent fragment, so createViewModel must run before onCreateView. Observers keep
 * the icon, image, expire date and linked-entry state in the views up to date, and listeners write
 * the user's choices back into the view model. A password waiting in the activity-scoped generator
 * view model is applied once and then cleared. The edit-password button opens the generator
 * screen, which is where that password comes from.
 */
package de.velmerix.passworddepot.fragment.entries.edit.rdp;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import de.velmerix.passworddepot.EntryType;
import de.velmerix.passworddepot.GeneralRDPBinding;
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
import de.velmerix.passworddepot.viewModel.PasswordGeneratorSharedViewModel;
import de.velmerix.passworddepot.viewModel.RDPGeneralTabViewModel;
import de.velmerix.passworddepot.views.UserInteractionAutoCompleteTextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * UI screen for create/edit a RDP Connection item.
 */
public class GeneralRDPTab extends EntryTabBaseFragment {

  private GeneralRDPBinding binding;
  private RDPGeneralTabViewModel viewModel;

  /**
   * The adapter and the dialog both hold this same list, so it is refilled in place when the view
   * is created.
   */
  private final List<String> categoriesList = new ArrayList<>();
  private ArrayAdapter<String> categoriesAdapter;

  /**
   * Every event on the arrow area returns true, so the field never reacts to it, but only
   * ACTION_UP opens the category dialog. Touches elsewhere return false and editing works as
   * usual.
   */
  private final View.OnTouchListener onCategoryDropdownTouched = (v, event) -> {
    if (v instanceof UserInteractionAutoCompleteTextView) {
      UserInteractionAutoCompleteTextView input = (UserInteractionAutoCompleteTextView)v;
      boolean isLTR = getResources().getBoolean(R.bool.is_ltr);
      boolean isTappedByDropdown = isTappedByArrow(event, input, isLTR);
      if (isTappedByDropdown) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
          getMainManager().closeKeyboard();
          ListDialog dialog = new ListDialog();
          dialog.setData(categoriesList, R.string.dialog_categories_title,
              (category) -> {
                // The adapter is detached during setText so the field does not filter and show
                // suggestions for the chosen category, then reattached for later typing.
                input.setAdapter(null);
                input.setText(category);
                input.setAdapter(categoriesAdapter);
              });
          dialog.show(getChildFragmentManager(), "dialog");
        }
        return true;
      }
    }
    return false;
  };

  // region Override

  @Override
  public void createViewModel(Fragment parentView) {
    // The parent fragment owns this view model, so edits survive when this tab's view is destroyed
    // and rebuilt.
    viewModel = new ViewModelProvider(parentView).get(RDPGeneralTabViewModel.class);
  }

  @Override
  @Nullable
  public ViewModel getViewModel() {
    return viewModel;
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    binding = DataBindingUtil.inflate(inflater,R.layout.fragment_create_rdp, container, false);
    binding.setViewModel(viewModel);

    viewModel.getIconPosition().observe(getViewLifecycleOwner(),
        (position) -> EntryHelper.INSTANCE.setEntryImageByPosition(
            binding.folderIcon, EntryType.RDP, position)
    );

    // Both this observer and the icon position observer set folderIcon; the last emission wins. A
    // null info item shows the default RDP image.
    viewModel.getInfoItem().observe(getViewLifecycleOwner(), info2Item -> {
      if (info2Item == null) {
        binding.folderIcon.setImageResource(ResourcesHelper.getEntryDefaultImage(EntryType.RDP));
      } else{
        EntryHelper.INSTANCE.setEntryImage(binding.folderIcon, info2Item);
      }
    });

    viewModel.getExpireDate().observe(getViewLifecycleOwner(),
        (checkableDate) -> setCheckedDate(checkableDate,
        binding.expireDateInput, binding.expireSwitch));

    // With a linked id such as "abc", isEmpty is false, so the linked container is shown and it,
    // the user field, the password field and the edit button are all disabled. An empty or null id
    // hides the container and enables all four.
    viewModel.getLinkedEntryId().observe(getViewLifecycleOwner(), value -> {
      final boolean isEmpty = TextUtils.isEmpty(value);
      binding.linkedInputContainer.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
      binding.linkedInputContainer.setEnabled(isEmpty);
      binding.userContainer.setEnabled(isEmpty);
      binding.passwordInputContainer.setEnabled(isEmpty);
      binding.buttonEditPassword.setEnabled(isEmpty);
    });

    // This password comes from the activity-scoped generator. Clearing it after the copy stops
    // each rebuilt view from overwriting later password edits.
    PasswordGeneratorSharedViewModel sharedGeneratorViewModel =
        new ViewModelProvider(getActivity()).get(PasswordGeneratorSharedViewModel.class);
    if(sharedGeneratorViewModel.sharedPassword.getValue() != null) {
      viewModel.getPassword().setValue(sharedGeneratorViewModel.sharedPassword.getValue());
      sharedGeneratorViewModel.clearData();
    }

    binding.folderIcon.setOnClickListener((v) -> ChooseIconDialog.Companion.createDialog(
        viewModel.getIconPosition().getValue(), position -> {
      viewModel.getIconPosition().setValue(position);
      // The Kotlin callback expects Unit, hence the null return.
      return null;
        }).show(getChildFragmentManager(), "dialog"));

    // categories
    categoriesList.clear();
    // Clearing first stops a rebuilt view from adding each category twice.
    categoriesList.addAll(getMainManager().getModelManager().getFile().getCategories());

    categoriesAdapter =
        new ArrayAdapter<>(requireContext(), android.R.layout.select_dialog_item, categoriesList);
    // Suggestions appear after the first typed character.
    binding.categoryInput.setThreshold(1);
    binding.categoryInput.setAdapter(categoriesAdapter);
    binding.categoryInput.setOnTouchListener(onCategoryDropdownTouched);

    // Password
    binding.buttonEditPassword.setOnClickListener(v ->
        getMainManager().getNavigation().addScreen(new GeneratePasswordFragment()));

    // expire date
    binding.expireSwitch.setOnCheckedChangeListener((compoundButton, b) -> {
      // Toggling keeps the stored date and changes only the flag. With no date yet, the current
      // time is used.
      final CheckableDate date = viewModel.getExpireDate().getValue();
      viewModel.getExpireDate().setValue(
          date == null ? new CheckableDate(b, Calendar.getInstance()) :
              new CheckableDate(b, date.getDate())
      );
    });

    // Focus handles the tap that first focuses the field, and click handles later taps once it
    // already has focus.
    binding.expireDateInput.setOnFocusChangeListener((view, focused) -> {
      if (focused) showExpireDateSelector();
    });
    binding.expireDateInput.setOnClickListener(view -> showExpireDateSelector());

    // spinner importance
    final Importance currentFilterImportance = viewModel.getImportance().getValue() == null ?
        Importance.Normal : viewModel.getImportance().getValue();
    // Positions map back through Importance.values(), so the pretty names must be in enum order. A
    // null importance is shown as Normal.
    final ArrayAdapter<String> importanceAdapter =
        new ArrayAdapter<>(getContext(), R.layout.item_custom_spinner_field,
            ResourcesHelper.getImportancePrettyNames(requireContext()));
    binding.importanceInput.setSpinnerValue(
        importanceAdapter.getItem(currentFilterImportance.ordinal()));
    binding.importanceInput.setupAsSpinner(importanceAdapter, position -> {
      final Importance selected = Importance.values()[position];
      viewModel.getImportance().setValue(selected);
    });
    return binding.getRoot();
  }

  // endregion

  /**
   * Private API
   */
  private void showExpireDateSelector() {
    CheckableDate date = viewModel.getExpireDate().getValue();
    // The picker opens only once a date is stored.
    if (date == null) return;
    UIElementsHelper.INSTANCE.showDatePickerDialog(
        this,
        date.getDate(),
        (selDate) -> {
          // A picked date always sets the flag to true, so the observer switches expiry on.
          viewModel.getExpireDate().setValue(new CheckableDate(true, selDate));
          return null;
        }
    );
  }
}
