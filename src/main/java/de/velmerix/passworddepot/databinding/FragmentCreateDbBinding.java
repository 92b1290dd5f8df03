/*
 * Typed holder for every identified view in the fragment_create_db layout, built with view binding
 * rather than data binding. inflate turns the layout into a view tree and hands it to bind, which
 * looks up each id below the root in a fixed order. The first lookup that comes back null stops
 * the search, and an exception names that id. Only when all twenty-eight child lookups succeed
 * does bind call the private constructor, so every public field is non-null for the life of the
 * object, and the root is returned through getRoot.
 */
package de.velmerix.passworddepot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

import de.velmerix.passworddepot.R;
import de.velmerix.passworddepot.views.UserInteractionAutoCompleteTextView;
import de.velmerix.passworddepot.views.UserInteractionClosableSpinner;
import de.velmerix.passworddepot.views.UserInteractionTextInputEditText;
import de.velmerix.passworddepot.views.passwordValidation.PasswordValidationView;

public final class FragmentCreateDbBinding implements ViewBinding {
  /**
   * Kept private and read through getRoot; its ScrollView type means bind only succeeds on a
   * layout whose root is a ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Each public view field is final and comes from exactly one lookup in bind; field, constructor
   * parameter and lookup match one to one by position and type.
   */
  @NonNull
  public final TextInputLayout authTypeContainer;

  @NonNull
  public final UserInteractionAutoCompleteTextView authTypeInput;

  @NonNull
  public final MaterialButton buttonGenerateFileNew;

  @NonNull
  public final MaterialButton buttonGenerateFileOld;

  @NonNull
  public final MaterialButton buttonOpenFileOld;

  @NonNull
  public final UserInteractionTextInputEditText confirmInput;

  @NonNull
  public final TextInputLayout confirmInputContainer;

  @NonNull
  public final RelativeLayout contentContainer;

  @NonNull
  public final MaterialButton createButton;

  @NonNull
  public final UserInteractionClosableSpinner extensionSpinner;

  @NonNull
  public final RelativeLayout externalKeyContainer;

  @NonNull
  public final UserInteractionTextInputEditText hintInput;

  @NonNull
  public final TextInputLayout hintInputContainer;

  @NonNull
  public final RelativeLayout keyContainerNew;

  @NonNull
  public final RelativeLayout keyContainerOld;

  @NonNull
  public final UserInteractionAutoCompleteTextView keyInputNew;

  @NonNull
  public final TextInputLayout keySelectorNew;

  @NonNull
  public final RelativeLayout locationContainer;

  @NonNull
  public final TextView locationDescription;

  @NonNull
  public final TextView locationLabel;

  @NonNull
  public final RelativeLayout nameContainer;

  @NonNull
  public final UserInteractionTextInputEditText nameInput;

  @NonNull
  public final TextInputLayout nameInputContainer;

  @NonNull
  public final UserInteractionTextInputEditText passwordInput;

  @NonNull
  public final TextInputLayout passwordInputContainer;

  @NonNull
  public final MaterialButton passwordPwnedCheck;

  @NonNull
  public final PasswordValidationView passwordValidation;

  @NonNull
  public final UserInteractionTextInputEditText pathInputOld;

