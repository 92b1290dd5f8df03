/*
 * Binds the fragment_device_protected layout: a RelativeLayout root holding a container with an
 * icon and two text views, plus a RecyclerView. inflate builds the view tree and optionally adds
 * it to a parent, and bind resolves the five children by id in a fixed order. bind returns a
 * complete holder or throws NullPointerException naming the first id it could not find.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.velmerix.passworddepot.R;

public final class FragmentDeviceProtectedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout emptyFolderContainer;

  @NonNull
  public final ImageView emptyFolderIcon;

  @NonNull
  public final TextView noDbLabel;

  @NonNull
  public final TextView noDbText;

  @NonNull
  public final RecyclerView recyclerContainer;

  /**
   * Reachable only through bind, after each view has passed its null check.
   */
  private FragmentDeviceProtectedBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout emptyFolderContainer, @NonNull ImageView emptyFolderIcon,
      @NonNull TextView noDbLabel, @NonNull TextView noDbText,
      @NonNull RecyclerView recyclerContainer) {
    this.rootView = rootView;
    this.emptyFolderContainer = emptyFolderContainer;
    this.emptyFolderIcon = emptyFolderIcon;
    this.noDbLabel = noDbLabel;
    this.noDbText = noDbText;
    this.recyclerContainer = recyclerContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeviceProtectedBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves attaching to the caller; with no parent, the root receives no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeviceProtectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and then adds the root by hand, so attachToParent true with a null parent
    // throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_device_protected, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeviceProtectedBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so on a break it names the missing view; for example,
    // R.id.no_db_text when the first three lookups succeeded.
    int id;
    missingId: {
      id = R.id.empty_folder_container;
      RelativeLayout emptyFolderContainer = ViewBindings.findChildViewById(rootView, id);
      if (emptyFolderContainer == null) {
        break missingId;
      }

      id = R.id.empty_folder_icon;
      ImageView emptyFolderIcon = ViewBindings.findChildViewById(rootView, id);
      if (emptyFolderIcon == null) {
        break missingId;
      }

      id = R.id.no_db_label;
      TextView noDbLabel = ViewBindings.findChildViewById(rootView, id);
      if (noDbLabel == null) {
        break missingId;
      }

      id = R.id.no_db_text;
      TextView noDbText = ViewBindings.findChildViewById(rootView, id);
      if (noDbText == null) {
        break missingId;
      }

      id = R.id.recyclerContainer;
      RecyclerView recyclerContainer = ViewBindings.findChildViewById(rootView, id);
      if (recyclerContainer == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top view is not a RelativeLayout.
      return new FragmentDeviceProtectedBinding((RelativeLayout) rootView, emptyFolderContainer,
          emptyFolderIcon, noDbLabel, noDbText, recyclerContainer);
    }
    // Resolves the numeric id to its resource name, so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
