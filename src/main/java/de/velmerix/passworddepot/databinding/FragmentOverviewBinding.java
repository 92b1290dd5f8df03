/*
 * Wraps the fragment_overview layout: a CoordinatorLayout holding the overview list, an
 * empty-folder placeholder, a floating button, an offline label and a row of six copy/paste action
 * icons in their container. Both inflate overloads end in bind. bind resolves all thirteen
 * children in field order and stops at the first missing id, otherwise handing them to the private
 * constructor. The offline label is wrapped in its own PartOfflineLabelBinding, so its views are
 * reached through the offlineContainer field.
 */
package de.velmerix.passworddepot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import de.velmerix.passworddepot.R;

public final class FragmentOverviewBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot, which returns it typed as CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout copyPasteContainer;

  @NonNull
  public final ImageView copyPasteCopy;

  @NonNull
  public final ImageView copyPasteCut;

  @NonNull
  public final ImageView copyPasteDone;

  @NonNull
  public final ImageView copyPasteEdit;

  @NonNull
  public final ImageView copyPastePaste;

  @NonNull
  public final ImageView copyPasteRemove;

  @NonNull
  public final RelativeLayout emptyFolderContainer;

  @NonNull
  public final ImageView emptyFolderIcon;

  @NonNull
  public final FloatingActionButton fab;

  /**
   * Nested binding over the offline label's root; its children are fields of
   * PartOfflineLabelBinding, not of this class.
   */
  @NonNull
  public final PartOfflineLabelBinding offlineContainer;

  @NonNull
  public final RecyclerView overviewContainer;

  @NonNull
  public final RelativeLayout overviewContentContainer;

  /**
   * Reached only from bind, after all thirteen children were found, so every public field is
   * non-null.
   */
  private FragmentOverviewBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout copyPasteContainer, @NonNull ImageView copyPasteCopy,
      @NonNull ImageView copyPasteCut, @NonNull ImageView copyPasteDone,
      @NonNull ImageView copyPasteEdit, @NonNull ImageView copyPastePaste,
      @NonNull ImageView copyPasteRemove, @NonNull RelativeLayout emptyFolderContainer,
      @NonNull ImageView emptyFolderIcon, @NonNull FloatingActionButton fab,
      @NonNull PartOfflineLabelBinding offlineContainer, @NonNull RecyclerView overviewContainer,
      @NonNull RelativeLayout overviewContentContainer) {
    this.rootView = rootView;
    this.copyPasteContainer = copyPasteContainer;
    this.copyPasteCopy = copyPasteCopy;
    this.copyPasteCut = copyPasteCut;
    this.copyPasteDone = copyPasteDone;
    this.copyPasteEdit = copyPasteEdit;
    this.copyPastePaste = copyPastePaste;
    this.copyPasteRemove = copyPasteRemove;
    this.emptyFolderContainer = emptyFolderContainer;
    this.emptyFolderIcon = emptyFolderIcon;
    this.fab = fab;
    this.offlineContainer = offlineContainer;
    this.overviewContainer = overviewContainer;
    this.overviewContentContainer = overviewContentContainer;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are not applied and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the layout root; with true it would
    // return the parent and bind would search the wrong tree.
    View root = inflater.inflate(R.layout.fragment_overview, parent, false);
    // When true, parent must not be null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOverviewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup that returns null leaves this labeled block with id set to the missing view's
    // id, skipping the return.
    missingId: {
      id = R.id.copy_paste_container;
      LinearLayout copyPasteContainer = ViewBindings.findChildViewById(rootView, id);
      if (copyPasteContainer == null) {
        break missingId;
      }

      id = R.id.copy_paste_copy;
      ImageView copyPasteCopy = ViewBindings.findChildViewById(rootView, id);
      if (copyPasteCopy == null) {
        break missingId;
      }

      id = R.id.copy_paste_cut;
      ImageView copyPasteCut = ViewBindings.findChildViewById(rootView, id);
      if (copyPasteCut == null) {
        break missingId;
      }

      id = R.id.copy_paste_done;
      ImageView copyPasteDone = ViewBindings.findChildViewById(rootView, id);
      if (copyPasteDone == null) {
        break missingId;
      }

      id = R.id.copy_paste_edit;
      ImageView copyPasteEdit = ViewBindings.findChildViewById(rootView, id);
      if (copyPasteEdit == null) {
        break missingId;
      }

      id = R.id.copy_paste_paste;
      ImageView copyPastePaste = ViewBindings.findChildViewById(rootView, id);
      if (copyPastePaste == null) {
        break missingId;
      }

      id = R.id.copy_paste_remove;
      ImageView copyPasteRemove = ViewBindings.findChildViewById(rootView, id);
      if (copyPasteRemove == null) {
        break missingId;
      }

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

      id = R.id.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.offline_container;
      // Fetched as an untyped View so that PartOfflineLabelBinding.bind can wrap it on the next
      // line.
      View offlineContainer = ViewBindings.findChildViewById(rootView, id);
      if (offlineContainer == null) {
        break missingId;
      }
      PartOfflineLabelBinding binding_offlineContainer = PartOfflineLabelBinding.bind(offlineContainer);

      id = R.id.overview_container;
      RecyclerView overviewContainer = ViewBindings.findChildViewById(rootView, id);
      if (overviewContainer == null) {
        break missingId;
      }

      id = R.id.overview_content_container;
      RelativeLayout overviewContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (overviewContentContainer == null) {
        break missingId;
      }

      // All lookups succeeded at this point; the root must still be a CoordinatorLayout or this
      // cast throws ClassCastException.
      return new FragmentOverviewBinding((CoordinatorLayout) rootView, copyPasteContainer,
          copyPasteCopy, copyPasteCut, copyPasteDone, copyPasteEdit, copyPastePaste, copyPasteRemove,
          emptyFolderContainer, emptyFolderIcon, fab, binding_offlineContainer, overviewContainer,
          overviewContentContainer);
    }
    // For example, if copy_paste_paste were missing, the five lookups before it succeed, this one
    // breaks out, and the message ends in id/copy_paste_paste; views after it are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
