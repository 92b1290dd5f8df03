/*
 * Gives typed access to a row of item_choose_template: its container, icon and name. inflate
 * creates the row detached and attaches it only when asked. bind requires all three children,
 * checks them in the order entry_container, icon, name, and stops at the first one that is absent.
 */
package de.velmerix.passworddepot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
public final class ItemChooseTemplateBinding implements ViewBinding {
  // Returned by getRoot; the cast in bind assumes the layout's root is a RelativeLayout.
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout entryContainer;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView name;

  private ItemChooseTemplateBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout entryContainer, @NonNull ImageView icon, @NonNull TextView name) {
    this.rootView = rootView;
    this.entryContainer = entryContainer;
    this.icon = icon;
    this.name = name;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChooseTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChooseTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false still lets a given parent shape the row's layout
    // parameters; the row joins the parent only through the addView below.
    View root = inflater.inflate(R.layout.item_choose_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChooseTemplateBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Leaving this block early skips the constructor and reaches the throw, with id set to the
    // lookup that failed.
    missingId: {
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

      return new ItemChooseTemplateBinding((RelativeLayout) rootView, entryContainer, icon, name);
    }
    // getResourceName turns the id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
