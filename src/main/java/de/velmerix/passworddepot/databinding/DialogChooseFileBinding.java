/*
 * Gives typed access to the file chooser dialog layout. It exposes a header container with title
 * and title icon, a path text, home and SD card buttons inside a linear container, and a
 * RecyclerView for the content list. Inflation through either inflate overload ends in bind, which
 * looks up all eight children below the root, in alphabetical order of their resource id names.
 * bind builds the binding only when none of them is missing. The instance holds the root and these
 * views and no other state.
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

import de.velmerix.passworddepot.R;

public final class DialogChooseFileBinding implements ViewBinding {
  /**
   * Root view returned by getRoot; its type comes from the cast in bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView buttonHome;

  @NonNull
  public final ImageView buttonSdCard;

  @NonNull
  public final LinearLayout buttonsContainer;

  @NonNull
  public final RecyclerView content;

  @NonNull
  public final RelativeLayout headContainer;

  @NonNull
  public final TextView path;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView titleIcon;

  private DialogChooseFileBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView buttonHome, @NonNull ImageView buttonSdCard,
      @NonNull LinearLayout buttonsContainer, @NonNull RecyclerView content,
      @NonNull RelativeLayout headContainer, @NonNull TextView path, @NonNull TextView title,
      @NonNull ImageView titleIcon) {
    this.rootView = rootView;
    this.buttonHome = buttonHome;
    this.buttonSdCard = buttonSdCard;
    this.buttonsContainer = buttonsContainer;
    this.content = content;
    this.headContainer = headContainer;
    this.path = path;
    this.title = title;
    this.titleIcon = titleIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChooseFileBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root with no parent layout params, which the caller then places itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChooseFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create fitting layout params. Attachment is
    // never done here, which keeps root the layout's top view for bind.
    View root = inflater.inflate(R.layout.dialog_choose_file, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChooseFileBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup first records its id, so when a lookup returns null the break leaves id
    // pointing at that view. For example, if path is missing, the five earlier views were found,
    // id equals R.id.path, and title and title_icon are never searched.
    missingId: {
      id = R.id.button_home;
      ImageView buttonHome = ViewBindings.findChildViewById(rootView, id);
      if (buttonHome == null) {
        break missingId;
      }

      id = R.id.button_sd_card;
      ImageView buttonSdCard = ViewBindings.findChildViewById(rootView, id);
      if (buttonSdCard == null) {
        break missingId;
      }

      id = R.id.buttons_container;
      LinearLayout buttonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonsContainer == null) {
        break missingId;
      }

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

      id = R.id.path;
      TextView path = ViewBindings.findChildViewById(rootView, id);
      if (path == null) {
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

      // The root must be a RelativeLayout; otherwise this cast throws ClassCastException even when
      // every child was found.
      return new DialogChooseFileBinding((RelativeLayout) rootView, buttonHome, buttonSdCard,
          buttonsContainer, content, headContainer, path, title, titleIcon);
    }
    // Converts the failing id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
