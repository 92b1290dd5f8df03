/*
 * Binds the info template chooser dialog, whose root is a LinearLayout, to typed fields. The
 * fields are a title text, a RecyclerView for the items, an empty-state container with its icon,
 * and an add-item button. The inflate overloads create the tree from dialog_choose_info_template
 * and pass it to bind. bind checks all five children and builds the binding only when every one
 * was found, so a returned instance has no null fields.
 */
package de.velmerix.passworddepot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.velmerix.passworddepot.R;

public final class DialogChooseInfoTemplateBinding implements ViewBinding {
  /**
   * Typed as LinearLayout, and getRoot returns this type, so a caller holding the concrete binding
   * gets a LinearLayout, not a RelativeLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonAddItem;

  @NonNull
  public final TextView dialogTitle;

  /**
   * Both the empty container and its icon are required views: bind fails if either is absent from
   * the layout, whatever their visibility.
   */
  @NonNull
  public final RelativeLayout emptyContainer;

  @NonNull
  public final ImageView emptyFolderIcon;

  @NonNull
  public final RecyclerView itemsContainer;

  private DialogChooseInfoTemplateBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonAddItem, @NonNull TextView dialogTitle,
      @NonNull RelativeLayout emptyContainer, @NonNull ImageView emptyFolderIcon,
      @NonNull RecyclerView itemsContainer) {
    this.rootView = rootView;
    this.buttonAddItem = buttonAddItem;
    this.dialogTitle = dialogTitle;
    this.emptyContainer = emptyContainer;
    this.emptyFolderIcon = emptyFolderIcon;
    this.itemsContainer = itemsContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChooseInfoTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attachment, so the root comes back without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChooseInfoTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with false so the returned view is the layout's own root, which bind then searches.
    // The parent, when given, only shapes layout params.
    View root = inflater.inflate(R.layout.dialog_choose_info_template, parent, false);
    // Attaching requires a non-null parent; a null parent with true fails here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChooseInfoTemplateBinding bind(@NonNull View rootView) {
    int id;
    // Views are looked up in the order button_add_item, dialog_title, empty_container,
    // empty_folder_icon, items_container. id is set before each lookup, so a missing
    // empty_container, for example, leaves id as R.id.empty_container and the last two views are
    // never searched.
    missingId: {
      id = R.id.button_add_item;
      Button buttonAddItem = ViewBindings.findChildViewById(rootView, id);
      if (buttonAddItem == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.empty_container;
      RelativeLayout emptyContainer = ViewBindings.findChildViewById(rootView, id);
      if (emptyContainer == null) {
        break missingId;
      }

      id = R.id.empty_folder_icon;
      ImageView emptyFolderIcon = ViewBindings.findChildViewById(rootView, id);
      if (emptyFolderIcon == null) {
        break missingId;
      }

      id = R.id.items_container;
      RecyclerView itemsContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemsContainer == null) {
        break missingId;
      }

      // Unlike a RelativeLayout-rooted layout, this cast needs a LinearLayout root and throws
      // ClassCastException for any other root type.
      return new DialogChooseInfoTemplateBinding((LinearLayout) rootView, buttonAddItem,
          dialogTitle, emptyContainer, emptyFolderIcon, itemsContainer);
    }
    // The id left by the break becomes its full resource name, so the exception shows which
    // required view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
