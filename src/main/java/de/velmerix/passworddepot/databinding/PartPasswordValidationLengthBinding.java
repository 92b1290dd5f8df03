/*
 * Binds the length row of the password validation layout: a LinearLayoutCompat root with two
 * TextViews, lengthSymbol and lengthTv. inflate builds R.layout.part_password_validation_length,
 * can attach it to a parent, and passes the root to bind. bind finds both views in order and fails
 * with the name of the first one it cannot find.
 */
package de.velmerix.passworddepot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.velmerix.passworddepot.R;

public final class PartPasswordValidationLengthBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextView lengthSymbol;

  @NonNull
  public final TextView lengthTv;

  /**
   * Private, so only bind creates instances, and only after both views were found.
   */
  private PartPasswordValidationLengthBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextView lengthSymbol, @NonNull TextView lengthTv) {
    this.rootView = rootView;
    this.lengthSymbol = lengthSymbol;
    this.lengthTv = lengthTv;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static PartPasswordValidationLengthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PartPasswordValidationLengthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with false gives the root the parent's layout params and still
    // returns the root itself. Attaching happens below and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.part_password_validation_length, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PartPasswordValidationLengthBinding bind(@NonNull View rootView) {
    int id;
    // On a null lookup, the break leaves id pointing at that view. If only length_symbol is
    // absent, the method stops at the first check and reports length_symbol without searching for
    // length_tv.
    missingId: {
      id = R.id.length_symbol;
      TextView lengthSymbol = ViewBindings.findChildViewById(rootView, id);
      if (lengthSymbol == null) {
        break missingId;
      }

      id = R.id.length_tv;
      TextView lengthTv = ViewBindings.findChildViewById(rootView, id);
      if (lengthTv == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout's root is not a LinearLayoutCompat.
      return new PartPasswordValidationLengthBinding((LinearLayoutCompat) rootView, lengthSymbol,
          lengthTv);
    }
    // The integer id is turned into its full resource name so the message shows which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
