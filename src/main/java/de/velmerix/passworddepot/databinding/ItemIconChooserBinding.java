/*
 * Binds the icon image and selected-state image of an item_icon_chooser cell under a
 * RelativeLayout root. Both inflate overloads funnel into bind. bind looks up the two images by id
 * and either returns the holder or throws a NullPointerException with the first missing id's name.
 */
package de.velmerix.passworddepot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.velmerix.passworddepot.R;

/**
 * @noinspection deprecation
 */
@SuppressWarnings({"UnnecessaryInterfaceModifier", "RedundantSuppression"})
public final class ItemIconChooserBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView icon;

  // A second ImageView, resolved by its own id, distinct from the icon field.
  @NonNull
  public final ImageView selectedIcon;

  private ItemIconChooserBinding(@NonNull RelativeLayout rootView, @NonNull ImageView icon,
      @NonNull ImageView selectedIcon) {
    this.rootView = rootView;
    this.icon = icon;
    this.selectedIcon = selectedIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIconChooserBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the cell detached with no parent layout params. A container must add getRoot later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIconChooserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attachment and adding by hand means bind always receives the cell's own
    // root, never the parent.
    View root = inflater.inflate(R.layout.item_icon_chooser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIconChooserBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // icon is searched before selected_icon. If icon is missing, selected_icon is never looked up
    // and only icon is named.
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.selected_icon;
      ImageView selectedIcon = ViewBindings.findChildViewById(rootView, id);
      if (selectedIcon == null) {
        break missingId;
      }

      // Succeeds only when the root is a RelativeLayout; otherwise a ClassCastException is thrown
      // here.
      return new ItemIconChooserBinding((RelativeLayout) rootView, icon, selectedIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
