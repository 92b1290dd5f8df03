/*
 * Binds the fragment_edit_tans layout, which has a CoordinatorLayout root with a RecyclerView of
 * tans, an empty-state container and icon, and a floating action button. inflate builds the layout
 * and passes its root to bind. bind resolves the four children in a fixed order and returns a
 * binding only when all of them exist. Otherwise it throws, naming the first child it could not
 * find.
 */
package de.velmerix.passworddepot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import de.velmerix.passworddepot.R;

public final class FragmentEditTansBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RelativeLayout emptyContainer;

  @NonNull
  public final ImageView emptyFolderIcon;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final RecyclerView tansContainer;

  private FragmentEditTansBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RelativeLayout emptyContainer, @NonNull ImageView emptyFolderIcon,
      @NonNull FloatingActionButton fab, @NonNull RecyclerView tansContainer) {
    this.rootView = rootView;
    this.emptyContainer = emptyContainer;
    this.emptyFolderIcon = emptyFolderIcon;
    this.fab = fab;
    this.tansContainer = tansContainer;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditTansBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditTansBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs the inflater here and is never attached to at this point, so the
    // call returns the layout root; attaching follows only when requested, and it requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_edit_tans, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditTansBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup that comes back null breaks to the code after this block, skipping the return;
    // id then identifies the missing view.
    missingId: {
      id = R.id.empty_container;
      RelativeLayout emptyContainer = ViewBindings.findChildViewById(rootView, id);
      if (emptyContainer == null) {
        break missingId;
      }

      id = R.id.empty_folder_icon;
      ImageView emptyFolderIcon = ViewBindings.findChildViewById(rootView, id);
      if (emptyFolderIcon == null) {
        break missingId;
      }

      id = R.id.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      // The id is camel case, so the layout must use the same spelling or this lookup returns
      // null.
      id = R.id.tansContainer;
      RecyclerView tansContainer = ViewBindings.findChildViewById(rootView, id);
      if (tansContainer == null) {
        break missingId;
      }

      return new FragmentEditTansBinding((CoordinatorLayout) rootView, emptyContainer,
          emptyFolderIcon, fab, tansContainer);
    }
    // Converts the id into its package:id/name form for the error; a missing list gives a message
    // ending in id/tansContainer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
