/*
 * Wraps the fragment_info_templates layout so callers reach its ten child views through typed
 * final fields instead of repeated id lookups. Either inflate overload builds the view tree and
 * hands its root to bind. bind resolves every required child once, stops at the first missing one,
 * and passes the results to the private constructor. The offline label is exposed as its own
 * nested binding. getRoot returns the CoordinatorLayout that a host would attach.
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

public final class FragmentInfoTemplatesBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, which narrows the ViewBinding return type to
   * CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout bottomControlsContainer;

  @NonNull
  public final ImageView copyPasteDone;

  @NonNull
  public final ImageView copyPasteEdit;

  @NonNull
  public final ImageView copyPasteRemove;

  @NonNull
  public final RelativeLayout emptyFolderContainer;

  @NonNull
  public final ImageView emptyFolderIcon;

  @NonNull
  public final FloatingActionButton fab;

  /**
   * Holds PartOfflineLabelBinding's wrapper rather than a bare view, so the label's own children
   * are reached as fields of this object.
   */
  @NonNull
  public final PartOfflineLabelBinding offlineContainer;

  @NonNull
  public final RecyclerView templatesContainer;

  @NonNull
  public final RelativeLayout templatesContentContainer;

  /**
   * Called only from bind after every argument was found non-null, so no public field of a built
   * binding is null.
   */
  private FragmentInfoTemplatesBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout bottomControlsContainer, @NonNull ImageView copyPasteDone,
      @NonNull ImageView copyPasteEdit, @NonNull ImageView copyPasteRemove,
      @NonNull RelativeLayout emptyFolderContainer, @NonNull ImageView emptyFolderIcon,
      @NonNull FloatingActionButton fab, @NonNull PartOfflineLabelBinding offlineContainer,
      @NonNull RecyclerView templatesContainer, @NonNull RelativeLayout templatesContentContainer) {
    this.rootView = rootView;
    this.bottomControlsContainer = bottomControlsContainer;
    this.copyPasteDone = copyPasteDone;
    this.copyPasteEdit = copyPasteEdit;
    this.copyPasteRemove = copyPasteRemove;
    this.emptyFolderContainer = emptyFolderContainer;
    this.emptyFolderIcon = emptyFolderIcon;
    this.fab = fab;
    this.offlineContainer = offlineContainer;
    this.templatesContainer = templatesContainer;
    this.templatesContentContainer = templatesContentContainer;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInfoTemplatesBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so LayoutInflater has nothing to resolve the layout root's layout_
    // attributes against and drops them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInfoTemplatesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here: with true, inflate would return the parent instead of the
    // layout root. The parent only supplies layout params, and the addView below attaches the root
    // manually.
    View root = inflater.inflate(R.layout.fragment_info_templates, parent, false);
    // A true attachToParent needs a non-null parent; with a null parent only false is valid.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInfoTemplatesBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the missing view's
    // id; only the path where every view is found returns from inside.
    missingId: {
      id = R.id.bottom_controls_container;
      LinearLayout bottomControlsContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomControlsContainer == null) {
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
      // Looked up as a plain View, then wrapped by PartOfflineLabelBinding.bind below.
      View offlineContainer = ViewBindings.findChildViewById(rootView, id);
      if (offlineContainer == null) {
        break missingId;
      }
      PartOfflineLabelBinding binding_offlineContainer = PartOfflineLabelBinding.bind(offlineContainer);

      id = R.id.templates_container;
      RecyclerView templatesContainer = ViewBindings.findChildViewById(rootView, id);
      if (templatesContainer == null) {
        break missingId;
      }

      id = R.id.templates_content_container;
      RelativeLayout templatesContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (templatesContentContainer == null) {
        break missingId;
      }

      // Runs only after every lookup succeeded; a root that is not a CoordinatorLayout fails this
      // cast with ClassCastException.
      return new FragmentInfoTemplatesBinding((CoordinatorLayout) rootView, bottomControlsContainer,
          copyPasteDone, copyPasteEdit, copyPasteRemove, emptyFolderContainer, emptyFolderIcon, fab,
          binding_offlineContainer, templatesContainer, templatesContentContainer);
    }
    // getResourceName turns the numeric id into a package:type/entry name. If copy_paste_edit were
    // absent, the first two lookups succeed and the message ends in id/copy_paste_edit; later
    // lookups never run, so only one missing view is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
