/*
 * Wraps the fragment_source_default layout, whose CoordinatorLayout root holds three sub-layouts:
 * an empty-folder part, a data part and a not-connected part. Each is exposed as its own nested
 * binding. bind finds each sub-layout root by id, wraps it with the matching binding's bind, and
 * only then moves to the next. The three wrappers go to the private constructor, so a caller
 * reaches each part's views through sourceEmptyPart, sourceFilesPart or sourceNotConnectedPart.
 */
package de.velmerix.passworddepot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.velmerix.passworddepot.R;

public final class FragmentSourceDefaultBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final PartServiceEmptyFolderBinding sourceEmptyPart;

  @NonNull
  public final PartServiceDataContainerBinding sourceFilesPart;

  @NonNull
  public final PartServiceNotConnectedBinding sourceNotConnectedPart;

  /**
   * Reached only from bind with all three nested bindings already built.
   */
  private FragmentSourceDefaultBinding(@NonNull CoordinatorLayout rootView,
      @NonNull PartServiceEmptyFolderBinding sourceEmptyPart,
      @NonNull PartServiceDataContainerBinding sourceFilesPart,
      @NonNull PartServiceNotConnectedBinding sourceNotConnectedPart) {
    this.rootView = rootView;
    this.sourceEmptyPart = sourceEmptyPart;
    this.sourceFilesPart = sourceFilesPart;
    this.sourceNotConnectedPart = sourceNotConnectedPart;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSourceDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root's layout_ attributes are dropped and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSourceDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the layout root; attaching is done by the addView
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_source_default, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSourceDefaultBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out with id naming the missing part; returning from inside requires all
    // three parts.
    missingId: {
      id = R.id.source_empty_part;
      // Looked up as a plain View, because the field stores the wrapper built from it rather than
      // the view.
      View sourceEmptyPart = ViewBindings.findChildViewById(rootView, id);
      if (sourceEmptyPart == null) {
        break missingId;
      }
      // Runs before the next part is looked up, so each earlier part's nested bind has already run
      // when a later part turns out to be missing.
      PartServiceEmptyFolderBinding binding_sourceEmptyPart = PartServiceEmptyFolderBinding.bind(sourceEmptyPart);

      id = R.id.source_files_part;
      View sourceFilesPart = ViewBindings.findChildViewById(rootView, id);
      if (sourceFilesPart == null) {
        break missingId;
      }
      PartServiceDataContainerBinding binding_sourceFilesPart = PartServiceDataContainerBinding.bind(sourceFilesPart);

      id = R.id.source_not_connected_part;
      View sourceNotConnectedPart = ViewBindings.findChildViewById(rootView, id);
      if (sourceNotConnectedPart == null) {
        break missingId;
      }
      PartServiceNotConnectedBinding binding_sourceNotConnectedPart = PartServiceNotConnectedBinding.bind(sourceNotConnectedPart);

      // The root is cast rather than looked up and must be a CoordinatorLayout.
      return new FragmentSourceDefaultBinding((CoordinatorLayout) rootView, binding_sourceEmptyPart,
          binding_sourceFilesPart, binding_sourceNotConnectedPart);
    }
    // If source_files_part were missing, source_empty_part is found and wrapped first, and the
    // message then ends in id/source_files_part.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
