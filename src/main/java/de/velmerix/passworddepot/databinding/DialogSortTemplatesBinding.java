/*
 * Binds the dialog_sort_templates layout, exposing its two spinners as typed fields. inflate
 * produces the tree and passes its root to bind. bind fails with an exception naming the first
 * absent ID if either spinner is missing from the layout.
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

public final class DialogSortTemplatesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final UserInteractionClosableSpinner orderSpinner;

  @NonNull
  public final UserInteractionClosableSpinner sortBySpinner;

  /**
   * Both spinners share one type, so only the argument order in bind keeps orderSpinner and
   * sortBySpinner apart.
   */
  private DialogSortTemplatesBinding(@NonNull LinearLayout rootView,
      @NonNull UserInteractionClosableSpinner orderSpinner,
      @NonNull UserInteractionClosableSpinner sortBySpinner) {
    this.rootView = rootView;
    this.orderSpinner = orderSpinner;
    this.sortBySpinner = sortBySpinner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSortTemplatesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSortTemplatesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_sort_templates, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The binding is built from the inflated root whether or not it was attached.
    return bind(root);
  }

  @NonNull
  public static DialogSortTemplatesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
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

      // The root must be a LinearLayout, or the cast throws.
      return new DialogSortTemplatesBinding((LinearLayout) rootView, orderSpinner, sortBySpinner);
    }
    // Names the missing view by resource name rather than by its raw integer ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