  /**
   * Private so that bind is the only way to create an instance; the parameter order must match the
   * argument order in bind's final return, because many parameters share a type and a swap would
   * still compile.
   */
  private FragmentCreateDbBinding(@NonNull ScrollView rootView,
      @NonNull TextInputLayout authTypeContainer,
      @NonNull UserInteractionAutoCompleteTextView authTypeInput,
      @NonNull MaterialButton buttonGenerateFileNew, @NonNull MaterialButton buttonGenerateFileOld,
      @NonNull MaterialButton buttonOpenFileOld, @NonNull UserInteractionTextInputEditText confirmInput,
      @NonNull TextInputLayout confirmInputContainer, @NonNull RelativeLayout contentContainer,
      @NonNull MaterialButton createButton,
      @NonNull UserInteractionClosableSpinner extensionSpinner,
      @NonNull RelativeLayout externalKeyContainer, @NonNull UserInteractionTextInputEditText hintInput,
      @NonNull TextInputLayout hintInputContainer, @NonNull RelativeLayout keyContainerNew,
      @NonNull RelativeLayout keyContainerOld,
      @NonNull UserInteractionAutoCompleteTextView keyInputNew,
      @NonNull TextInputLayout keySelectorNew, @NonNull RelativeLayout locationContainer,
      @NonNull TextView locationDescription, @NonNull TextView locationLabel,
      @NonNull RelativeLayout nameContainer, @NonNull UserInteractionTextInputEditText nameInput,
      @NonNull TextInputLayout nameInputContainer,
      @NonNull UserInteractionTextInputEditText passwordInput,
      @NonNull TextInputLayout passwordInputContainer,
      @NonNull MaterialButton passwordPwnedCheck, @NonNull PasswordValidationView passwordValidation,
      @NonNull UserInteractionTextInputEditText pathInputOld) {
    this.rootView = rootView;
    this.authTypeContainer = authTypeContainer;
    this.authTypeInput = authTypeInput;
    this.buttonGenerateFileNew = buttonGenerateFileNew;
    this.buttonGenerateFileOld = buttonGenerateFileOld;
    this.buttonOpenFileOld = buttonOpenFileOld;
    this.confirmInput = confirmInput;
    this.confirmInputContainer = confirmInputContainer;
    this.contentContainer = contentContainer;
    this.createButton = createButton;
    this.extensionSpinner = extensionSpinner;
    this.externalKeyContainer = externalKeyContainer;
    this.hintInput = hintInput;
    this.hintInputContainer = hintInputContainer;
    this.keyContainerNew = keyContainerNew;
    this.keyContainerOld = keyContainerOld;
    this.keyInputNew = keyInputNew;
    this.keySelectorNew = keySelectorNew;
    this.locationContainer = locationContainer;
    this.locationDescription = locationDescription;
    this.locationLabel = locationLabel;
    this.nameContainer = nameContainer;
    this.nameInput = nameInput;
    this.nameInputContainer = nameInputContainer;
    this.passwordInput = passwordInput;
    this.passwordInputContainer = passwordInputContainer;
    this.passwordPwnedCheck = passwordPwnedCheck;
    this.passwordValidation = passwordValidation;
    this.pathInputOld = pathInputOld;
  }

