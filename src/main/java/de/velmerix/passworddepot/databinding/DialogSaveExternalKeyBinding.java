/*
 * Binds the dialog_save_external_key layout, giving callers typed access to twelve child views:
 * image buttons, a list, text fields and their containers. inflate builds the tree and passes its
 * root to bind, and bind can also be called on a tree inflated elsewhere. bind looks the twelve
 * IDs up in a fixed order and builds the instance only once all are found. As a result, every
 * public field of a constructed instance is non-null, matching its annotation.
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

import com.google.android.material.textfield.TextInputLayout;

import de.velmerix.passworddepot.R;
import de.velmerix.passworddepot.views.UserInteractionTextInputEditText;

public final class DialogSaveExternalKeyBinding implements ViewBinding {
  /**
   * getRoot returns this same object on each call; it is the view that inflate added to the
   * parent, when it added one.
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
  public final TextInputLayout descriptionInputContainer;

  @NonNull
  public final TextView extension;

  @NonNull
  public final UserInteractionTextInputEditText fileNameInput;

  @NonNull
  public final RelativeLayout headContainer;

  @NonNull
  public final TextView path;

  @NonNull
  public final RelativeLayout saveAsContainer;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView titleIcon;

  /**
   * Parameters follow the field order, and the call in bind must keep in step with it: several
   * neighbours share a type (two ImageViews, three TextViews, three RelativeLayouts), so a swapped
   * pair would still compile but wire the wrong views.
   */
  private DialogSaveExternalKeyBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView buttonHome, @NonNull ImageView buttonSdCard,
      @NonNull LinearLayout buttonsContainer, @NonNull RecyclerView content,
      @NonNull TextInputLayout descriptionInputContainer, @NonNull TextView extension,
      @NonNull UserInteractionTextInputEditText fileNameInput,
      @NonNull RelativeLayout headContainer, @NonNull TextView path,
      @NonNull RelativeLayout saveAsContainer, @NonNull TextView title,
      @NonNull ImageView titleIcon) {
    this.rootView = rootView;
    this.buttonHome = buttonHome;
    this.buttonSdCard = buttonSdCard;
    this.buttonsContainer = buttonsContainer;
    this.content = content;
    this.descriptionInputContainer = descriptionInputContainer;
    this.extension = extension;
    this.fileNameInput = fileNameInput;
    this.headContainer = headContainer;
    this.path = path;
    this.saveAsContainer = saveAsContainer;
    this.title = title;
    this.titleIcon = titleIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSaveExternalKeyBinding inflate(@NonNull LayoutInflater inflater) {
    // For callers with no parent: the root is neither attached nor given layout params derived
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSaveExternalKeyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_save_external_key, parent, false);
    if (attachToParent) {
      // addView appends the root as the parent's last child; the returned binding still refers to
      // the root, not the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSaveExternalKeyBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run top to bottom and stop at the first gap, so at most one missing ID is ever
    // reported.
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
      // findChildViewById returns an unchecked generic result, so a view with this ID that is not
      // a RecyclerView surfaces here as a ClassCastException on assignment, not as a null.
      RecyclerView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.description_input_container;
      TextInputLayout descriptionInputContainer = ViewBindings.findChildViewById(rootView, id);
      if (descriptionInputContainer == null) {
        break missingId;
      }

      id = R.id.extension;
      TextView extension = ViewBindings.findChildViewById(rootView, id);
      if (extension == null) {
        break missingId;
      }

      id = R.id.file_name_input;
      UserInteractionTextInputEditText fileNameInput = ViewBindings.findChildViewById(rootView, id);
      if (fileNameInput == null) {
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

      id = R.id.save_as_container;
      RelativeLayout saveAsContainer = ViewBindings.findChildViewById(rootView, id);
      if (saveAsContainer == null) {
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

      // Assumes the layout's top-level element is a RelativeLayout, since the root field and
      // getRoot are typed that way.
      return new DialogSaveExternalKeyBinding((RelativeLayout) rootView, buttonHome, buttonSdCard,
          buttonsContainer, content, descriptionInputContainer, extension, fileNameInput,
          headContainer, path, saveAsContainer, title, titleIcon);
    }
    // Reached only through a break; the exception is a NullPointerException even though nothing
    // was dereferenced, and its message carries the resource name of the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
