/*
 * Binds the dialog_sort layout, exposing its three spinners as typed fields. inflate builds the
 * tree and forwards the root to bind, which requires all three spinner IDs to be present and the
 * root to be a LinearLayout. Otherwise it throws instead of returning a partial binding.
 */
package de.velmerix.passworddepot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.velmerix.passworddepot.R;
import de.velmerix.passworddepot.views.UserInteractionClosableSpinner;

public final class DialogSortBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final UserInteractionClosableSpinner groupSpinner;

  @NonNull
  public final UserInteractionClosableSpinner orderSpinner;

  @NonNull
  public final UserInteractionClosableSpinner sortBySpinner;

  /**
   * All three spinners share one type, so the argument order in bind is the only thing that keeps
   * groupSpinner, orderSpinner and sortBySpinner from being mixed up.
   */
  private DialogSortBinding(@NonNull LinearLayout rootView,
      @NonNull UserInteractionClosableSpinner groupSpinner,
      @NonNull UserInteractionClosableSpinner orderSpinner,
      @NonNull UserInteractionClosableSpinner sortBySpinner) {
    this.rootView = rootView;
    this.groupSpinner = groupSpinner;
    this.orderSpinner = orderSpinner;
    this.sortBySpinner = sortBySpinner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSortBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating detached, with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_sort, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSortBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is left early on the first null lookup; id then still holds that view's ID
    // for the message below.
    missingId: {
      id = R.id.group_spinner;
      UserInteractionClosableSpinner groupSpinner = ViewBindings.findChildViewById(rootView, id);
      if (groupSpinner == null) {
        break missingId;
      }

      id = R.id.order_spinner;
      UserInteractionClosableSpinner orderSpinner = ViewBindings.findChildViewById(rootView, id);
      if (orderSpinner == null) {
        break missingId;
      }

      id = R.id.sort_by_spinner;
      UserInteractionClosableSpinner sortBySpinner = ViewBindings.findChildViewById(rootView, id);
      if (sortBySpinner == null) {
        break missingId;
      }

      // Only reached once all three lookups returned non-null views.
      return new DialogSortBinding((LinearLayout) rootView, groupSpinner, orderSpinner,
          sortBySpinner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
