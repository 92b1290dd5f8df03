/*
 * Binds the change-second-password layout, whose root is a ScrollView, to typed view references.
 * The inflate overloads load R.layout.fragment_change_second_pass and pass the root to bind. bind
 * finds two text views and three container/input pairs (old, new, confirm) by id. It either
 * returns them in one immutable object or throws with the first id that is absent.
 */
package de.velmerix.passworddepot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import de.velmerix.passworddepot.R;
import de.velmerix.passworddepot.views.UserInteractionTextInputEditText;

/**
 * All fields are final and set once by the private constructor, so any instance holds non-null
 * references to every listed view.
 */
public final class FragmentChangeSecondPassBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView bottomText;

  @NonNull
  public final TextInputLayout confirmPasswordContainer;

  @NonNull
  public final UserInteractionTextInputEditText confirmPasswordInput;

  @NonNull
  public final TextInputLayout newPasswordContainer;

  @NonNull
  public final UserInteractionTextInputEditText newPasswordInput;

  @NonNull
  public final TextInputLayout oldPasswordContainer;

  @NonNull
  public final UserInteractionTextInputEditText oldPasswordInput;

  @NonNull
  public final TextView topText;

  /**
   * Only bind calls this, after checking each argument; the parameters follow field order, so
   * swapping two of the same type would compile but misbind.
   */
  private FragmentChangeSecondPassBinding(@NonNull ScrollView rootView,
      @NonNull TextView bottomText, @NonNull TextInputLayout confirmPasswordContainer,
      @NonNull UserInteractionTextInputEditText confirmPasswordInput,
      @NonNull TextInputLayout newPasswordContainer,
      @NonNull UserInteractionTextInputEditText newPasswordInput,
      @NonNull TextInputLayout oldPasswordContainer,
      @NonNull UserInteractionTextInputEditText oldPasswordInput, @NonNull TextView topText) {
    this.rootView = rootView;
    this.bottomText = bottomText;
    this.confirmPasswordContainer = confirmPasswordContainer;
    this.confirmPasswordInput = confirmPasswordInput;
    this.newPasswordContainer = newPasswordContainer;
    this.newPasswordInput = newPasswordInput;
    this.oldPasswordContainer = oldPasswordContainer;
    this.oldPasswordInput = oldPasswordInput;
    this.topText = topText;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChangeSecondPassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChangeSecondPassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout's own ScrollView root, while a non-null
    // parent still supplies its layout params.
    View root = inflater.inflate(R.layout.fragment_change_second_pass, parent, false);
    // With attachToParent true, parent must be non-null; it is attached before bind, so a bind
    // failure leaves the view already added.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChangeSecondPassBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set, for the error below.
    int id;
    // Lookups run in field order, and id is updated before each one, so a break reports the first
    // missing view; if bottomText and topText are both absent, bottomText is named.
    missingId: {
      id = R.id.bottomText;
      TextView bottomText = ViewBindings.findChildViewById(rootView, id);
      if (bottomText == null) {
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

      id = R.id.topText;
      TextView topText = ViewBindings.findChildViewById(rootView, id);
      if (topText == null) {
        break missingId;
      }

      // Fails with ClassCastException if the layout's root is not a ScrollView, even when every
      // child view was found.
      return new FragmentChangeSecondPassBinding((ScrollView) rootView, bottomText,
          confirmPasswordContainer, confirmPasswordInput, newPasswordContainer, newPasswordInput,
          oldPasswordContainer, oldPasswordInput, topText);
    }
    // Reached only via a break; the resource name has the form package:id/entry, for example
    // ending in id/topText when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
