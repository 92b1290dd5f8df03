/*
 * Holds the root of the item_list_recycler_view layout and its two views, container and value.
 * Both inflate overloads end in bind, which looks each view up by id and throws if one is absent,
 * so a binding is only built once both views are found.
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
public final class ItemListRecyclerViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView value;

  private ItemListRecyclerViewBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout container, @NonNull TextView value) {
    this.rootView = rootView;
    this.container = container;
    this.value = value;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListRecyclerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListRecyclerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the row itself rather than the parent, which is what
    // bind needs; the parent still supplies layout params. When asked, the row is added by hand,
    // and a true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_list_recycler_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListRecyclerViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id tracks the lookup in progress, so a break leaves it naming the missing view, and the
      // message below carries that view's resource name.
      id = R.id.container;
      RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.value;
      TextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      return new ItemListRecyclerViewBinding((RelativeLayout) rootView, container, value);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
