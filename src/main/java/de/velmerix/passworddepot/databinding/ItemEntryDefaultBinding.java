/*
 * Holds the seven child views of an item_entry_default row (checkbox, action menu image, an inner
 * RelativeLayout container, favorite star, icon, info text and name text) under a RelativeLayout
 * root. inflate builds the row and hands it to bind. bind resolves every child by id in a fixed
 * order and constructs the holder only when all seven are found. Once built, each public field is
 * final and non-null for the life of the holder.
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
public final class ItemEntryDefaultBinding implements ViewBinding {
  // Outer root of the row, distinct from the entryContainer field, which is a nested
  // RelativeLayout found by its own id.
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final ImageView entryActionMenu;

  // A RelativeLayout inside the root. The lookup only searches beneath rootView, so this must be a
  // descendant rather than the root itself.
  @NonNull
  public final RelativeLayout entryContainer;

  @NonNull
  public final ImageView favoriteStar;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView info;

  @NonNull
  public final TextView name;

  // Private, so bind is the only way to obtain an instance, and bind calls it only after every
  // lookup has succeeded.
  private ItemEntryDefaultBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox checkbox,
      @NonNull ImageView entryActionMenu, @NonNull RelativeLayout entryContainer,
      @NonNull ImageView favoriteStar, @NonNull ImageView icon, @NonNull TextView info,
      @NonNull TextView name) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.entryActionMenu = entryActionMenu;
    this.entryContainer = entryContainer;
    this.favoriteStar = favoriteStar;
    this.icon = icon;
    this.info = info;
    this.name = name;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEntryDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEntryDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed just to derive layout params. Attachment is handled by the branch below
    // so the same root goes to bind either way.
    View root = inflater.inflate(R.layout.item_entry_default, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEntryDefaultBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run checkbox, entry_action_menu, entry_container, favorite_star, icon, info, name.
    // The first absent one ends the block. For example, with favorite_star and info both missing,
    // the message names only favorite_star.
    missingId: {
      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.entry_action_menu;
      ImageView entryActionMenu = ViewBindings.findChildViewById(rootView, id);
      if (entryActionMenu == null) {
        break missingId;
      }

      id = R.id.entry_container;
      RelativeLayout entryContainer = ViewBindings.findChildViewById(rootView, id);
      if (entryContainer == null) {
        break missingId;
      }

      id = R.id.favorite_star;
      ImageView favoriteStar = ViewBindings.findChildViewById(rootView, id);
      if (favoriteStar == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.info;
      TextView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast. Each child has already been cast to its
      // field type by the generic lookup.
      return new ItemEntryDefaultBinding((RelativeLayout) rootView, checkbox, entryActionMenu,
          entryContainer, favoriteStar, icon, info, name);
    }
    // id still holds the last id assigned before the break, which is the one not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
