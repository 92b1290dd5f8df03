/*
 * Binds the dialog_reason_to_delete layout, which has a text input, its TextInputLayout and a
 * label TextView under a RelativeLayout root. inflate builds the tree and passes it to bind, which
 * checks the three child views in order and throws naming the first one missing. The constructor
 * receives only views that bind has already found.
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

import com.google.android.material.textfield.TextInputLayout;

import de.velmerix.passworddepot.R;
import de.velmerix.passworddepot.views.UserInteractionTextInputEditText;

public final class DialogReasonToDeleteBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextInputLayout reasonContainer;

  @NonNull
  public final UserInteractionTextInputEditText reasonInput;

  /**
   * Plain TextView with no container; required like the other two views.
   */
  @NonNull
  public final TextView reasonLabel;

  private DialogReasonToDeleteBinding(@NonNull RelativeLayout rootView,
      @NonNull TextInputLayout reasonContainer,
      @NonNull UserInteractionTextInputEditText reasonInput, @NonNull TextView reasonLabel) {
    this.rootView = rootView;
    this.reasonContainer = reasonContainer;
    this.reasonInput = reasonInput;
    this.reasonLabel = reasonLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogReasonToDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReasonToDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives the layout root; adding to the parent is done by hand
    // and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_reason_to_delete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReasonToDeleteBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Order matters for the error: if reason_container and reason_label were both absent, the
      // message names reason_container, because the block breaks at the first failure.
      id = R.id.reason_container;
      TextInputLayout reasonContainer = ViewBindings.findChildViewById(rootView, id);
      if (reasonContainer == null) {
        break missingId;
      }

      id = R.id.reason_input;
      UserInteractionTextInputEditText reasonInput = ViewBindings.findChildViewById(rootView, id);
      if (reasonInput == null) {
        break missingId;
      }

      id = R.id.reason_label;
      TextView reasonLabel = ViewBindings.findChildViewById(rootView, id);
      if (reasonLabel == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout here; any other root type throws ClassCastException.
      return new DialogReasonToDeleteBinding((RelativeLayout) rootView, reasonContainer,
          reasonInput, reasonLabel);
    }
    // getResourceName turns the failing ID into its package:type/entry name for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
