/*
 * Binds the digits row of the password validation layout: a LinearLayoutCompat root holding two
 * TextViews, digitsSymbol and digitsTv. inflate builds R.layout.part_password_validation_digits,
 * can attach it to a parent, and passes the root to bind. bind looks up both views in order and
 * throws, naming the first one absent.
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

public final class PartPasswordValidationDigitsBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextView digitsSymbol;

  @NonNull
  public final TextView digitsTv;

  /**
   * Private, so instances come only from bind after both lookups have succeeded.
   */
  private PartPasswordValidationDigitsBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextView digitsSymbol, @NonNull TextView digitsTv) {
    this.rootView = rootView;
    this.digitsSymbol = digitsSymbol;
    this.digitsTv = digitsTv;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static PartPasswordValidationDigitsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PartPasswordValidationDigitsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, and false stops the inflater from returning the parent.
    // Attaching is done by hand below, so a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.part_password_validation_digits, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PartPasswordValidationDigitsBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of this block with id still set to that view. For example, if
    // digits_tv is missing, digits_symbol passes and the exception names digits_tv.
    missingId: {
      id = R.id.digits_symbol;
      TextView digitsSymbol = ViewBindings.findChildViewById(rootView, id);
      if (digitsSymbol == null) {
        break missingId;
      }

      id = R.id.digits_tv;
      TextView digitsTv = ViewBindings.findChildViewById(rootView, id);
      if (digitsTv == null) {
        break missingId;
      }

      // The root must be a LinearLayoutCompat; any other root type throws ClassCastException.
      return new PartPasswordValidationDigitsBinding((LinearLayoutCompat) rootView, digitsSymbol,
          digitsTv);
    }
    // getResourceName turns the integer id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
