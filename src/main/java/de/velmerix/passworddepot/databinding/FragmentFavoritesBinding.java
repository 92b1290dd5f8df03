/*
 * Holds typed references to the fragment_favorites layout: three plain child views and a nested
 * PartOfflineLabelBinding for the offline label. inflate hands the inflated root to bind, which
 * looks up each child by id in order and wraps the offline container view in its own binding. bind
 * throws with the resource name of the first id that has no view, and it casts the root to
 * CoordinatorLayout.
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

import de.velmerix.passworddepot.R;

public final class FragmentFavoritesBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RelativeLayout emptyFolderContainer;

  @NonNull
  public final ImageView emptyFolderIcon;

  /**
   * A binding object rather than a view; it is built by PartOfflineLabelBinding.bind from the view
   * with id offline_container.
   */
  @NonNull
  public final PartOfflineLabelBinding offlineContainer;

  @NonNull
  public final RecyclerView overviewContainer;

  private FragmentFavoritesBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RelativeLayout emptyFolderContainer, @NonNull ImageView emptyFolderIcon,
      @NonNull PartOfflineLabelBinding offlineContainer,
      @NonNull RecyclerView overviewContainer) {
    this.rootView = rootView;
    this.emptyFolderContainer = emptyFolderContainer;
    this.emptyFolderIcon = emptyFolderIcon;
    this.offlineContainer = offlineContainer;
    this.overviewContainer = overviewContainer;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate fragment favorites binding.
   *
   * @param inflater the inflater
   * @return the fragment favorites binding
   */
  @NonNull
  public static FragmentFavoritesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate fragment favorites binding.
   *
   * @param inflater   the inflater
   * @param parent     the parent
   * @param attachToParent the attach to parent
   * @return the fragment favorites binding
   */
  @NonNull
  public static FragmentFavoritesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout params; the addView below attaches
    // only when asked and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_favorites, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind fragment favorites binding.
   *
   * @param rootView the root view
   * @return the fragment favorites binding
   */
  @NonNull
  public static FragmentFavoritesBinding bind(@NonNull View rootView) {
    // On the first missing child view, leave the block with its id set for the error message.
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

      id = R.id.offline_container;
      // Looked up as a plain View because only the nested binding needs its concrete type.
      View offlineContainer = ViewBindings.findChildViewById(rootView, id);
      if (offlineContainer == null) {
        break missingId;
      }
      // The nested bind runs before overview_container is looked up, so any failure it raises
      // comes before that lookup; its result goes into the offlineContainer field.
      PartOfflineLabelBinding binding_offlineContainer = PartOfflineLabelBinding.bind(offlineContainer);

      id = R.id.overview_container;
      RecyclerView overviewContainer = ViewBindings.findChildViewById(rootView, id);
      if (overviewContainer == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; the CoordinatorLayout cast of rootView is the
      // final check.
      return new FragmentFavoritesBinding((CoordinatorLayout) rootView, emptyFolderContainer,
          emptyFolderIcon, binding_offlineContainer, overviewContainer);
    }
    // id here is the first of the four ids with no view, turned into its "package:id/name" form
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
