/*
 * Holds typed references to the 13 required child views of the fragment_external_keys layout. The
 * inflate methods inflate that layout without attaching it, add the root to a parent only when
 * asked, and pass it to bind. bind looks up each child by id in a fixed order and hands them to
 * the private constructor. A missing child makes bind throw with that child's resource name, so a
 * constructed binding has every field set, and the root must be a RelativeLayout.
 */
package de.velmerix.passworddepot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import de.velmerix.passworddepot.R;

public final class FragmentExternalKeysBinding implements ViewBinding {
  /**
   * The root given to bind and returned by getRoot; it is never one of the looked-up children.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView actionsDone;

  @NonNull
  public final ImageView actionsRemove;

  @NonNull
  public final ImageView actionsShare;

  @NonNull
  public final RelativeLayout bottomPanel;

  @NonNull
  public final LinearLayout controls;

  @NonNull
  public final MaterialButton createButton;

  @NonNull
  public final RelativeLayout emptyContainer;

  @NonNull
  public final ImageView emptyFolderIcon;

  @NonNull
  public final MaterialButton importButton;

  @NonNull
  public final RecyclerView keysContainer;

  @NonNull
  public final TextView noDbLabel;

  @NonNull
  public final RelativeLayout removeSelectedContainer;

  @NonNull
  public final TextView selectedCount;

  /**
   * Only bind calls this, and arguments are stored as passed. Several ImageView, RelativeLayout
   * and MaterialButton parameters sit side by side, so their order must match the call in bind, or
   * views would be wired to the wrong fields without a compile error.
   */
  private FragmentExternalKeysBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView actionsDone, @NonNull ImageView actionsRemove,
      @NonNull ImageView actionsShare, @NonNull RelativeLayout bottomPanel,
      @NonNull LinearLayout controls, @NonNull MaterialButton createButton,
      @NonNull RelativeLayout emptyContainer, @NonNull ImageView emptyFolderIcon,
      @NonNull MaterialButton importButton, @NonNull RecyclerView keysContainer,
      @NonNull TextView noDbLabel, @NonNull RelativeLayout removeSelectedContainer,
      @NonNull TextView selectedCount) {
    this.rootView = rootView;
    this.actionsDone = actionsDone;
    this.actionsRemove = actionsRemove;
    this.actionsShare = actionsShare;
    this.bottomPanel = bottomPanel;
    this.controls = controls;
    this.createButton = createButton;
    this.emptyContainer = emptyContainer;
    this.emptyFolderIcon = emptyFolderIcon;
    this.importButton = importButton;
    this.keysContainer = keysContainer;
    this.noDbLabel = noDbLabel;
    this.removeSelectedContainer = removeSelectedContainer;
    this.selectedCount = selectedCount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate fragment external keys binding.
   *
   * @param inflater the inflater
   * @return the fragment external keys binding
   */
  @NonNull
  public static FragmentExternalKeysBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from one and stays detached until the caller
    // adds getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  /**
   * Inflate fragment external keys binding.
   *
   * @param inflater   the inflater
   * @param parent     the parent
   * @param attachToParent the attach to parent
   * @return the fragment external keys binding
   */
  @NonNull
  public static FragmentExternalKeysBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, so parent only shapes the root's layout params; attaching
    // is done by the addView below.
    View root = inflater.inflate(R.layout.fragment_external_keys, parent, false);
    if (attachToParent) {
      // Needs a non-null parent, because attachToParent true with a null parent throws a
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind fragment external keys binding.
   *
   * @param rootView the root view
   * @return the fragment external keys binding
   */
  @NonNull
  public static FragmentExternalKeysBinding bind(@NonNull View rootView) {
    // On the first missing child view, leave the block with its id set for the error message.
    int id;
    missingId: {
      id = R.id.actions_done;
      // A view with this id whose class is not ImageView fails at this assignment with
      // ClassCastException, not through the missing-view path.
      ImageView actionsDone = ViewBindings.findChildViewById(rootView, id);
      if (actionsDone == null) {
        break missingId;
      }

      id = R.id.actions_remove;
      ImageView actionsRemove = ViewBindings.findChildViewById(rootView, id);
      if (actionsRemove == null) {
        break missingId;
      }

      id = R.id.actions_share;
      ImageView actionsShare = ViewBindings.findChildViewById(rootView, id);
      if (actionsShare == null) {
        break missingId;
      }

      id = R.id.bottom_panel;
      RelativeLayout bottomPanel = ViewBindings.findChildViewById(rootView, id);
      if (bottomPanel == null) {
        break missingId;
      }

      id = R.id.controls;
      LinearLayout controls = ViewBindings.findChildViewById(rootView, id);
      if (controls == null) {
        break missingId;
      }

      id = R.id.create_button;
      MaterialButton createButton = ViewBindings.findChildViewById(rootView, id);
      if (createButton == null) {
        break missingId;
      }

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

      id = R.id.import_button;
      MaterialButton importButton = ViewBindings.findChildViewById(rootView, id);
      if (importButton == null) {
        break missingId;
      }

      id = R.id.keys_container;
      RecyclerView keysContainer = ViewBindings.findChildViewById(rootView, id);
      if (keysContainer == null) {
        break missingId;
      }

      id = R.id.no_db_label;
      TextView noDbLabel = ViewBindings.findChildViewById(rootView, id);
      if (noDbLabel == null) {
        break missingId;
      }

      id = R.id.remove_selected_container;
      RelativeLayout removeSelectedContainer = ViewBindings.findChildViewById(rootView, id);
      if (removeSelectedContainer == null) {
        break missingId;
      }

      // Example: if only selectedCount is missing, the twelve earlier lookups succeed, id stays
      // R.id.selectedCount after the break, and the thrown message names that resource.
      id = R.id.selectedCount;
      TextView selectedCount = ViewBindings.findChildViewById(rootView, id);
      if (selectedCount == null) {
        break missingId;
      }

      // Reached only when all 13 views were found; the RelativeLayout cast of the root is the last
      // check and throws ClassCastException for any other root type.
      return new FragmentExternalKeysBinding((RelativeLayout) rootView, actionsDone, actionsRemove,
          actionsShare, bottomPanel, controls, createButton, emptyContainer, emptyFolderIcon,
          importButton, keysContainer, noDbLabel, removeSelectedContainer, selectedCount);
    }
    // id holds the first failing id here, and getResourceName supplies its "package:id/name" text
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
