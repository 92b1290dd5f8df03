/*
 * Binds the dialog_entry_actions layout, whose LinearLayout root holds one RecyclerView. The
 * inflate overloads inflate the layout and pass it to bind, which fails with the view's resource
 * name if the RecyclerView is absent.
 */
package de.velmerix.passworddepot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.velmerix.passworddepot.R;

public final class DialogEntryActionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView actionsContainer;

  private DialogEntryActionsBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView actionsContainer) {
    this.rootView = rootView;
    this.actionsContainer = actionsContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEntryActionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEntryActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout root, not the parent, reaches bind; when
    // attachToParent is true the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.dialog_entry_actions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEntryActionsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.actions_container;
      RecyclerView actionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (actionsContainer == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException even though the
      // lookup succeeded.
      return new DialogEntryActionsBinding((LinearLayout) rootView, actionsContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
