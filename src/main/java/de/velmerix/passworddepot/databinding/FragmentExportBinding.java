/*
 * Holds typed references to the views of the fragment_export layout so callers can reach them
 * without their own lookups. Either inflate method inflates that layout and hands the new root to
 * bind. Callers with an already inflated view call bind directly. bind finds each of the 26
 * required child views by id in a fixed order and passes them all to the private constructor. If
 * any child is missing, bind throws instead of returning, so a binding that exists has every field
 * set, and the root must be a RelativeLayout because bind casts it once all lookups succeed.
 */
package de.velmerix.passworddepot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.shuhart.stepview.StepView;

import de.velmerix.passworddepot.R;
import de.velmerix.passworddepot.views.UserInteractionClosableSpinner;
import de.velmerix.passworddepot.views.UserInteractionEditText;
import de.velmerix.passworddepot.views.UserInteractionTextInputEditText;

public final class FragmentExportBinding implements ViewBinding {
  /**
   * The view given to bind, stored with its RelativeLayout type; getRoot returns it, and it is
   * never one of the looked-up children.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton backButton;

  @NonNull
  public final MaterialButton buttonSelectFolder;

  @NonNull
  public final LinearLayout controls;

  @NonNull
  public final TextView csvFieldsLabel;

  @NonNull
  public final RecyclerView csvFieldsSelector;

  @NonNull
  public final SwitchCompat csvHeadersSwitch;

  @NonNull
  public final TextView csvParamsLabel;

  @NonNull
  public final UserInteractionEditText delimiterInput;

  @NonNull
  public final TextView entriesParamsLabel;

  @NonNull
  public final RelativeLayout entriesTypeContainer;

  @NonNull
  public final UserInteractionClosableSpinner entriesTypeSpinner;

  @NonNull
  public final RelativeLayout exportAdditionalParams;

  @NonNull
  public final RelativeLayout exportEntriesParams;

  @NonNull
  public final RelativeLayout exportFileParams;

  /**
   * Found by id among the descendants of the root like the other fields, so it is a separate view
   * from rootView even though both are RelativeLayouts.
   */
  @NonNull
  public final RelativeLayout exportRoot;

  @NonNull
  public final TextView fileParamsLabel;

  @NonNull
  public final RelativeLayout fileTypeContainer;

  @NonNull
  public final UserInteractionClosableSpinner fileTypeSpinner;

  @NonNull
  public final RelativeLayout folderSelectContainer;

  @NonNull
  public final UserInteractionTextInputEditText folderSelectInput;

  @NonNull
  public final MaterialButton nextButton;

  @NonNull
  public final UserInteractionEditText qualifierInput;

  @NonNull
  public final RelativeLayout selectedContainer;

  @NonNull
  public final LinearLayout step2Controls;

  @NonNull
  public final StepView stepsView;

  @NonNull
  public final SwitchCompat subfolderSwitch;

