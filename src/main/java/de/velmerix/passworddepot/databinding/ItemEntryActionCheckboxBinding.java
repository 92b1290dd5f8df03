/*
 * Binds the icon, the SwitchCompat toggle and the text of an item_entry_action_checkbox row under
 * a LinearLayout root. inflate builds the view tree and passes it to bind. bind resolves the three
 * children by id and builds the holder only if all exist; otherwise it throws a
 * NullPointerException with the missing id's name.
 */
package de.velmerix.passworddepot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.velmerix.passworddepot.R;

/**
 * @noinspection deprecation
 */
@SuppressWarnings({"UnnecessaryInterfaceModifier", "RedundantSuppression"})
public final class ItemEntryActionCheckboxBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  // Declared as the appcompat SwitchCompat, so the layout must use that class or a subclass for
  // the switch_item id. Otherwise the generic lookup in bind fails with a ClassCastException.
  @NonNull
  public final SwitchCompat switchItem;

  @NonNull
  public final TextView text;

  private ItemEntryActionCheckboxBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
      @NonNull SwitchCompat switchItem, @NonNull TextView text) {
    this.rootView = rootView;
    this.icon = icon;
    this.switchItem = switchItem;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEntryActionCheckboxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEntryActionCheckboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is decided after inflation, so the inflater sees the parent only for layout
    // params.
    View root = inflater.inflate(R.layout.item_entry_action_checkbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEntryActionCheckboxBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each id is stored before its lookup so the error path can name it. If switch_item is
    // missing, icon has already been found and text is never searched.
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.switch_item;
      SwitchCompat switchItem = ViewBindings.findChildViewById(rootView, id);
      if (switchItem == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // Requires the layout's root to be a LinearLayout; any other root type fails this cast.
      return new ItemEntryActionCheckboxBinding((LinearLayout) rootView, icon, switchItem, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
