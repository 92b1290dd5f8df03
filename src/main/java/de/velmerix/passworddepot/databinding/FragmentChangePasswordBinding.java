/*
 * Binds the change-password layout to typed view references. Both inflate overloads load
 * R.layout.fragment_change_password and pass its root to bind. bind looks up every exposed child
 * view by id, stopping at the first that is absent and throwing with that id's resource name. On
 * success it hands all the views to the private constructor, which stores them in final fields.
 * Callers then reach the views through those public fields and the root through getRoot. The only
 * way to get an instance is through bind, so an instance exists only if every listed view was
 * present when bind ran.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.shuhart.stepview.StepView;

import de.velmerix.passworddepot.R;
import de.velmerix.passworddepot.views.UserInteractionAutoCompleteTextView;
import de.velmerix.passworddepot.views.UserInteractionTextInputEditText;
import de.velmerix.passworddepot.views.passwordValidation.PasswordValidationView;

/**
 * Instances are immutable view holders: every field is final and is assigned exactly once in the
 * constructor, so the references never point at a different view. The views themselves can still
 * change state and may be detached from the window while this object is still held.
 */
public final class FragmentChangePasswordBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, typed as RelativeLayout because bind casts the
   * root to that type. If the layout root were any other class, that cast would fail before an
   * instance exists.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The public fields below are declared in alphabetical order of name, and bind looks them up in
   * that same order. Each is non-null in any instance, since bind throws rather than construct
   * with a missing view.
   */
  @NonNull
  public final MaterialButton backButton;

  @NonNull
  public final MaterialButton buttonChooseKeyOld;

  @NonNull
  public final MaterialButton buttonGenerateFile;

  @NonNull
  public final MaterialButton buttonOpenFile;

  @NonNull
  public final RelativeLayout changeCredentialsRoot;

  @NonNull
  public final RelativeLayout chooseKeyContainer;

  @NonNull
  public final RelativeLayout chooseKeyNew;

  @NonNull
  public final RelativeLayout chooseKeyOld;

  @NonNull
  public final UserInteractionTextInputEditText choosePathInputOld;

  @NonNull
  public final TextInputLayout confirmPasswordContainer;

  @NonNull
  public final UserInteractionTextInputEditText confirmPasswordInput;

  /**
   * The only LinearLayout among the bound views; every other container here is a RelativeLayout or
   * TextInputLayout, so code that adds children or sets layout params on it must use LinearLayout
   * parameters.
   */
  @NonNull
  public final LinearLayout controls;

  @NonNull
  public final TextInputLayout currentAuthTypeContainer;

  @NonNull
  public final UserInteractionTextInputEditText currentAuthTypeInput;

  @NonNull
  public final RelativeLayout currentCredentialsContainer;

  @NonNull
  public final TextView currentCredentialsLabel;

  @NonNull
  public final UserInteractionTextInputEditText hintInput;

  @NonNull
  public final TextInputLayout hintInputContainer;

  @NonNull
  public final TextView hintLabel;

  @NonNull
  public final RelativeLayout hintStepContainer;

  @NonNull
  public final RelativeLayout keyContainer;

  @NonNull
  public final UserInteractionAutoCompleteTextView keyInputNew;

  @NonNull
  public final TextInputLayout keySelectorNew;

  @NonNull
  public final TextInputLayout newAuthTypeContainer;

  @NonNull
  public final UserInteractionAutoCompleteTextView newAuthTypeInput;

  @NonNull
  public final RelativeLayout newCredentialsContainer;

  @NonNull
  public final TextView newCredentialsLabel;

  @NonNull
  public final TextInputLayout newPasswordContainer;

  @NonNull
  public final UserInteractionTextInputEditText newPasswordInput;

  @NonNull
  public final MaterialButton nextButton;

  @NonNull
  public final TextInputLayout oldPasswordContainer;

  @NonNull
  public final UserInteractionTextInputEditText oldPasswordInput;

  @NonNull
  public final MaterialButton passwordPwnedCheck;

  /**
   * Typed as the app's own PasswordValidationView, so bind returns it already cast and callers
   * need no further cast to reach its methods.
   */
  @NonNull
  public final PasswordValidationView passwordValidation;

  @NonNull
  public final UserInteractionTextInputEditText pathInput;

  @NonNull
  public final MaterialButton step2ButtonGenerateFileNew;

  @NonNull
  public final UserInteractionAutoCompleteTextView step2KeyInputNew;

  @NonNull
  public final TextInputLayout step2KeySelectorNew;

  @NonNull
  public final RelativeLayout step2NewKeyContainer;

  @NonNull
  public final RelativeLayout step2OldKeyContainer;

  /**
   * Typed with the StepView class from the com.shuhart.stepview library, so the layout must
   * declare that exact class (or a subclass) under steps_view, or the typed assignment in bind
   * fails.
   */
  @NonNull
  public final StepView stepsView;

  /**
   * Private, so bind is the only caller and the non-null guarantee on every field rests on bind's
   * checks. Parameters follow the field order; swapping two arguments of the same type, such as
   * two RelativeLayouts, would still compile but bind the wrong view.
   */
  private FragmentChangePasswordBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton backButton, @NonNull MaterialButton buttonChooseKeyOld,
      @NonNull MaterialButton buttonGenerateFile, @NonNull MaterialButton buttonOpenFile,
      @NonNull RelativeLayout changeCredentialsRoot, @NonNull RelativeLayout chooseKeyContainer,
      @NonNull RelativeLayout chooseKeyNew, @NonNull RelativeLayout chooseKeyOld,
      @NonNull UserInteractionTextInputEditText choosePathInputOld,
      @NonNull TextInputLayout confirmPasswordContainer,
      @NonNull UserInteractionTextInputEditText confirmPasswordInput, @NonNull LinearLayout controls,
      @NonNull TextInputLayout currentAuthTypeContainer,
      @NonNull UserInteractionTextInputEditText currentAuthTypeInput,
      @NonNull RelativeLayout currentCredentialsContainer,
      @NonNull TextView currentCredentialsLabel,
      @NonNull UserInteractionTextInputEditText hintInput,
      @NonNull TextInputLayout hintInputContainer, @NonNull TextView hintLabel,
      @NonNull RelativeLayout hintStepContainer, @NonNull RelativeLayout keyContainer,
      @NonNull UserInteractionAutoCompleteTextView keyInputNew,
      @NonNull TextInputLayout keySelectorNew, @NonNull TextInputLayout newAuthTypeContainer,
      @NonNull UserInteractionAutoCompleteTextView newAuthTypeInput,
      @NonNull RelativeLayout newCredentialsContainer, @NonNull TextView newCredentialsLabel,
      @NonNull TextInputLayout newPasswordContainer,
      @NonNull UserInteractionTextInputEditText newPasswordInput,
      @NonNull MaterialButton nextButton, @NonNull TextInputLayout oldPasswordContainer,
      @NonNull UserInteractionTextInputEditText oldPasswordInput,
      @NonNull MaterialButton passwordPwnedCheck,
      @NonNull PasswordValidationView passwordValidation,
      @NonNull UserInteractionTextInputEditText pathInput,
      @NonNull MaterialButton step2ButtonGenerateFileNew,
      @NonNull UserInteractionAutoCompleteTextView step2KeyInputNew,
      @NonNull TextInputLayout step2KeySelectorNew,
      @NonNull RelativeLayout step2NewKeyContainer, @NonNull RelativeLayout step2OldKeyContainer,
      @NonNull StepView stepsView) {
    // Plain assignments with no checks of their own; the @NonNull annotations are hints, and
    // null-safety depends entirely on bind having tested each value first.
    this.rootView = rootView;
    this.backButton = backButton;
    this.buttonChooseKeyOld = buttonChooseKeyOld;
    this.buttonGenerateFile = buttonGenerateFile;
    this.buttonOpenFile = buttonOpenFile;
    this.changeCredentialsRoot = changeCredentialsRoot;
    this.chooseKeyContainer = chooseKeyContainer;
    this.chooseKeyNew = chooseKeyNew;
    this.chooseKeyOld = chooseKeyOld;
    this.choosePathInputOld = choosePathInputOld;
    this.confirmPasswordContainer = confirmPasswordContainer;
    this.confirmPasswordInput = confirmPasswordInput;
    this.controls = controls;
    this.currentAuthTypeContainer = currentAuthTypeContainer;
    this.currentAuthTypeInput = currentAuthTypeInput;
    this.currentCredentialsContainer = currentCredentialsContainer;
    this.currentCredentialsLabel = currentCredentialsLabel;
    this.hintInput = hintInput;
    this.hintInputContainer = hintInputContainer;
    this.hintLabel = hintLabel;
    this.hintStepContainer = hintStepContainer;
    this.keyContainer = keyContainer;
    this.keyInputNew = keyInputNew;
    this.keySelectorNew = keySelectorNew;
    this.newAuthTypeContainer = newAuthTypeContainer;
    this.newAuthTypeInput = newAuthTypeInput;
    this.newCredentialsContainer = newCredentialsContainer;
    this.newCredentialsLabel = newCredentialsLabel;
    this.newPasswordContainer = newPasswordContainer;
    this.newPasswordInput = newPasswordInput;
    this.nextButton = nextButton;
    this.oldPasswordContainer = oldPasswordContainer;
    this.oldPasswordInput = oldPasswordInput;
    this.passwordPwnedCheck = passwordPwnedCheck;
    this.passwordValidation = passwordValidation;
    this.pathInput = pathInput;
    this.step2ButtonGenerateFileNew = step2ButtonGenerateFileNew;
    this.step2KeyInputNew = step2KeyInputNew;
    this.step2KeySelectorNew = step2KeySelectorNew;
    this.step2NewKeyContainer = step2NewKeyContainer;
    this.step2OldKeyContainer = step2OldKeyContainer;
    this.stepsView = stepsView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and attachToParent false, so the returned root has no parent and
   * no layout params generated from one. The caller must add it to a container itself if it is to
   * be shown.
   */
  @NonNull
  public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates, optionally attaches, then binds. Any missing view makes bind throw after inflation,
   * so nothing is returned, but with attachToParent true the root has already been added to parent
   * by then.
   */
  @NonNull
  public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout's own root rather than parent, which bind
    // needs. A non-null parent still supplies matching layout params for the root.
    View root = inflater.inflate(R.layout.fragment_change_password, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly. Attaching here rather than inside inflate ensures the returned root is the
    // layout's root, not the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attaching, so a bind failure leaves the inflated root already inside
    // parent.
    return bind(root);
  }

  /**
   * Resolves each required view by id under rootView, in field order. On the first null it exits
   * the labelled block with id still holding that view's resource id. If all are found, it returns
   * a new instance whose root is rootView cast to RelativeLayout.
   */
  @NonNull
  public static FragmentChangePasswordBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set, for the error below.
    int id;
    // The label lets each failed lookup jump straight to the error code after the block. The
    // return inside the block is the only way to exit without reaching that error code.
    missingId: {
      // id is reassigned before each lookup so that, at any break, it names exactly the view that
      // failed. For example, if back_button is found but button_choose_key_old is not, the message
      // names button_choose_key_old.
      id = R.id.back_button;
      // findChildViewById returns null when no view with this id is found under rootView. The
      // result is assigned straight to the declared type, so a view of an incompatible class under
      // this id fails with a ClassCastException, not a null.
      MaterialButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.button_choose_key_old;
      MaterialButton buttonChooseKeyOld = ViewBindings.findChildViewById(rootView, id);
      if (buttonChooseKeyOld == null) {
        break missingId;
      }

      id = R.id.button_generate_file;
      MaterialButton buttonGenerateFile = ViewBindings.findChildViewById(rootView, id);
      if (buttonGenerateFile == null) {
        break missingId;
      }

      id = R.id.button_open_file;
      MaterialButton buttonOpenFile = ViewBindings.findChildViewById(rootView, id);
      if (buttonOpenFile == null) {
        break missingId;
      }

      id = R.id.change_credentials_root;
      RelativeLayout changeCredentialsRoot = ViewBindings.findChildViewById(rootView, id);
      if (changeCredentialsRoot == null) {
        break missingId;
      }

      id = R.id.choose_key_container;
      RelativeLayout chooseKeyContainer = ViewBindings.findChildViewById(rootView, id);
      if (chooseKeyContainer == null) {
        break missingId;
      }

      id = R.id.choose_key_new;
      RelativeLayout chooseKeyNew = ViewBindings.findChildViewById(rootView, id);
      if (chooseKeyNew == null) {
        break missingId;
      }

      id = R.id.choose_key_old;
      RelativeLayout chooseKeyOld = ViewBindings.findChildViewById(rootView, id);
      if (chooseKeyOld == null) {
        break missingId;
      }

      id = R.id.choose_path_input_old;
      UserInteractionTextInputEditText choosePathInputOld = ViewBindings.findChildViewById(rootView, id);
      if (choosePathInputOld == null) {
        break missingId;
      }

      id = R.id.confirm_password_container;
      TextInputLayout confirmPasswordContainer = ViewBindings.findChildViewById(rootView, id);
      if (confirmPasswordContainer == null) {
        break missingId;
      }

      id = R.id.confirm_password_input;
      UserInteractionTextInputEditText confirmPasswordInput = ViewBindings.findChildViewById(rootView, id);
      if (confirmPasswordInput == null) {
        break missingId;
      }

      // Same find-and-check step as the others; a null here reports controls even if later views
      // such as current_auth_type_container are also absent, because only the first miss is
      // reported.
      id = R.id.controls;
      LinearLayout controls = ViewBindings.findChildViewById(rootView, id);
      if (controls == null) {
        break missingId;
      }

      id = R.id.current_auth_type_container;
      TextInputLayout currentAuthTypeContainer = ViewBindings.findChildViewById(rootView, id);
      if (currentAuthTypeContainer == null) {
        break missingId;
      }

      id = R.id.current_auth_type_input;
      UserInteractionTextInputEditText currentAuthTypeInput = ViewBindings.findChildViewById(rootView, id);
      if (currentAuthTypeInput == null) {
        break missingId;
      }

      id = R.id.current_credentials_container;
      RelativeLayout currentCredentialsContainer = ViewBindings.findChildViewById(rootView, id);
      if (currentCredentialsContainer == null) {
        break missingId;
      }

      id = R.id.current_credentials_label;
      TextView currentCredentialsLabel = ViewBindings.findChildViewById(rootView, id);
      if (currentCredentialsLabel == null) {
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

      id = R.id.hint_label;
      TextView hintLabel = ViewBindings.findChildViewById(rootView, id);
      if (hintLabel == null) {
        break missingId;
      }

      id = R.id.hint_step_container;
      RelativeLayout hintStepContainer = ViewBindings.findChildViewById(rootView, id);
      if (hintStepContainer == null) {
        break missingId;
      }

      id = R.id.key_container;
      RelativeLayout keyContainer = ViewBindings.findChildViewById(rootView, id);
      if (keyContainer == null) {
        break missingId;
      }

      id = R.id.key_input_new;
      UserInteractionAutoCompleteTextView keyInputNew = ViewBindings.findChildViewById(rootView, id);
      if (keyInputNew == null) {
        break missingId;
      }

      id = R.id.key_selector_new;
      TextInputLayout keySelectorNew = ViewBindings.findChildViewById(rootView, id);
      if (keySelectorNew == null) {
        break missingId;
      }

      id = R.id.new_auth_type_container;
      TextInputLayout newAuthTypeContainer = ViewBindings.findChildViewById(rootView, id);
      if (newAuthTypeContainer == null) {
        break missingId;
      }

      id = R.id.new_auth_type_input;
      UserInteractionAutoCompleteTextView newAuthTypeInput = ViewBindings.findChildViewById(rootView, id);
      if (newAuthTypeInput == null) {
        break missingId;
      }

      id = R.id.new_credentials_container;
      RelativeLayout newCredentialsContainer = ViewBindings.findChildViewById(rootView, id);
      if (newCredentialsContainer == null) {
        break missingId;
      }

      id = R.id.new_credentials_label;
      TextView newCredentialsLabel = ViewBindings.findChildViewById(rootView, id);
      if (newCredentialsLabel == null) {
        break missingId;
      }

      id = R.id.new_password_container;
      TextInputLayout newPasswordContainer = ViewBindings.findChildViewById(rootView, id);
      if (newPasswordContainer == null) {
        break missingId;
      }

      id = R.id.new_password_input;
      UserInteractionTextInputEditText newPasswordInput = ViewBindings.findChildViewById(rootView, id);
      if (newPasswordInput == null) {
        break missingId;
      }

      id = R.id.next_button;
      MaterialButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.old_password_container;
      TextInputLayout oldPasswordContainer = ViewBindings.findChildViewById(rootView, id);
      if (oldPasswordContainer == null) {
        break missingId;
      }

      id = R.id.old_password_input;
      UserInteractionTextInputEditText oldPasswordInput = ViewBindings.findChildViewById(rootView, id);
      if (oldPasswordInput == null) {
        break missingId;
      }

      id = R.id.password_pwned_check;
      MaterialButton passwordPwnedCheck = ViewBindings.findChildViewById(rootView, id);
      if (passwordPwnedCheck == null) {
        break missingId;
      }

      id = R.id.password_validation;
      PasswordValidationView passwordValidation = ViewBindings.findChildViewById(rootView, id);
      if (passwordValidation == null) {
        break missingId;
      }

      id = R.id.path_input;
      UserInteractionTextInputEditText pathInput = ViewBindings.findChildViewById(rootView, id);
      if (pathInput == null) {
        break missingId;
      }

      id = R.id.step_2_button_generate_file_new;
      MaterialButton step2ButtonGenerateFileNew = ViewBindings.findChildViewById(rootView, id);
      if (step2ButtonGenerateFileNew == null) {
        break missingId;
      }

      id = R.id.step_2_key_input_new;
      UserInteractionAutoCompleteTextView step2KeyInputNew = ViewBindings.findChildViewById(rootView, id);
      if (step2KeyInputNew == null) {
        break missingId;
      }

      id = R.id.step_2_key_selector_new;
      TextInputLayout step2KeySelectorNew = ViewBindings.findChildViewById(rootView, id);
      if (step2KeySelectorNew == null) {
        break missingId;
      }

      id = R.id.step_2_new_key_container;
      RelativeLayout step2NewKeyContainer = ViewBindings.findChildViewById(rootView, id);
      if (step2NewKeyContainer == null) {
        break missingId;
      }

      id = R.id.step_2_old_key_container;
      RelativeLayout step2OldKeyContainer = ViewBindings.findChildViewById(rootView, id);
      if (step2OldKeyContainer == null) {
        break missingId;
      }

      // Last lookup in the chain; reaching the line after its check means every required view was
      // found.
      id = R.id.steps_view;
      StepView stepsView = ViewBindings.findChildViewById(rootView, id);
      if (stepsView == null) {
        break missingId;
      }

      // The cast is unchecked by any earlier test: a layout whose root is not a RelativeLayout
      // throws ClassCastException here, after all child lookups have succeeded.
      return new FragmentChangePasswordBinding((RelativeLayout) rootView, backButton,
          buttonChooseKeyOld, buttonGenerateFile, buttonOpenFile, changeCredentialsRoot,
          chooseKeyContainer, chooseKeyNew, chooseKeyOld, choosePathInputOld,
          confirmPasswordContainer, confirmPasswordInput, controls, currentAuthTypeContainer,
          currentAuthTypeInput, currentCredentialsContainer, currentCredentialsLabel, hintInput,
          hintInputContainer, hintLabel, hintStepContainer, keyContainer, keyInputNew,
          keySelectorNew, newAuthTypeContainer, newAuthTypeInput, newCredentialsContainer,
          newCredentialsLabel, newPasswordContainer, newPasswordInput, nextButton,
          oldPasswordContainer, oldPasswordInput, passwordPwnedCheck, passwordValidation, pathInput,
          step2ButtonGenerateFileNew, step2KeyInputNew, step2KeySelectorNew, step2NewKeyContainer,
          step2OldKeyContainer, stepsView);
    }
    // Reached only through a break, so id is the first missing view's id. getResourceName gives a
    // name of the form package:type/entry, so a missing next_button yields a message ending in
    // id/next_button.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException, so callers that catch exceptions by type must catch that
    // class to handle a layout that lacks a required view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
