/*
 * Binds the dialog_sync_offline_changes layout, exposing one child view, found by the ID start,
 * alongside the RelativeLayout root. inflate builds the tree, and bind either finds that view or
 * throws.
 */
package de.velmerix.passworddepot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.velmerix.passworddepot.R;

public final class DialogSyncOfflineChangesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as plain View, so any widget carrying this ID satisfies the lookup without a cast
   * failure.
   */
  @NonNull
  public final View start;

  private DialogSyncOfflineChangesBinding(@NonNull RelativeLayout rootView, @NonNull View start) {
    this.rootView = rootView;
    this.start = start;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSyncOfflineChangesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSyncOfflineChangesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_sync_offline_changes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSyncOfflineChangesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.start;
      View start = ViewBindings.findChildViewById(rootView, id);
      if (start == null) {
        break missingId;
      }

      // The cast requires the layout's top-level element to be a RelativeLayout.
      return new DialogSyncOfflineChangesBinding((RelativeLayout) rootView, start);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only when the single lookup above found nothing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
