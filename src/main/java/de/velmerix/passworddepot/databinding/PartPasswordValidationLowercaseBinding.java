/*
 * Binds the lowercase row of the password validation layout: a LinearLayoutCompat root with two
 * TextViews, lowerCaseSymbol and lowerCaseTv. inflate builds
 * R.layout.part_password_validation_lowercase, can attach it to a parent, and hands the root to
 * bind. bind looks up both views in order and throws on the first one absent, naming it.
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

public final class PartPasswordValidationLowercaseBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextView lowerCaseSymbol;

  @NonNull
  public final TextView lowerCaseTv;

  /**
   * Private, so every instance comes from bind, which has already confirmed that both views exist.
   */
  private PartPasswordValidationLowercaseBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextView lowerCaseSymbol, @NonNull TextView lowerCaseTv) {
    this.rootView = rootView;
    this.lowerCaseSymbol = lowerCaseSymbol;
    this.lowerCaseTv = lowerCaseTv;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static PartPasswordValidationLowercaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PartPasswordValidationLowercaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the view and from returning the parent; the parent
    // is still used for layout params. The manual addView below requires a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.part_password_validation_lowercase, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PartPasswordValidationLowercaseBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labeled block skips the return, so control reaches the throw with id
    // set to the missing view. For example, a missing lower_case_tv is reported after
    // lower_case_symbol was found.
    missingId: {
      id = R.id.lower_case_symbol;
      TextView lowerCaseSymbol = ViewBindings.findChildViewById(rootView, id);
      if (lowerCaseSymbol == null) {
        break missingId;
      }

      id = R.id.lower_case_tv;
      TextView lowerCaseTv = ViewBindings.findChildViewById(rootView, id);
      if (lowerCaseTv == null) {
        break missingId;
      }

      // Requires the root to be a LinearLayoutCompat, otherwise ClassCastException is thrown here.
      return new PartPasswordValidationLowercaseBinding((LinearLayoutCompat) rootView,
          lowerCaseSymbol, lowerCaseTv);
    }
    // getResourceName yields the readable full name of the id left by the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
