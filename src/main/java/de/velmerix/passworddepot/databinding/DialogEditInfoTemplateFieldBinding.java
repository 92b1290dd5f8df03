/*
 * Keeps direct references to the views of the dialog_edit_info_template_field layout, so callers
 * can read and change them without repeated lookups. An instance comes from one of the inflate
 * overloads, which build the view tree and pass it to bind, or from calling bind on a tree that
 * already exists. bind looks up each of the thirty-two child views by resource ID in a fixed
 * order. It stops at the first one that is absent and throws with that ID's resource name. Only
 * when every lookup succeeds does it call the private constructor, which stores each reference
 * once in a final field.
 */
package de.velmerix.passworddepot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import de.velmerix.passworddepot.R;
import de.velmerix.passworddepot.views.UserInteractionAutoCompleteTextView;
import de.velmerix.passworddepot.views.UserInteractionTextInputEditText;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot; every other view is
 * exposed as a public final field and read directly.
 */
public final class DialogEditInfoTemplateFieldBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot; bind fills it by casting the view it receives to
   * RelativeLayout, so a tree whose root is another type fails with ClassCastException after all
   * child lookups have succeeded.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The switch and its RelativeLayout container are the only input pair here that uses no
   * TextInputLayout.
   */
  @NonNull
  public final SwitchCompat booleanSwitch;

  @NonNull
  public final RelativeLayout booleanSwitchContainer;

  /**
   * Most inputs come in pairs: a UserInteractionTextInputEditText and a TextInputLayout with the
   * same stem plus Container. bind looks up each member of a pair separately, so both IDs must be
   * present in the layout.
   */
  @NonNull
  public final UserInteractionTextInputEditText cardNumberInput;

  @NonNull
  public final TextInputLayout cardNumberInputContainer;

  /**
   * A RelativeLayout with no input paired to it in this class.
   */
  @NonNull
  public final RelativeLayout controls;

  @NonNull
  public final UserInteractionTextInputEditText dateInput;

  @NonNull
  public final TextInputLayout dateInputContainer;

  @NonNull
  public final UserInteractionTextInputEditText decimalInput;

  @NonNull
  public final TextInputLayout decimalInputContainer;

  @NonNull
  public final UserInteractionTextInputEditText emailInput;

  @NonNull
  public final TextInputLayout emailInputContainer;

  @NonNull
  public final UserInteractionTextInputEditText ibanInput;

  @NonNull
  public final TextInputLayout ibanInputContainer;

  @NonNull
  public final UserInteractionTextInputEditText memoInput;

  @NonNull
  public final TextInputLayout memoInputContainer;

  /**
   * One of only two inputs typed as UserInteractionAutoCompleteTextView; typeInput is the other,
   * and all remaining inputs use the edit-text type.
   */
  @NonNull
  public final UserInteractionAutoCompleteTextView nameInput;

  @NonNull
  public final TextInputLayout nameInputContainer;

  @NonNull
  public final UserInteractionTextInputEditText numberInput;

  @NonNull
  public final TextInputLayout numberInputContainer;

  @NonNull
  public final UserInteractionTextInputEditText passwordInput;

  @NonNull
  public final TextInputLayout passwordInputContainer;

  @NonNull
  public final UserInteractionTextInputEditText protectedInput;

  @NonNull
  public final TextInputLayout protectedInputContainer;

  @NonNull
  public final UserInteractionTextInputEditText targetInput;

  @NonNull
  public final TextInputLayout targetInputContainer;

  @NonNull
  public final UserInteractionTextInputEditText textInput;

  @NonNull
  public final TextInputLayout textInputContainer;

  /**
   * A plain TextView with no container field.
   */
  @NonNull
  public final TextView title;

  /**
   * Container for typeInput, but its name drops the Input stem that the other containers keep, so
   * it must be looked up as type_container.
   */
  @NonNull
  public final TextInputLayout typeContainer;

  @NonNull
  public final UserInteractionAutoCompleteTextView typeInput;

  @NonNull
  public final UserInteractionTextInputEditText urlInput;

  @NonNull
  public final TextInputLayout urlInputContainer;

  /**
   * Only bind calls this constructor, and it passes only views it has already checked for null, so
   * every public field is non-null once an instance exists.
   */
  private DialogEditInfoTemplateFieldBinding(@NonNull RelativeLayout rootView,
      @NonNull SwitchCompat booleanSwitch,
      @NonNull RelativeLayout booleanSwitchContainer,
      @NonNull UserInteractionTextInputEditText cardNumberInput,
      @NonNull TextInputLayout cardNumberInputContainer,
      @NonNull RelativeLayout controls,
      @NonNull UserInteractionTextInputEditText dateInput,
      @NonNull TextInputLayout dateInputContainer,
      @NonNull UserInteractionTextInputEditText decimalInput,
      @NonNull TextInputLayout decimalInputContainer,
      @NonNull UserInteractionTextInputEditText emailInput,
      @NonNull TextInputLayout emailInputContainer,
      @NonNull UserInteractionTextInputEditText ibanInput,
      @NonNull TextInputLayout ibanInputContainer,
      @NonNull UserInteractionTextInputEditText memoInput,
      @NonNull TextInputLayout memoInputContainer,
      @NonNull UserInteractionAutoCompleteTextView nameInput,
      @NonNull TextInputLayout nameInputContainer,
      @NonNull UserInteractionTextInputEditText numberInput,
      @NonNull TextInputLayout numberInputContainer,
      @NonNull UserInteractionTextInputEditText passwordInput,
      @NonNull TextInputLayout passwordInputContainer,
      @NonNull UserInteractionTextInputEditText protectedInput,
      @NonNull TextInputLayout protectedInputContainer,
      @NonNull UserInteractionTextInputEditText targetInput,
      @NonNull TextInputLayout targetInputContainer,
      @NonNull UserInteractionTextInputEditText textInput,
      @NonNull TextInputLayout textInputContainer, @NonNull TextView title,
      @NonNull TextInputLayout typeContainer, @NonNull UserInteractionAutoCompleteTextView typeInput,
      @NonNull UserInteractionTextInputEditText urlInput,
      @NonNull TextInputLayout urlInputContainer) {
    this.rootView = rootView;
    this.booleanSwitch = booleanSwitch;
    this.booleanSwitchContainer = booleanSwitchContainer;
    this.cardNumberInput = cardNumberInput;
    this.cardNumberInputContainer = cardNumberInputContainer;
    this.controls = controls;
    this.dateInput = dateInput;
    this.dateInputContainer = dateInputContainer;
    this.decimalInput = decimalInput;
    this.decimalInputContainer = decimalInputContainer;
    this.emailInput = emailInput;
    this.emailInputContainer = emailInputContainer;
    this.ibanInput = ibanInput;
    this.ibanInputContainer = ibanInputContainer;
    this.memoInput = memoInput;
    this.memoInputContainer = memoInputContainer;
    this.nameInput = nameInput;
    this.nameInputContainer = nameInputContainer;
    this.numberInput = numberInput;
    this.numberInputContainer = numberInputContainer;
    this.passwordInput = passwordInput;
    this.passwordInputContainer = passwordInputContainer;
    this.protectedInput = protectedInput;
    this.protectedInputContainer = protectedInputContainer;
    this.targetInput = targetInput;
    this.targetInputContainer = targetInputContainer;
    this.textInput = textInput;
    this.textInputContainer = textInputContainer;
    this.title = title;
    this.typeContainer = typeContainer;
    this.typeInput = typeInput;
    this.urlInput = urlInput;
    this.urlInputContainer = urlInputContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same root on every call; no view is inflated or looked up again.
    return rootView;
  }

  @NonNull
  public static DialogEditInfoTemplateFieldBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater has no parent to build layout parameters for the root, so
    // the root starts without them until some container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEditInfoTemplateFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than the
    // parent. That root is what bind needs to cast, and the parent still supplies matching layout
    // parameters.
    View root = inflater.inflate(R.layout.dialog_edit_info_template_field, parent, false);
    // Attachment happens by hand after inflation; passing true together with a null parent fails
    // with NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a required view is missing the root is already attached to
    // the parent when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static DialogEditInfoTemplateFieldBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the ID whose lookup
    // failed; the error message is built from it.
    int id;
    // The block ends either in the return below or in a break; every break skips the constructor
    // and falls through to the throw.
    missingId: {
      // Each step assigns id before its lookup, so the first missing view in this order is the one
      // reported. For example, if only date_input were absent, the six lookups before it succeed
      // and id holds R.id.date_input at the break.
      id = R.id.boolean_switch;
      // ViewBindings.findChildViewById searches rootView's descendants and skips rootView itself,
      // so a root that carries one of these IDs does not count as a match.
      SwitchCompat booleanSwitch = ViewBindings.findChildViewById(rootView, id);
      if (booleanSwitch == null) {
        break missingId;
      }

      id = R.id.boolean_switch_container;
      RelativeLayout booleanSwitchContainer = ViewBindings.findChildViewById(rootView, id);
      if (booleanSwitchContainer == null) {
        break missingId;
      }

      id = R.id.card_number_input;
      UserInteractionTextInputEditText cardNumberInput = ViewBindings.findChildViewById(rootView, id);
      if (cardNumberInput == null) {
        break missingId;
      }

      id = R.id.card_number_input_container;
      TextInputLayout cardNumberInputContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardNumberInputContainer == null) {
        break missingId;
      }

      id = R.id.controls;
      RelativeLayout controls = ViewBindings.findChildViewById(rootView, id);
      if (controls == null) {
        break missingId;
      }

      id = R.id.date_input;
      UserInteractionTextInputEditText dateInput = ViewBindings.findChildViewById(rootView, id);
      if (dateInput == null) {
        break missingId;
      }

      id = R.id.date_input_container;
      TextInputLayout dateInputContainer = ViewBindings.findChildViewById(rootView, id);
      if (dateInputContainer == null) {
        break missingId;
      }

      id = R.id.decimal_input;
      UserInteractionTextInputEditText decimalInput = ViewBindings.findChildViewById(rootView, id);
      if (decimalInput == null) {
        break missingId;
      }

      id = R.id.decimal_input_container;
      TextInputLayout decimalInputContainer = ViewBindings.findChildViewById(rootView, id);
      if (decimalInputContainer == null) {
        break missingId;
      }

      id = R.id.email_input;
      UserInteractionTextInputEditText emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.email_input_container;
      TextInputLayout emailInputContainer = ViewBindings.findChildViewById(rootView, id);
      if (emailInputContainer == null) {
        break missingId;
      }

      id = R.id.iban_input;
      UserInteractionTextInputEditText ibanInput = ViewBindings.findChildViewById(rootView, id);
      if (ibanInput == null) {
        break missingId;
      }

      id = R.id.iban_input_container;
      TextInputLayout ibanInputContainer = ViewBindings.findChildViewById(rootView, id);
      if (ibanInputContainer == null) {
        break missingId;
      }

      id = R.id.memo_input;
      UserInteractionTextInputEditText memoInput = ViewBindings.findChildViewById(rootView, id);
      if (memoInput == null) {
        break missingId;
      }

      id = R.id.memo_input_container;
      TextInputLayout memoInputContainer = ViewBindings.findChildViewById(rootView, id);
      if (memoInputContainer == null) {
        break missingId;
      }

      // Same lookup pattern, but the result is assigned to the autocomplete type; if the view
      // found under this ID has another class, the assignment fails with ClassCastException
      // instead of taking the missing-view path.
      id = R.id.name_input;
      UserInteractionAutoCompleteTextView nameInput = ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      id = R.id.name_input_container;
      TextInputLayout nameInputContainer = ViewBindings.findChildViewById(rootView, id);
      if (nameInputContainer == null) {
        break missingId;
      }

      id = R.id.number_input;
      UserInteractionTextInputEditText numberInput = ViewBindings.findChildViewById(rootView, id);
      if (numberInput == null) {
        break missingId;
      }

      id = R.id.number_input_container;
      TextInputLayout numberInputContainer = ViewBindings.findChildViewById(rootView, id);
      if (numberInputContainer == null) {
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

      id = R.id.protected_input;
      UserInteractionTextInputEditText protectedInput = ViewBindings.findChildViewById(rootView, id);
      if (protectedInput == null) {
        break missingId;
      }

      id = R.id.protected_input_container;
      TextInputLayout protectedInputContainer = ViewBindings.findChildViewById(rootView, id);
      if (protectedInputContainer == null) {
        break missingId;
      }

      id = R.id.target_input;
      UserInteractionTextInputEditText targetInput = ViewBindings.findChildViewById(rootView, id);
      if (targetInput == null) {
        break missingId;
      }

      id = R.id.target_input_container;
      TextInputLayout targetInputContainer = ViewBindings.findChildViewById(rootView, id);
      if (targetInputContainer == null) {
        break missingId;
      }

      id = R.id.text_input;
      UserInteractionTextInputEditText textInput = ViewBindings.findChildViewById(rootView, id);
      if (textInput == null) {
        break missingId;
      }

      id = R.id.text_input_container;
      TextInputLayout textInputContainer = ViewBindings.findChildViewById(rootView, id);
      if (textInputContainer == null) {
        break missingId;
      }

      // title is looked up like the inputs, and a missing title aborts binding the same way.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.type_container;
      TextInputLayout typeContainer = ViewBindings.findChildViewById(rootView, id);
      if (typeContainer == null) {
        break missingId;
      }

      id = R.id.type_input;
      UserInteractionAutoCompleteTextView typeInput = ViewBindings.findChildViewById(rootView, id);
      if (typeInput == null) {
        break missingId;
      }

      id = R.id.url_input;
      UserInteractionTextInputEditText urlInput = ViewBindings.findChildViewById(rootView, id);
      if (urlInput == null) {
        break missingId;
      }

      id = R.id.url_input_container;
      TextInputLayout urlInputContainer = ViewBindings.findChildViewById(rootView, id);
      if (urlInputContainer == null) {
        break missingId;
      }

      // All thirty-two lookups returned non-null, so the root is cast and every reference is
      // passed in the constructor's parameter order.
      return new DialogEditInfoTemplateFieldBinding((RelativeLayout) rootView, booleanSwitch,
          booleanSwitchContainer, cardNumberInput, cardNumberInputContainer, controls, dateInput,
          dateInputContainer, decimalInput, decimalInputContainer, emailInput, emailInputContainer,
          ibanInput, ibanInputContainer, memoInput, memoInputContainer, nameInput,
          nameInputContainer, numberInput, numberInputContainer, passwordInput,
          passwordInputContainer, protectedInput, protectedInputContainer, targetInput,
          targetInputContainer, textInput, textInputContainer, title, typeContainer, typeInput,
          urlInput, urlInputContainer);
    }
    // getResourceName returns a name of the form package:type/entry, so the message ends with
    // something like id/date_input for the earlier example; the local variable shares the label's
    // name without conflict because labels have their own namespace.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException rather than a resource error, and no
    // partial binding is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
