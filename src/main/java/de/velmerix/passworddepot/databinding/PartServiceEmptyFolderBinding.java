/*
 * Binds the empty-folder layout: a RelativeLayout root holding an icon and a label. inflate builds
 * R.layout.part_service_empty_folder, can attach it to a parent, and passes the root to bind. bind
 * casts the root, then looks up emptyFolderIcon and noDbLabel, throwing with the name of the first
 * one absent. emptyFolderContainer and the private rootView refer to the same RelativeLayout.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.velmerix.passworddepot.R;

/**
 * Contains an empty folder label.
 */
public final class PartServiceEmptyFolderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Contains a label and icon in the empty folder.
   */
  @NonNull
  public final RelativeLayout emptyFolderContainer;

  /**
   * Found by id below the root; if it is absent, bind throws before noDbLabel is searched.
   */
  @NonNull
  public final ImageView emptyFolderIcon;

  /**
   * Appears in the empty folder.
   */
  @NonNull
  public final TextView noDbLabel;

  /**
   * Private, so only bind creates instances, passing the root both as rootView and as
   * emptyFolderContainer.
   */
  private PartServiceEmptyFolderBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout emptyFolderContainer, @NonNull ImageView emptyFolderIcon,
      @NonNull TextView noDbLabel) {
    this.rootView = rootView;
    this.emptyFolderContainer = emptyFolderContainer;
    this.emptyFolderIcon = emptyFolderIcon;
    this.noDbLabel = noDbLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PartServiceEmptyFolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PartServiceEmptyFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the inflated root while still taking layout params from the
    // parent. The addView below requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.part_service_empty_folder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PartServiceEmptyFolderBinding bind(@NonNull View rootView) {
    // Cast before any lookup, because the container is the root itself and findChildViewById
    // searches only below it. A root that is not a RelativeLayout throws ClassCastException here,
    // before any child is searched.
    RelativeLayout emptyFolderContainer = (RelativeLayout) rootView;

    int id;
    // Each null lookup breaks out with id at the view that failed. For example, a layout with the
    // icon but no no_db_label is reported as missing no_db_label.
    missingId: {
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

      // rootView and emptyFolderContainer receive the same object, so a change made through either
      // field affects the one view.
      return new PartServiceEmptyFolderBinding((RelativeLayout) rootView, emptyFolderContainer,
          emptyFolderIcon, noDbLabel);
    }
    // getResourceName gives the full resource name of the failed id for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
