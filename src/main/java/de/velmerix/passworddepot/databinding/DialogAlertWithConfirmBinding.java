/*
 * Binds the alert-with-confirm dialog layout, exposing its single required CheckBox beneath a
 * relative-layout root. inflate builds the view tree, and bind returns the binding or throws a
 * NullPointerException naming the checkbox id when that view is missing.
 */
package de.velmerix.passworddepot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.velmerix.passworddepot.R;

public final class DialogAlertWithConfirmBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The only child lookup. This class stores the view but neither reads nor changes its checked
   * state.
   */
  @NonNull
  public final CheckBox checkbox;

  private DialogAlertWithConfirmBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox checkbox) {
    this.rootView = rootView;
    this.checkbox = checkbox;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAlertWithConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAlertWithConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent with a null parent throws at addView, since only the inflater call
    // accepts a null parent.
    View root = inflater.inflate(R.layout.dialog_alert_with_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAlertWithConfirmBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout, otherwise a ClassCastException is
      // thrown here.
      return new DialogAlertWithConfirmBinding((RelativeLayout) rootView, checkbox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
