/*
 * Holds references to an item_folder row: a LinearLayout content container, the file name text,
 * and the folder and selected-state images under a RelativeLayout root. inflate builds the view
 * tree and hands it to bind. bind finds the four children by id in a fixed order and constructs
 * the holder only if all are present; otherwise it throws, naming the first id it missed. Callers
 * use the public final fields directly instead of repeated view lookups.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.velmerix.passworddepot.R;

/**
 * @noinspection deprecation
 */
@SuppressWarnings({"UnnecessaryInterfaceModifier", "RedundantSuppression"})
public final class ItemFolderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  // A LinearLayout nested under the root. Its id must belong to a LinearLayout or the lookup's
  // cast fails.
  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final TextView fileName;

  @NonNull
  public final ImageView folderIcon;

  @NonNull
  public final ImageView selectedIcon;

  // Reachable only through bind, which guarantees that every argument is a non-null view found
  // under the root.
  private ItemFolderBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout contentContainer, @NonNull TextView fileName,
      @NonNull ImageView folderIcon, @NonNull ImageView selectedIcon) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.fileName = fileName;
    this.folderIcon = folderIcon;
    this.selectedIcon = selectedIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only to build layout params. Whether the row joins the parent
    // is settled afterwards.
    View root = inflater.inflate(R.layout.item_folder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFolderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run content_container, file_name, folder_icon, selected_icon. If folder_icon is the
    // first absent view, contentContainer and fileName were found and selected_icon is never
    // searched.
    missingId: {
      id = R.id.content_container;
      LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.file_name;
      TextView fileName = ViewBindings.findChildViewById(rootView, id);
      if (fileName == null) {
        break missingId;
      }

      id = R.id.folder_icon;
      ImageView folderIcon = ViewBindings.findChildViewById(rootView, id);
      if (folderIcon == null) {
        break missingId;
      }

      id = R.id.selected_icon;
      ImageView selectedIcon = ViewBindings.findChildViewById(rootView, id);
      if (selectedIcon == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a RelativeLayout.
      return new ItemFolderBinding((RelativeLayout) rootView, contentContainer, fileName,
          folderIcon, selectedIcon);
    }
    // Converts the stored numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
