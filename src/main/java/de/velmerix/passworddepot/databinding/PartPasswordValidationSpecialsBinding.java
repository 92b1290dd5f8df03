/*
 * Binds the special-character row of the password validation layout: a LinearLayoutCompat root
 * with two TextViews, specialCharSymbol and specialCharTv. inflate builds
 * R.layout.part_password_validation_specials, can attach it to a parent, and passes the root to
 * bind. bind finds both views in order and throws, naming the first one it cannot find.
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

public final class PartPasswordValidationSpecialsBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextView specialCharSymbol;

  @NonNull
  public final TextView specialCharTv;

  /**
   * Private, so instances exist only after bind has found both text views.
   */
  private PartPasswordValidationSpecialsBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextView specialCharSymbol, @NonNull TextView specialCharTv) {
    this.rootView = rootView;
    this.specialCharSymbol = specialCharSymbol;
    this.specialCharTv = specialCharTv;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static PartPasswordValidationSpecialsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PartPasswordValidationSpecialsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here, since false makes the inflater return the
    // root instead of the parent. Attaching is done explicitly below, and a null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.part_password_validation_specials, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PartPasswordValidationSpecialsBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id holding that view's id. If special_char_symbol is
    // found but special_char_tv is not, the message names special_char_tv.
    missingId: {
      id = R.id.special_char_symbol;
      TextView specialCharSymbol = ViewBindings.findChildViewById(rootView, id);
      if (specialCharSymbol == null) {
        break missingId;
      }

      id = R.id.special_char_tv;
      TextView specialCharTv = ViewBindings.findChildViewById(rootView, id);
      if (specialCharTv == null) {
        break missingId;
      }

      // The layout's root must be a LinearLayoutCompat, or this cast throws ClassCastException.
      return new PartPasswordValidationSpecialsBinding((LinearLayoutCompat) rootView,
          specialCharSymbol, specialCharTv);
    }
    // getResourceName converts the id of the failed lookup into a full resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
