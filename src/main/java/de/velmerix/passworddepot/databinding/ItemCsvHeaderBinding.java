/*
 * Gives typed access to a row of item_csv_header: an image, the header name text and a checkbox.
 * inflate makes the row detached and attaches it on request. bind then checks move_container, name
 * and selected in that order and throws for the first one missing.
 */
package de.velmerix.passworddepot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.velmerix.passworddepot.R;

/**
 * @noinspection deprecation
 */
@SuppressWarnings({"UnnecessaryInterfaceModifier", "RedundantSuppression"})
public final class ItemCsvHeaderBinding implements ViewBinding {
  // The row's root, handed out by getRoot; bind casts the passed view to RelativeLayout.
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView moveContainer;

  @NonNull
  public final TextView name;

  @NonNull
  public final CheckBox selected;

  private ItemCsvHeaderBinding(@NonNull RelativeLayout rootView, @NonNull ImageView moveContainer,
      @NonNull TextView name, @NonNull CheckBox selected) {
    this.rootView = rootView;
    this.moveContainer = moveContainer;
    this.name = name;
    this.selected = selected;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCsvHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCsvHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that attaching happens in exactly one place, the addView call below.
    View root = inflater.inflate(R.layout.item_csv_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCsvHeaderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order; any null breaks out, so later ids are not looked up.
    missingId: {
      id = R.id.move_container;
      ImageView moveContainer = ViewBindings.findChildViewById(rootView, id);
      if (moveContainer == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.selected;
      CheckBox selected = ViewBindings.findChildViewById(rootView, id);
      if (selected == null) {
        break missingId;
      }

      // Reached only when all three lookups returned views.
      return new ItemCsvHeaderBinding((RelativeLayout) rootView, moveContainer, name, selected);
    }
    // For example, if only selected is missing, id was last set to R.id.selected and the message
    // names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
