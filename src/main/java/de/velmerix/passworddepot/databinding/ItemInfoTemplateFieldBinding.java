/*
 * Holds the six child views of an item_info_template_field row (checkbox, drag handle image, inner
 * RelativeLayout container, icon, name text and type info text) under a RelativeLayout root.
 * inflate builds the row and passes it to bind. bind resolves every child by id in a fixed order,
 * builds the holder only when all are present, and otherwise throws naming the first missing id.
 * The fields are final, so each holder refers to exactly one row for its whole life.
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
public final class ItemInfoTemplateFieldBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox checkbox;

  // Typed as ImageView despite its name, so the view with the drag_container id must be an
  // ImageView or a subclass.
  @NonNull
  public final ImageView dragContainer;

  // A RelativeLayout beneath the root, separate from rootView, which getRoot returns.
  @NonNull
  public final RelativeLayout entryContainer;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView typeInfo;

  // Only bind calls this, and only after all six lookups succeed, so none of the arguments is ever
  // null.
  private ItemInfoTemplateFieldBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox checkbox, @NonNull ImageView dragContainer,
      @NonNull RelativeLayout entryContainer, @NonNull ImageView icon, @NonNull TextView name,
      @NonNull TextView typeInfo) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.dragContainer = dragContainer;
    this.entryContainer = entryContainer;
    this.icon = icon;
    this.name = name;
    this.typeInfo = typeInfo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInfoTemplateFieldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInfoTemplateFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, shapes the root's layout params here. Attaching is done separately and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_info_template_field, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInfoTemplateFieldBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Checks run checkbox, drag_container, entry_container, icon, name, type_info. For example,
    // with icon and type_info both missing, the exception names icon and the last two lookups are
    // skipped.
    missingId: {
      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.drag_container;
      ImageView dragContainer = ViewBindings.findChildViewById(rootView, id);
      if (dragContainer == null) {
        break missingId;
      }

      id = R.id.entry_container;
      RelativeLayout entryContainer = ViewBindings.findChildViewById(rootView, id);
      if (entryContainer == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.type_info;
      TextView typeInfo = ViewBindings.findChildViewById(rootView, id);
      if (typeInfo == null) {
        break missingId;
      }

      // All children are typed by now. The remaining requirement is that the root itself is a
      // RelativeLayout.
      return new ItemInfoTemplateFieldBinding((RelativeLayout) rootView, checkbox, dragContainer,
          entryContainer, icon, name, typeInfo);
    }
    // id holds the value assigned just before the failed lookup, so the message names exactly that
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