  /**
   * Narrows ViewBinding's View return type to ScrollView so callers get the concrete root without
   * a cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is detached and its layout attributes have no parent to
   * be resolved against.
   */
  @NonNull
  public static FragmentCreateDbBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreateDbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false and attaches by hand, so inflate returns the layout's own root rather
    // than the parent; a given parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.fragment_create_db, parent, false);
    // If attachToParent is true while parent is null, addView throws a NullPointerException before
    // bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind finds every view again in the freshly inflated tree, so a layout missing any required
    // id fails here rather than at first use of the field.
    return bind(root);
  }

  @NonNull
  public static FragmentCreateDbBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id of the lookup
    // that failed.
    int id;
    // The labeled block lets any failed lookup jump past the return straight to the error code
    // below, instead of nesting twenty-eight ifs.
    missingId: {
      id = R.id.auth_type_container;
      // findChildViewById searches the views below rootView, not rootView itself; its result is
      // cast to the declared type, so a view of another class under this id throws
      // ClassCastException rather than yielding null.
      TextInputLayout authTypeContainer = ViewBindings.findChildViewById(rootView, id);
      if (authTypeContainer == null) {
        break missingId;
      }

      id = R.id.auth_type_input;
      UserInteractionAutoCompleteTextView authTypeInput = ViewBindings.findChildViewById(rootView, id);
      if (authTypeInput == null) {
        break missingId;
      }

      id = R.id.button_generate_file_new;
      MaterialButton buttonGenerateFileNew = ViewBindings.findChildViewById(rootView, id);
      if (buttonGenerateFileNew == null) {
        break missingId;
      }

      id = R.id.button_generate_file_old;
      MaterialButton buttonGenerateFileOld = ViewBindings.findChildViewById(rootView, id);
      if (buttonGenerateFileOld == null) {
        break missingId;
      }

      id = R.id.button_open_file_old;
      MaterialButton buttonOpenFileOld = ViewBindings.findChildViewById(rootView, id);
      if (buttonOpenFileOld == null) {
        break missingId;
      }

      id = R.id.confirm_input;
      UserInteractionTextInputEditText confirmInput = ViewBindings.findChildViewById(rootView, id);
      if (confirmInput == null) {
        break missingId;
      }

      id = R.id.confirm_input_container;
      TextInputLayout confirmInputContainer = ViewBindings.findChildViewById(rootView, id);
      if (confirmInputContainer == null) {
        break missingId;
      }

      // The order of lookups decides which id is reported: if both content_container and
      // create_button were absent, id still holds R.id.content_container when the break happens,
      // and create_button is never checked.
      id = R.id.content_container;
      RelativeLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.create_button;
      MaterialButton createButton = ViewBindings.findChildViewById(rootView, id);
      if (createButton == null) {
        break missingId;
      }

      // Like every lookup here, this checks only that a view with the id exists below the root and
      // has the declared class, not any state the view holds.
      id = R.id.extension_spinner;
      UserInteractionClosableSpinner extensionSpinner = ViewBindings.findChildViewById(rootView, id);
      if (extensionSpinner == null) {
        break missingId;
      }

      id = R.id.external_key_container;
      RelativeLayout externalKeyContainer = ViewBindings.findChildViewById(rootView, id);
      if (externalKeyContainer == null) {
        break missingId;
      }

      id = R.id.hint_input;
      UserInteractionTextInputEditText hintInput = ViewBindings.findChildViewById(rootView, id);
      if (hintInput == null) {
        break missingId;
      }

      id = R.id.hint_input_container;
      TextInputLayout hintInputContainer = ViewBindings.findChildViewById(rootView, id);
      if (hintInputContainer == null) {
        break missingId;
      }

      id = R.id.key_container_new;
      RelativeLayout keyContainerNew = ViewBindings.findChildViewById(rootView, id);
      if (keyContainerNew == null) {
        break missingId;
      }

      id = R.id.key_container_old;
      RelativeLayout keyContainerOld = ViewBindings.findChildViewById(rootView, id);
      if (keyContainerOld == null) {
        break missingId;
      }

      id = R.id.key_input_new;
      UserInteractionAutoCompleteTextView keyInputNew = ViewBindings.findChildViewById(rootView, id);
      if (keyInputNew == null) {
        break missingId;
      }

      // key_selector_new must stay a TextInputLayout and key_input_new beside it an autocomplete
      // text view, or the typed assignments fail with ClassCastException.
      id = R.id.key_selector_new;
      TextInputLayout keySelectorNew = ViewBindings.findChildViewById(rootView, id);
      if (keySelectorNew == null) {
        break missingId;
      }

      id = R.id.location_container;
      RelativeLayout locationContainer = ViewBindings.findChildViewById(rootView, id);
      if (locationContainer == null) {
        break missingId;
      }

      id = R.id.location_description;
      TextView locationDescription = ViewBindings.findChildViewById(rootView, id);
      if (locationDescription == null) {
        break missingId;
      }

      id = R.id.location_label;
      TextView locationLabel = ViewBindings.findChildViewById(rootView, id);
      if (locationLabel == null) {
        break missingId;
      }

      id = R.id.name_container;
      RelativeLayout nameContainer = ViewBindings.findChildViewById(rootView, id);
      if (nameContainer == null) {
        break missingId;
      }

      id = R.id.name_input;
      UserInteractionTextInputEditText nameInput = ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      id = R.id.name_input_container;
      TextInputLayout nameInputContainer = ViewBindings.findChildViewById(rootView, id);
      if (nameInputContainer == null) {
        break missingId;
      }

      id = R.id.password_input;
      UserInteractionTextInputEditText passwordInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      id = R.id.password_input_container;
      TextInputLayout passwordInputContainer = ViewBindings.findChildViewById(rootView, id);
      if (passwordInputContainer == null) {
        break missingId;
      }

      id = R.id.password_pwned_check;
      MaterialButton passwordPwnedCheck = ViewBindings.findChildViewById(rootView, id);
      if (passwordPwnedCheck == null) {
        break missingId;
      }

      // The custom view type still goes through the same generic lookup; the binding needs no
      // knowledge of its internals, only that the id resolves to this class.
      id = R.id.password_validation;
      PasswordValidationView passwordValidation = ViewBindings.findChildViewById(rootView, id);
      if (passwordValidation == null) {
        break missingId;
      }

      // This is the last lookup, so passing this check means all twenty-eight were found.
      id = R.id.path_input_old;
      UserInteractionTextInputEditText pathInputOld = ViewBindings.findChildViewById(rootView, id);
      if (pathInputOld == null) {
        break missingId;
      }

      // The cast of rootView to ScrollView happens only after all children are found, so a wrong
      // root type surfaces as a ClassCastException rather than the missing-id message.
      return new FragmentCreateDbBinding((ScrollView) rootView, authTypeContainer, authTypeInput,
          buttonGenerateFileNew, buttonGenerateFileOld, buttonOpenFileOld, confirmInput,
          confirmInputContainer, contentContainer, createButton, extensionSpinner,
          externalKeyContainer, hintInput, hintInputContainer, keyContainerNew, keyContainerOld,
          keyInputNew, keySelectorNew, locationContainer, locationDescription, locationLabel,
          nameContainer, nameInput, nameInputContainer, passwordInput, passwordInputContainer,
          passwordPwnedCheck, passwordValidation, pathInputOld);
    }
    // getResourceName gives the full "package:type/entry" form, for example
    // "de.velmerix.passworddepot:id/create_button".
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException whichever view is missing, and the message ends
    // with the full resource name of the first absent id in lookup order.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
