/*
 * Binds the uppercase row of the password validation layout: a LinearLayoutCompat root with two
 * TextViews, upperCaseSymbol and upperCaseTv. inflate builds
 * R.layout.part_password_validation_uppercase, can attach it to a parent, and gives the root to
 * bind. bind looks up both views in order and throws, naming the first one missing.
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

public final class PartPasswordValidationUppercaseBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextView upperCaseSymbol;

  @NonNull
  public final TextView upperCaseTv;

  /**
   * Private, so the only way to get an instance is through bind, after both lookups succeed.
   */
  private PartPasswordValidationUppercaseBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextView upperCaseSymbol, @NonNull TextView upperCaseTv) {
    this.rootView = rootView;
    this.upperCaseSymbol = upperCaseSymbol;
    this.upperCaseTv = upperCaseTv;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static PartPasswordValidationUppercaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PartPasswordValidationUppercaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false lets the parent provide layout params without attaching, so the inflated root is
    // returned. When attachToParent is true, the parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.part_password_validation_uppercase, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PartPasswordValidationUppercaseBinding bind(@NonNull View rootView) {
    int id;
    // A null result breaks out of the block and leaves id at the view that failed. If
    // upper_case_symbol is absent, the method never searches for upper_case_tv and reports
    // upper_case_symbol.
    missingId: {
      id = R.id.upper_case_symbol;
      TextView upperCaseSymbol = ViewBindings.findChildViewById(rootView, id);
      if (upperCaseSymbol == null) {
        break missingId;
      }

      id = R.id.upper_case_tv;
      TextView upperCaseTv = ViewBindings.findChildViewById(rootView, id);
      if (upperCaseTv == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayoutCompat.
      return new PartPasswordValidationUppercaseBinding((LinearLayoutCompat) rootView,
          upperCaseSymbol, upperCaseTv);
    }
    // The failed id is turned into its full resource name so the exception message identifies the
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
