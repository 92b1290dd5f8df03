/*
 * Binds the categories dialog layout, whose root is itself the ListView. There are no child ids to
 * look up, so bind only casts the root.
 */
package de.velmerix.passworddepot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import de.velmerix.passworddepot.R;

public final class DialogCategoriesBinding implements ViewBinding {
  @NonNull
  private final ListView rootView;

  /**
   * Refers to the same object as rootView. It is exposed publicly, while rootView stays private
   * behind getRoot.
   */
  @NonNull
  public final ListView listView;

  private DialogCategoriesBinding(@NonNull ListView rootView, @NonNull ListView listView) {
    this.rootView = rootView;
    this.listView = listView;
  }

  @Override
  @NonNull
  public ListView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCategoriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_categories, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCategoriesBinding bind(@NonNull View rootView) {
    // An explicit null check is needed because, unlike the other bindings, no child lookup would
    // fail first. The cast below throws ClassCastException if the root is not a ListView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ListView listView = (ListView) rootView;

    return new DialogCategoriesBinding((ListView) rootView, listView);
  }
}
