/*
 * Wraps the dialog_register_for_2fa layout so callers reach its seven named child views as typed
 * final fields. A caller either calls inflate, which builds the view tree and hands its root to
 * bind, or calls bind on a tree inflated elsewhere. bind resolves every child before the
 * constructor runs, so a layout lacking one fails at bind time rather than later in dialog code.
 */
package de.velmerix.passworddepot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

import de.velmerix.passworddepot.R;
import de.velmerix.passworddepot.views.UserInteractionTextInputEditText;

public final class DialogRegisterFor2faBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton buttonOpenApp;

  @NonNull
  public final UserInteractionTextInputEditText codeInput;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView description2;

  @NonNull
  public final RelativeLayout keyContainer;

  @NonNull
  public final TextInputLayout secretCodeContainer;

  @NonNull
  public final UserInteractionTextInputEditText secretCodeField;

  private DialogRegisterFor2faBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton buttonOpenApp, @NonNull UserInteractionTextInputEditText codeInput,
      @NonNull TextView description, @NonNull TextView description_2,
      @NonNull RelativeLayout keyContainer, @NonNull TextInputLayout secretCodeContainer,
      @NonNull UserInteractionTextInputEditText secretCodeField) {
    this.rootView = rootView;
    this.buttonOpenApp = buttonOpenApp;
    this.codeInput = codeInput;
    this.description = description;
    this.description2 = description_2;
    this.keyContainer = keyContainer;
    this.secretCodeContainer = secretCodeContainer;
    this.secretCodeField = secretCodeField;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRegisterFor2faBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRegisterFor2faBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the layout's own root rather than the
    // parent, which is the view bind needs; a given parent still supplies layout params for that
    // root.
    View root = inflater.inflate(R.layout.dialog_register_for_2fa, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRegisterFor2faBinding bind(@NonNull View rootView) {
    // id always holds the ID of the latest lookup, so after a break it names the view that was not
    // found.
    int id;
    // Each null result breaks out of this labeled block; only a complete set of views reaches the
    // return inside it, and the lookup order decides which ID is reported when several are absent.
    missingId: {
      id = R.id.button_open_app;
      MaterialButton buttonOpenApp = ViewBindings.findChildViewById(rootView, id);
      if (buttonOpenApp == null) {
        break missingId;
      }

      id = R.id.code_input;
      UserInteractionTextInputEditText codeInput = ViewBindings.findChildViewById(rootView, id);
      if (codeInput == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.description_2;
      TextView description2 = ViewBindings.findChildViewById(rootView, id);
      if (description2 == null) {
        break missingId;
      }

      id = R.id.key_container;
      RelativeLayout keyContainer = ViewBindings.findChildViewById(rootView, id);
      if (keyContainer == null) {
        break missingId;
      }

      id = R.id.secret_code_container;
      TextInputLayout secretCodeContainer = ViewBindings.findChildViewById(rootView, id);
      if (secretCodeContainer == null) {
        break missingId;
      }

      id = R.id.secret_code_field;
      UserInteractionTextInputEditText secretCodeField = ViewBindings.findChildViewById(rootView, id);
      if (secretCodeField == null) {
        break missingId;
      }

      // The cast throws ClassCastException when bind is handed a root that is not a
      // RelativeLayout, for example a view from another layout.
      return new DialogRegisterFor2faBinding((RelativeLayout) rootView, buttonOpenApp, codeInput,
          description, description2, keyContainer, secretCodeContainer, secretCodeField);
    }
    // Turns the numeric ID into its resource name for a readable message, for example one ending
    // in id/code_input when that field is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
