/*
 * Wraps the icon chooser dialog layout, whose only required child is the RecyclerView
 * icons_container under a RelativeLayout root. Both inflate overloads funnel into bind, which
 * throws if that child is absent.
 */
package de.velmerix.passworddepot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.velmerix.passworddepot.R;

public final class DialogChooseIconBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView iconsContainer;

  private DialogChooseIconBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView iconsContainer) {
    this.rootView = rootView;
    this.iconsContainer = iconsContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChooseIconBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation; the caller attaches the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChooseIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches manually below, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_choose_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChooseIconBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup the block either returns a binding or breaks with id equal to
    // R.id.icons_container, so any failure message names that view.
    missingId: {
      id = R.id.icons_container;
      RecyclerView iconsContainer = ViewBindings.findChildViewById(rootView, id);
      if (iconsContainer == null) {
        break missingId;
      }

      // Fails with ClassCastException if rootView is not a RelativeLayout.
      return new DialogChooseIconBinding((RelativeLayout) rootView, iconsContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
