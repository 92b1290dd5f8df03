/*
 * Binds the folder chooser dialog layout: a header container with a title and title icon, and a
 * RecyclerView for the content, all under a RelativeLayout root. inflate builds the tree from
 * dialog_choose_folder and passes it to bind, which can also be called directly on a root inflated
 * elsewhere. bind finds the four children in a fixed order and constructs the binding only if all
 * of them exist; otherwise it throws.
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

public final class DialogChooseFolderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView content;

  @NonNull
  public final RelativeLayout headContainer;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView titleIcon;

  private DialogChooseFolderBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView content, @NonNull RelativeLayout headContainer,
      @NonNull TextView title, @NonNull ImageView titleIcon) {
    this.rootView = rootView;
    this.content = content;
    this.headContainer = headContainer;
    this.title = title;
    this.titleIcon = titleIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChooseFolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChooseFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned view is the layout root. A non-null parent still
    // supplies layout params.
    View root = inflater.inflate(R.layout.dialog_choose_folder, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChooseFolderBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order is content, head_container, title, title_icon. id always holds the view
    // just searched, so a break reports the first absent one; a missing title, for instance,
    // leaves id as R.id.title.
    missingId: {
      id = R.id.content;
      RecyclerView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.head_container;
      RelativeLayout headContainer = ViewBindings.findChildViewById(rootView, id);
      if (headContainer == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_icon;
      ImageView titleIcon = ViewBindings.findChildViewById(rootView, id);
      if (titleIcon == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root and throws ClassCastException otherwise.
      return new DialogChooseFolderBinding((RelativeLayout) rootView, content, headContainer, title,
          titleIcon);
    }
    // Reached only after a break; the missing view is named by its full resource name rather than
    // its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
