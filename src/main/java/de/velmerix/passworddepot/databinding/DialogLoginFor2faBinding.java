/*
 * Binds the dialog_login_for_2fa layout, which has a code entry field with its TextInputLayout, a
 * description TextView and a switch inside a RelativeLayout container. inflate creates the tree
 * and hands it to bind, which looks up the five child views in a fixed order and throws on the
 * first one absent. Only a complete set of views reaches the private constructor.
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
import de.velmerix.passworddepot.views.UserInteractionTextInputEditText;

public final class DialogLoginFor2faBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The container and the input are separate views with separate IDs, and bind requires both.
   */
  @NonNull
  public final TextInputLayout codeContainer;

  @NonNull
  public final UserInteractionTextInputEditText codeInput;

  @NonNull
  public final TextView description;

  /**
   * RelativeLayout holding the trust switch; like the switch, it must be present for binding to
   * succeed.
   */
  @NonNull
  public final RelativeLayout trustContainer;

  @NonNull
  public final SwitchCompat trustSwitch;

  private DialogLoginFor2faBinding(@NonNull RelativeLayout rootView,
      @NonNull TextInputLayout codeContainer, @NonNull UserInteractionTextInputEditText codeInput,
      @NonNull TextView description, @NonNull RelativeLayout trustContainer,
      @NonNull SwitchCompat trustSwitch) {
    this.rootView = rootView;
    this.codeContainer = codeContainer;
    this.codeInput = codeInput;
    this.description = description;
    this.trustContainer = trustContainer;
    this.trustSwitch = trustSwitch;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoginFor2faBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoginFor2faBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout root, not the parent, is returned because attachToRoot is false; a true
    // attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.dialog_login_for_2fa, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoginFor2faBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in the order code_container, code_input, description, trust_container,
      // trust_switch. If both trust views were missing, id would still hold R.id.trust_container
      // at the break, so only that ID is named in the error.
      id = R.id.code_container;
      TextInputLayout codeContainer = ViewBindings.findChildViewById(rootView, id);
      if (codeContainer == null) {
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

      id = R.id.trust_container;
      RelativeLayout trustContainer = ViewBindings.findChildViewById(rootView, id);
      if (trustContainer == null) {
        break missingId;
      }

      id = R.id.trust_switch;
      SwitchCompat trustSwitch = ViewBindings.findChildViewById(rootView, id);
      if (trustSwitch == null) {
        break missingId;
      }

      // Casting to RelativeLayout fails with ClassCastException if the bound tree has a different
      // root type.
      return new DialogLoginFor2faBinding((RelativeLayout) rootView, codeContainer, codeInput,
          description, trustContainer, trustSwitch);
    }
    // Builds the message from the ID left in id at the break, naming only the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
