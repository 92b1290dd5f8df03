/*
 * Builds the general tab for creating or editing a PuTTY connection entry. createViewModel fetches
 * a view model owned by the parent fragment, and onCreateView needs it, so it must run first.
 * Observers copy the view model's icon, image and expire date into the views, and listeners write
 * the user's choices for icon, category, expiry, protocol and importance back into it. A password
 * waiting in the activity-scoped generator view model is copied into this entry once and then
 * cleared. The open file's categories feed both the autocomplete field and a list dialog.
 */
package de.velmerix.passworddepot.fragment.entries.edit.puTTYConnection;

import android.os.Bundle;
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
import de.velmerix.passworddepot.GeneralPuTTYBinding;
import de.velmerix.passworddepot.R;
import de.velmerix.passworddepot.dialog.ChooseIconDialog;
import de.velmerix.passworddepot.dialog.ListDialog;
import de.velmerix.passworddepot.fragment.entries.edit.EntryTabBaseFragment;
import de.velmerix.passworddepot.model.enums.Importance;
import de.velmerix.passworddepot.model.enums.PuTTYProtocol;
import de.velmerix.passworddepot.model.helper.CheckableDate;
import de.velmerix.passworddepot.utils.EntryHelper;
import de.velmerix.passworddepot.utils.ResourcesHelper;
import de.velmerix.passworddepot.utils.UIElementsHelper;
import de.velmerix.passworddepot.viewModel.PasswordGeneratorSharedViewModel;
import de.velmerix.passworddepot.viewModel.PuTTYConnectionGeneralTabViewModel;
import de.velmerix.passworddepot.views.UserInteractionAutoCompleteTextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * UI screen for create/edit a PuTTY connection item.
 */
public class GeneralPuTTYConnectionTab extends EntryTabBaseFragment {

  private GeneralPuTTYBinding binding;
  private PuTTYConnectionGeneralTabViewModel viewModel;

  /**
   * The adapter and the dialog both hold this same list, so it is refilled in place on each view
   * creation rather than replaced.
   */
  private final List<String> categoriesList = new ArrayList<>();
  private ArrayAdapter<String> categoriesAdapter;

