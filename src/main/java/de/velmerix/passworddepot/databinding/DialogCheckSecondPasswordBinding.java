/*
 * Holds typed references to the views of the second-password check dialog: a TextInputLayout and
 * the UserInteractionTextInputEditText inside it, plus the RelativeLayout root. Inflating goes
 * through inflate, which defers to bind. bind checks both children and throws if either is absent,
 * so a constructed binding always has all three references.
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

public final class DialogCheckSecondPasswordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextInputLayout passwordContainer;

  @NonNull
  public final UserInteractionTextInputEditText passwordInput;

  private DialogCheckSecondPasswordBinding(@NonNull RelativeLayout rootView,
      @NonNull TextInputLayout passwordContainer,
      @NonNull UserInteractionTextInputEditText passwordInput) {
    this.rootView = rootView;
    this.passwordContainer = passwordContainer;
    this.passwordInput = passwordInput;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCheckSecondPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCheckSecondPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so root is the layout's own top view. Attaching happens afterwards only
    // when asked for, and that requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_check_second_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCheckSecondPasswordBinding bind(@NonNull View rootView) {
    int id;
    // With only two lookups, id ends as password_container if the container is missing, or as
    // password_input if the container was found but the input was not.
    missingId: {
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

      // Fails with ClassCastException if the given root is not a RelativeLayout.
      return new DialogCheckSecondPasswordBinding((RelativeLayout) rootView, passwordContainer,
          passwordInput);
    }
    // getResourceName gives the package-qualified name, so the exception text identifies which
    // view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
