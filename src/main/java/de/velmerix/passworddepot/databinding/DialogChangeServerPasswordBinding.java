/*
 * Binds the change server password dialog layout to typed fields: two TextInputLayout containers,
 * each paired with a UserInteractionTextInputEditText, one for the password and one for its
 * confirmation. The inflate overloads create the view tree from the layout resource and hand it to
 * bind, and bind alone can be used on a root inflated elsewhere. bind resolves all four children
 * before constructing the object, so a returned instance never holds a null field. A layout
 * missing any of them raises an exception instead.
 */
package de.velmerix.passworddepot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import de.velmerix.passworddepot.R;
import de.velmerix.passworddepot.views.UserInteractionTextInputEditText;

public final class DialogChangeServerPasswordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextInputLayout confirmPasswordContainer;

  @NonNull
  public final UserInteractionTextInputEditText confirmPasswordInput;

  @NonNull
  public final TextInputLayout passwordContainer;

  @NonNull
  public final UserInteractionTextInputEditText passwordInput;

  private DialogChangeServerPasswordBinding(@NonNull RelativeLayout rootView,
      @NonNull TextInputLayout confirmPasswordContainer,
      @NonNull UserInteractionTextInputEditText confirmPasswordInput,
      @NonNull TextInputLayout passwordContainer,
      @NonNull UserInteractionTextInputEditText passwordInput) {
    this.rootView = rootView;
    this.confirmPasswordContainer = confirmPasswordContainer;
    this.confirmPasswordInput = confirmPasswordInput;
    this.passwordContainer = passwordContainer;
    this.passwordInput = passwordInput;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChangeServerPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attachment, so the caller adds the root to a dialog
    // or container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChangeServerPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false here matters: passing attachToParent through would make inflate return the parent
    // instead of the layout root, and bind would then search the wrong tree.
    View root = inflater.inflate(R.layout.dialog_change_server_password, parent, false);
    // attachToParent true with a null parent fails on addView, so callers that attach must supply
    // a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChangeServerPasswordBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup so it always names the view under search. The order is
    // confirm container, confirm input, password container, password input, and the first null
    // found ends the block.
    missingId: {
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

      id = R.id.password_container;
      TextInputLayout passwordContainer = ViewBindings.findChildViewById(rootView, id);
      if (passwordContainer == null) {
        break missingId;
      }

      id = R.id.password_input;
      UserInteractionTextInputEditText passwordInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      // Casting to RelativeLayout ties bind to this layout's root type; a root of another type
      // throws ClassCastException.
      return new DialogChangeServerPasswordBinding((RelativeLayout) rootView,
          confirmPasswordContainer, confirmPasswordInput, passwordContainer, passwordInput);
    }
    // Reached only by a break. The message carries the resource name of the first missing id, for
    // example that of password_input if only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