  /**
   * Private, so bind is the only way to build a binding; it just stores each argument. Many
   * parameters share a type, such as three MaterialButtons and several RelativeLayouts, so the
   * argument order must match the call in bind, or views would be wired to the wrong fields
   * without a compile error.
   */
  private FragmentExportBinding(@NonNull RelativeLayout rootView, @NonNull MaterialButton backButton,
      @NonNull MaterialButton buttonSelectFolder, @NonNull LinearLayout controls,
      @NonNull TextView csvFieldsLabel, @NonNull RecyclerView csvFieldsSelector,
      @NonNull SwitchCompat csvHeadersSwitch, @NonNull TextView csvParamsLabel,
      @NonNull UserInteractionEditText delimiterInput, @NonNull TextView entriesParamsLabel,
      @NonNull RelativeLayout entriesTypeContainer,
      @NonNull UserInteractionClosableSpinner entriesTypeSpinner,
      @NonNull RelativeLayout exportAdditionalParams, @NonNull RelativeLayout exportEntriesParams,
      @NonNull RelativeLayout exportFileParams, @NonNull RelativeLayout exportRoot,
      @NonNull TextView fileParamsLabel, @NonNull RelativeLayout fileTypeContainer,
      @NonNull UserInteractionClosableSpinner fileTypeSpinner,
      @NonNull RelativeLayout folderSelectContainer,
      @NonNull UserInteractionTextInputEditText folderSelectInput,
      @NonNull MaterialButton nextButton, @NonNull UserInteractionEditText qualifierInput,
      @NonNull RelativeLayout selectedContainer, @NonNull LinearLayout step2Controls,
      @NonNull StepView stepsView, @NonNull SwitchCompat subfolderSwitch) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.buttonSelectFolder = buttonSelectFolder;
    this.controls = controls;
    this.csvFieldsLabel = csvFieldsLabel;
    this.csvFieldsSelector = csvFieldsSelector;
    this.csvHeadersSwitch = csvHeadersSwitch;
    this.csvParamsLabel = csvParamsLabel;
    this.delimiterInput = delimiterInput;
    this.entriesParamsLabel = entriesParamsLabel;
    this.entriesTypeContainer = entriesTypeContainer;
    this.entriesTypeSpinner = entriesTypeSpinner;
    this.exportAdditionalParams = exportAdditionalParams;
    this.exportEntriesParams = exportEntriesParams;
    this.exportFileParams = exportFileParams;
    this.exportRoot = exportRoot;
    this.fileParamsLabel = fileParamsLabel;
    this.fileTypeContainer = fileTypeContainer;
    this.fileTypeSpinner = fileTypeSpinner;
    this.folderSelectContainer = folderSelectContainer;
    this.folderSelectInput = folderSelectInput;
    this.nextButton = nextButton;
    this.qualifierInput = qualifierInput;
    this.selectedContainer = selectedContainer;
    this.step2Controls = step2Controls;
    this.stepsView = stepsView;
    this.subfolderSwitch = subfolderSwitch;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same RelativeLayout on every call, the one bind received.
    return rootView;
  }

  /**
   * Inflate fragment export binding.
   *
   * @param inflater the inflater
   * @return the fragment export binding
   */
  @NonNull
  public static FragmentExportBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no layout params from a parent and is not
    // attached anywhere; the caller must add getRoot() to a view hierarchy itself.
    return inflate(inflater, null, false);
  }

  /**
   * Inflate fragment export binding.
   *
   * @param inflater   the inflater
   * @param parent     the parent
   * @param attachToParent the attach to parent
   * @return the fragment export binding
   */
  @NonNull
  public static FragmentExportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent only supplies layout params for the root;
    // attaching, when asked for, happens separately below with addView.
    View root = inflater.inflate(R.layout.fragment_export, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and then parent must be non-null, or this call
      // throws a NullPointerException before bind runs.
      parent.addView(root);
    }
    // Binding runs on the inflated root whether or not it was attached, so a missing child still
    // fails after the root has already been added to parent.
    return bind(root);
  }

  /**
   * Bind fragment export binding.
   *
   * @param rootView the root view
   * @return the fragment export binding
   */
  @NonNull
  public static FragmentExportBinding bind(@NonNull View rootView) {
    // On the first missing child view, leave the block with its id set for the error message.
    int id;
    missingId: {
      id = R.id.back_button;
      // ViewBindings.findChildViewById searches the children of rootView and their descendants and
      // returns null when nothing has this id, which each null check below catches. If the view
      // with this id is of another class, the assignment throws ClassCastException instead of
      // taking the missing-view path.
      MaterialButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.button_select_folder;
      MaterialButton buttonSelectFolder = ViewBindings.findChildViewById(rootView, id);
      if (buttonSelectFolder == null) {
        break missingId;
      }

      id = R.id.controls;
      LinearLayout controls = ViewBindings.findChildViewById(rootView, id);
      if (controls == null) {
        break missingId;
      }

      id = R.id.csv_fields_label;
      TextView csvFieldsLabel = ViewBindings.findChildViewById(rootView, id);
      if (csvFieldsLabel == null) {
        break missingId;
      }

      id = R.id.csv_fields_selector;
      RecyclerView csvFieldsSelector = ViewBindings.findChildViewById(rootView, id);
      if (csvFieldsSelector == null) {
        break missingId;
      }

      id = R.id.csv_headers_switch;
      SwitchCompat csvHeadersSwitch = ViewBindings.findChildViewById(rootView, id);
      if (csvHeadersSwitch == null) {
        break missingId;
      }

      id = R.id.csv_params_label;
      TextView csvParamsLabel = ViewBindings.findChildViewById(rootView, id);
      if (csvParamsLabel == null) {
        break missingId;
      }

      id = R.id.delimiter_input;
      UserInteractionEditText delimiterInput = ViewBindings.findChildViewById(rootView, id);
      if (delimiterInput == null) {
        break missingId;
      }

      id = R.id.entries_params_label;
      TextView entriesParamsLabel = ViewBindings.findChildViewById(rootView, id);
      if (entriesParamsLabel == null) {
        break missingId;
      }

      id = R.id.entries_type_container;
      RelativeLayout entriesTypeContainer = ViewBindings.findChildViewById(rootView, id);
      if (entriesTypeContainer == null) {
        break missingId;
      }

      id = R.id.entries_type_spinner;
      UserInteractionClosableSpinner entriesTypeSpinner = ViewBindings.findChildViewById(rootView, id);
      if (entriesTypeSpinner == null) {
        break missingId;
      }

      id = R.id.export_additional_params;
      RelativeLayout exportAdditionalParams = ViewBindings.findChildViewById(rootView, id);
      if (exportAdditionalParams == null) {
        break missingId;
      }

      id = R.id.export_entries_params;
      RelativeLayout exportEntriesParams = ViewBindings.findChildViewById(rootView, id);
      if (exportEntriesParams == null) {
        break missingId;
      }

      id = R.id.export_file_params;
      RelativeLayout exportFileParams = ViewBindings.findChildViewById(rootView, id);
      if (exportFileParams == null) {
        break missingId;
      }

      id = R.id.export_root;
      RelativeLayout exportRoot = ViewBindings.findChildViewById(rootView, id);
      if (exportRoot == null) {
        break missingId;
      }

      id = R.id.file_params_label;
      TextView fileParamsLabel = ViewBindings.findChildViewById(rootView, id);
      if (fileParamsLabel == null) {
        break missingId;
      }

      id = R.id.file_type_container;
      RelativeLayout fileTypeContainer = ViewBindings.findChildViewById(rootView, id);
      if (fileTypeContainer == null) {
        break missingId;
      }

      id = R.id.file_type_spinner;
      UserInteractionClosableSpinner fileTypeSpinner = ViewBindings.findChildViewById(rootView, id);
      if (fileTypeSpinner == null) {
        break missingId;
      }

      id = R.id.folder_select_container;
      RelativeLayout folderSelectContainer = ViewBindings.findChildViewById(rootView, id);
      if (folderSelectContainer == null) {
        break missingId;
      }

      id = R.id.folder_select_input;
      UserInteractionTextInputEditText folderSelectInput = ViewBindings.findChildViewById(rootView, id);
      if (folderSelectInput == null) {
        break missingId;
      }

      id = R.id.next_button;
      MaterialButton nextButton = ViewBindings.findChildViewById(rootView, id);
      // Example: if next_button is absent, the 20 lookups before it succeed, id is left at
      // R.id.next_button, and the break skips the last five lookups and the constructor, so the
      // exception names next_button. If several views are missing, only the earliest in this order
      // is reported.
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.qualifier_input;
      UserInteractionEditText qualifierInput = ViewBindings.findChildViewById(rootView, id);
      if (qualifierInput == null) {
        break missingId;
      }

      id = R.id.selected_container;
      RelativeLayout selectedContainer = ViewBindings.findChildViewById(rootView, id);
      if (selectedContainer == null) {
        break missingId;
      }

      id = R.id.step_2_controls;
      LinearLayout step2Controls = ViewBindings.findChildViewById(rootView, id);
      if (step2Controls == null) {
        break missingId;
      }

      id = R.id.steps_view;
      StepView stepsView = ViewBindings.findChildViewById(rootView, id);
      if (stepsView == null) {
        break missingId;
      }

      // Last lookup; once it succeeds, the block falls through to the constructor call instead of
      // breaking out.
      id = R.id.subfolder_switch;
      SwitchCompat subfolderSwitch = ViewBindings.findChildViewById(rootView, id);
      if (subfolderSwitch == null) {
        break missingId;
      }

      // Reached only when all 26 lookups found a view. The cast of rootView to RelativeLayout
      // comes last, so a root of another type fails here with a ClassCastException and not with
      // the missing-view message.
      return new FragmentExportBinding((RelativeLayout) rootView, backButton, buttonSelectFolder,
          controls, csvFieldsLabel, csvFieldsSelector, csvHeadersSwitch, csvParamsLabel,
          delimiterInput, entriesParamsLabel, entriesTypeContainer, entriesTypeSpinner,
          exportAdditionalParams, exportEntriesParams, exportFileParams, exportRoot,
          fileParamsLabel, fileTypeContainer, fileTypeSpinner, folderSelectContainer,
          folderSelectInput, nextButton, qualifierInput, selectedContainer, step2Controls,
          stepsView, subfolderSwitch);
    }
    // Runs only after a break, with id holding the first id that had no view; getResourceName
    // turns it into the full "package:id/name" form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // bind either returns a binding with every view set or throws here; no partly filled binding
    // is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
