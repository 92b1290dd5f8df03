/*
 * Holds the item_settings_dropdown row: a LinearLayout root, a UserInteractionClosableSpinner and
 * a title text. Both inflate overloads end in bind, which finds the spinner and then the title by
 * id and throws NullPointerException naming the first one not found.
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

import de.velmerix.passworddepot.R;
import de.velmerix.passworddepot.views.UserInteractionClosableSpinner;

/**
 * @noinspection deprecation
 */
@SuppressWarnings({"UnnecessaryInterfaceModifier", "RedundantSuppression"})
public final class ItemSettingsDropdownBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final UserInteractionClosableSpinner spinner;

  @NonNull
  public final TextView title;

  private ItemSettingsDropdownBinding(@NonNull LinearLayout rootView,
      @NonNull UserInteractionClosableSpinner spinner, @NonNull TextView title) {
    this.rootView = rootView;
    this.spinner = spinner;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSettingsDropdownBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflater drops the row's root layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSettingsDropdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated unattached so the row itself reaches bind; attachToParent then adds it
    // by hand and requires a non-null parent.
    View root = inflater.inflate(R.layout.item_settings_dropdown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSettingsDropdownBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.spinner;
      // The lookup result takes the variable's type, so a view with this id of another class fails
      // with ClassCastException instead of the missing-view exception.
      UserInteractionClosableSpinner spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout root.
      return new ItemSettingsDropdownBinding((LinearLayout) rootView, spinner, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
