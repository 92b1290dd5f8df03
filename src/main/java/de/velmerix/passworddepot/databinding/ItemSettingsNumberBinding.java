/*
 * Holds the item_settings_number row: a LinearLayout root, a UserInteractionTextInputEditText, a
 * TextInputLayout and a title text. bind finds the three views in the order input, container,
 * title and builds the binding only once all are present, otherwise throwing NullPointerException
 * with the missing id's name. The inflate overloads create the row and call bind.
 */
package de.velmerix.passworddepot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import de.velmerix.passworddepot.R;
import de.velmerix.passworddepot.views.UserInteractionTextInputEditText;

/**
 * @noinspection deprecation
 */
@SuppressWarnings({"UnnecessaryInterfaceModifier", "RedundantSuppression"})
public final class ItemSettingsNumberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final UserInteractionTextInputEditText numberInput;

  @NonNull
  public final TextInputLayout numberInputContainer;

  @NonNull
  public final TextView title;

  private ItemSettingsNumberBinding(@NonNull LinearLayout rootView,
      @NonNull UserInteractionTextInputEditText numberInput,
      @NonNull TextInputLayout numberInputContainer, @NonNull TextView title) {
    this.rootView = rootView;
    this.numberInput = numberInput;
    this.numberInputContainer = numberInputContainer;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSettingsNumberBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the row's root layout params are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSettingsNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated unattached so the row itself reaches bind; attachToParent then adds it
    // by hand and requires a non-null parent.
    View root = inflater.inflate(R.layout.item_settings_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSettingsNumberBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The input is looked up before its container, so a layout missing both reports
      // number_input; the check order decides the message.
      id = R.id.number_input;
      // A view with this id of another class fails the implicit cast with ClassCastException, not
      // the missing-view exception.
      UserInteractionTextInputEditText numberInput = ViewBindings.findChildViewById(rootView, id);
      if (numberInput == null) {
        break missingId;
      }

      id = R.id.number_input_container;
      TextInputLayout numberInputContainer = ViewBindings.findChildViewById(rootView, id);
      if (numberInputContainer == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ItemSettingsNumberBinding((LinearLayout) rootView, numberInput,
          numberInputContainer, title);
    }
    // getResourceName turns the int id into the package:type/name form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
