/*
 * Holds direct references to the arrow image, file icon and file name text of one inflated
 * item_dialog_files_explorer row, so callers need no further lookups. Both inflate methods build
 * the view tree and pass it to bind. bind finds each required child by id and builds the holder
 * only when all three are present. bind can also be called alone on a view tree that was inflated
 * elsewhere.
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
 * @noinspection deprecation
 */
@SuppressWarnings({"UnnecessaryInterfaceModifier", "RedundantSuppression"})
public final class ItemDialogFilesExplorerBinding implements ViewBinding {
  // Root of the row, handed out by getRoot. The cast in bind fails with a ClassCastException
  // unless the layout's root is a RelativeLayout.
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final ImageView fileIcon;

  @NonNull
  public final TextView fileName;

  private ItemDialogFilesExplorerBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView arrow, @NonNull ImageView fileIcon, @NonNull TextView fileName) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.fileIcon = fileIcon;
    this.fileName = fileName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDialogFilesExplorerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDialogFilesExplorerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but with attachment off lets the parent supply layout params to
    // the root. Attaching is then done by hand below. Passing true needs a non-null parent,
    // because addView is called on it.
    View root = inflater.inflate(R.layout.item_dialog_files_explorer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDialogFilesExplorerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before each lookup, so after a break it holds the first id that was not
    // found. For example, if file_icon is absent, the exception names file_icon and file_name is
    // never searched.
    missingId: {
      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.file_icon;
      ImageView fileIcon = ViewBindings.findChildViewById(rootView, id);
      if (fileIcon == null) {
        break missingId;
      }

      id = R.id.file_name;
      TextView fileName = ViewBindings.findChildViewById(rootView, id);
      if (fileName == null) {
        break missingId;
      }

      return new ItemDialogFilesExplorerBinding((RelativeLayout) rootView, arrow, fileIcon, fileName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
