/*
 * Binds the dialog_template_category layout, exposing four RelativeLayout containers and four
 * ImageView icons as typed fields. inflate builds the tree and passes its root to bind, or a
 * caller binds an existing tree directly. bind looks up the eight IDs in field order and throws,
 * naming the first one it cannot find. A constructed instance therefore always holds all eight
 * views, under a LinearLayout root.
 */
package de.velmerix.passworddepot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.velmerix.passworddepot.R;

public final class DialogTemplateCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout commonContainer;

  @NonNull
  public final RelativeLayout customContainer;

  @NonNull
  public final RelativeLayout delayContainer;

  @NonNull
  public final RelativeLayout desktopContainer;

  @NonNull
  public final ImageView entryActionsEditIcon;

  @NonNull
  public final ImageView entryActionsInfoIcon;

  @NonNull
  public final ImageView entryActionsPasswordIcon;

  @NonNull
  public final ImageView entryActionsProfileIcon;

  /**
   * The four containers and the four icons each share a type, so a swapped pair of arguments in
   * bind would compile and silently attach the wrong view to a field.
   */
  private DialogTemplateCategoryBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout commonContainer, @NonNull RelativeLayout customContainer,
      @NonNull RelativeLayout delayContainer, @NonNull RelativeLayout desktopContainer,
      @NonNull ImageView entryActionsEditIcon, @NonNull ImageView entryActionsInfoIcon,
      @NonNull ImageView entryActionsPasswordIcon, @NonNull ImageView entryActionsProfileIcon) {
    this.rootView = rootView;
    this.commonContainer = commonContainer;
    this.customContainer = customContainer;
    this.delayContainer = delayContainer;
    this.desktopContainer = desktopContainer;
    this.entryActionsEditIcon = entryActionsEditIcon;
    this.entryActionsInfoIcon = entryActionsInfoIcon;
    this.entryActionsPasswordIcon = entryActionsPasswordIcon;
    this.entryActionsProfileIcon = entryActionsProfileIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTemplateCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, which leaves the inflated root detached and without parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTemplateCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout's root, not the parent, because attachToRoot is false here; any attaching
    // happens separately below.
    View root = inflater.inflate(R.layout.dialog_template_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTemplateCategoryBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup, so when the block is left early it identifies the
    // lookup that just failed.
    missingId: {
      id = R.id.common_container;
      RelativeLayout commonContainer = ViewBindings.findChildViewById(rootView, id);
      if (commonContainer == null) {
        break missingId;
      }

      id = R.id.custom_container;
      RelativeLayout customContainer = ViewBindings.findChildViewById(rootView, id);
      if (customContainer == null) {
        break missingId;
      }

      id = R.id.delay_container;
      RelativeLayout delayContainer = ViewBindings.findChildViewById(rootView, id);
      if (delayContainer == null) {
        break missingId;
      }

      id = R.id.desktop_container;
      RelativeLayout desktopContainer = ViewBindings.findChildViewById(rootView, id);
      if (desktopContainer == null) {
        break missingId;
      }

      // The icon lookups start only after all four containers were found, so a missing container
      // is reported ahead of a missing icon.
      id = R.id.entry_actions_edit_icon;
      ImageView entryActionsEditIcon = ViewBindings.findChildViewById(rootView, id);
      if (entryActionsEditIcon == null) {
        break missingId;
      }

      id = R.id.entry_actions_info_icon;
      ImageView entryActionsInfoIcon = ViewBindings.findChildViewById(rootView, id);
      if (entryActionsInfoIcon == null) {
        break missingId;
      }

      id = R.id.entry_actions_password_icon;
      ImageView entryActionsPasswordIcon = ViewBindings.findChildViewById(rootView, id);
      if (entryActionsPasswordIcon == null) {
        break missingId;
      }

      id = R.id.entry_actions_profile_icon;
      ImageView entryActionsProfileIcon = ViewBindings.findChildViewById(rootView, id);
      if (entryActionsProfileIcon == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeeded.
      return new DialogTemplateCategoryBinding((LinearLayout) rootView, commonContainer,
          customContainer, delayContainer, desktopContainer, entryActionsEditIcon,
          entryActionsInfoIcon, entryActionsPasswordIcon, entryActionsProfileIcon);
    }
    // Any of the eight IDs can end up here; the message shows whichever was checked last.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