  /**
   * Only touches that isTappedByArrow places on the arrow, for the current layout direction, are
   * handled here. Every event on the arrow returns true, so the field itself never reacts to it,
   * but only ACTION_UP opens the dialog. Touches elsewhere return false and editing works as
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
                // The adapter is detached while the text is set, so that setText does not start
                // filtering and pop up the suggestion list for the chosen category. It is then
                // reattached so later typing still gets suggestions.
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
    // The parent fragment owns this view model, so its values outlive this tab's view and are
    // found again when the view is rebuilt.
    viewModel =  new ViewModelProvider(parentView)
        .get(PuTTYConnectionGeneralTabViewModel.class);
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
    binding = DataBindingUtil.inflate(inflater,R.layout.fragment_create_putty, container, false);
    binding.setViewModel(viewModel);

    // Observers bound to the view lifecycle are removed when the view is destroyed, so rebuilding
    // the view does not stack duplicate observers.
    viewModel.getIconPosition().observe(getViewLifecycleOwner(),
        (position) -> EntryHelper.INSTANCE.setEntryImageByPosition(
            binding.folderIcon, EntryType.PuTTYConnection, position));

    // This observer and the icon position observer both set folderIcon, so whichever emits last
    // decides the image. A null info item falls back to the default PuTTY image.
    viewModel.getInfoItem().observe(getViewLifecycleOwner(), info2Item -> {
      if (info2Item == null) {
        binding.folderIcon.setImageResource(ResourcesHelper.getEntryDefaultImage(EntryType.PuTTYConnection));
      } else{
        EntryHelper.INSTANCE.setEntryImage(binding.folderIcon, info2Item);
      }
    });

    viewModel.getExpireDate().observe(getViewLifecycleOwner(),
        (checkableDate) -> setCheckedDate(checkableDate,
        binding.expireDateInput, binding.expireSwitch));

    // The generator view model is scoped to the activity, so a password produced on another screen
    // reaches this one. Clearing it after the copy applies it once; otherwise each rebuild of the
    // view would overwrite the user's later edits.
    PasswordGeneratorSharedViewModel sharedGeneratorViewModel =
        new ViewModelProvider(getActivity()).get(PasswordGeneratorSharedViewModel.class);
    if(sharedGeneratorViewModel.sharedPassword.getValue() != null) {
      viewModel.getPassword().setValue(sharedGeneratorViewModel.sharedPassword.getValue());
      sharedGeneratorViewModel.clearData();
    }

    binding.folderIcon.setOnClickListener((v) -> ChooseIconDialog.Companion.createDialog(
        viewModel.getIconPosition().getValue(),
        position -> {
          viewModel.getIconPosition().setValue(position);
          // The dialog takes a Kotlin function returning Unit, so the Java lambda must return
          // null.
          return null;
        }).show(getChildFragmentManager(), "dialog"));

    // categories
    categoriesList.clear();
    // Clearing first stops a rebuilt view from listing each category twice.
    categoriesList.addAll(getMainManager().getModelManager().getFile().getCategories());

    categoriesAdapter =
        new ArrayAdapter<>(requireContext(), android.R.layout.select_dialog_item, categoriesList);
    // A threshold of 1 shows suggestions after the first typed character.
    binding.categoryInput.setThreshold(1);
    binding.categoryInput.setAdapter(categoriesAdapter);
    binding.categoryInput.setOnTouchListener(onCategoryDropdownTouched);

    // expire date
    binding.expireSwitch.setOnCheckedChangeListener((compoundButton, b) -> {
      // Toggling keeps any stored date and changes only the flag. With no date yet, turning the
      // switch on stores CheckableDate(true, now).
      final CheckableDate date = viewModel.getExpireDate().getValue();
      viewModel.getExpireDate().setValue(
          date == null ? new CheckableDate(b, Calendar.getInstance()) :
              new CheckableDate(b, date.getDate())
      );
    });

    // Focus covers the tap that first focuses the field, and click covers later taps once it
    // already has focus.
    binding.expireDateInput.setOnFocusChangeListener((view, focused) -> {
      if (focused) showExpireDateSelector();
    });

    binding.expireDateInput.setOnClickListener(view -> showExpireDateSelector());

    // spinner protocol
    final PuTTYProtocol currentFilterType =  viewModel.getProtocol().getValue() == null ?
        PuTTYProtocol.SSH : viewModel.getProtocol().getValue();
    // Labels come from getPuTTYProtocol in enum order, so ordinal picks the matching label and
    // values()[position] maps a selection back. A null protocol is shown as SSH.
    final ArrayAdapter<String> protocolsAdapter =
        new ArrayAdapter<>(getContext(), R.layout.item_custom_spinner_field, getPuTTYProtocol());
    binding.protocolInput.setSpinnerValue(
        protocolsAdapter.getItem(currentFilterType.ordinal()));
    binding.protocolInput.setupAsSpinner(protocolsAdapter, position -> {
      final PuTTYProtocol selected = PuTTYProtocol.values()[position];
      viewModel.getProtocol().setValue(selected);
    });

    // spinner importance
    final Importance currentFilterImportance = viewModel.getImportance().getValue() == null ?
        Importance.Normal : viewModel.getImportance().getValue();
    // The chosen position is mapped back through Importance.values(), so the pretty names must be
    // in enum order. A null importance is shown as Normal.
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
    // Nothing opens until a date is stored, for example once the switch has been turned on.
    if (date == null) return;
    UIElementsHelper.INSTANCE.showDatePickerDialog(this, date.getDate(), calendar -> {
      // Choosing a date always sets the flag to true, so the observer turns the switch on.
      viewModel.getExpireDate().setValue(
          new CheckableDate(true, calendar));
      return null;
    });
  }

  /**
   * Builds one label per protocol, in the same order as PuTTYProtocol.values(); the spinner's
   * position mapping depends on this order.
   */
  private String[] getPuTTYProtocol(){
    PuTTYProtocol[] protocols = PuTTYProtocol.values();
    String[] result = new String[protocols.length];
    for (int i = 0; i < result.length; i++) {
      result[i] = ResourcesHelper.getPuttyProtocolPrettyName(requireContext(), protocols[i]);
    }
    return result;
  }
}
