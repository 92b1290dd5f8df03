/*
 * Binds the item_template layout to typed view references. inflate builds the view tree from the
 * layout, adds it to a parent only on request, and hands the root to bind. bind looks up three
 * required child views and builds a holder whose public final fields are set once. Because the
 * constructor is private, bind is the only way to get an instance, so every instance has all three
 * views present.
 */
package de.velmerix.passworddepot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
public final class ItemTemplateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout entryContainer;

  @NonNull
  public final TextView name;

  @NonNull
  public final RelativeLayout removeContainer;

  // Private so that instances come only from bind, after every lookup has succeeded.
  private ItemTemplateBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout entryContainer, @NonNull TextView name,
      @NonNull RelativeLayout removeContainer) {
    this.rootView = rootView;
    this.entryContainer = entryContainer;
    this.name = name;
    this.removeContainer = removeContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent without attaching lets the inflater build the root's layout params from
    // it. The view is added by hand below, so attachToParent set to true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTemplateBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step writes id before its check, so a break leaves id naming the view that was missing.
    // Lookups run in order and stop at the first gap: if name and removeContainer are both absent,
    // the message names only name.
    missingId: {
      id = R.id.entry_container;
      RelativeLayout entryContainer = ViewBindings.findChildViewById(rootView, id);
      if (entryContainer == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.removeContainer;
      RelativeLayout removeContainer = ViewBindings.findChildViewById(rootView, id);
      if (removeContainer == null) {
        break missingId;
      }

      return new ItemTemplateBinding((RelativeLayout) rootView, entryContainer, name,
          removeContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
