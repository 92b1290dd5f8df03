/*
 * Wraps the inflated certificate share chooser dialog layout and exposes its title text, the save
 * and share containers and their two icons as typed fields. Callers either inflate the layout
 * through one of the two inflate methods or pass an already inflated root to bind. Both paths end
 * in bind, which looks up every required child and only then builds the instance. Once built, all
 * fields are final and the object holds only view references, so it lives as long as the caller
 * keeps it.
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

public final class DialogCertificateShareChooserBinding implements ViewBinding {
  /**
   * Root returned by getRoot; its type is fixed to RelativeLayout by the cast in bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final RelativeLayout saveContainer;

  @NonNull
  public final ImageView saveIcon;

  @NonNull
  public final RelativeLayout shareContainer;

  @NonNull
  public final ImageView shareIcon;

  private DialogCertificateShareChooserBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView dialogTitle, @NonNull RelativeLayout saveContainer,
      @NonNull ImageView saveIcon, @NonNull RelativeLayout shareContainer,
      @NonNull ImageView shareIcon) {
    this.rootView = rootView;
    this.dialogTitle = dialogTitle;
    this.saveContainer = saveContainer;
    this.saveIcon = saveIcon;
    this.shareContainer = shareContainer;
    this.shareIcon = shareIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCertificateShareChooserBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the result is detached and inflated without parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCertificateShareChooserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with false so the returned view is the layout's own root, not the parent.
    // Attaching is done separately below, so bind searches the right tree.
    View root = inflater.inflate(R.layout.dialog_certificate_share_chooser, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCertificateShareChooserBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its resource id in id before searching, so a break out of this block
    // leaves id naming the first view not found. For example, if save_container is absent, id is
    // R.id.save_container and save_icon is never searched.
    missingId: {
      id = R.id.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.save_container;
      RelativeLayout saveContainer = ViewBindings.findChildViewById(rootView, id);
      if (saveContainer == null) {
        break missingId;
      }

      id = R.id.save_icon;
      ImageView saveIcon = ViewBindings.findChildViewById(rootView, id);
      if (saveIcon == null) {
        break missingId;
      }

      id = R.id.share_container;
      RelativeLayout shareContainer = ViewBindings.findChildViewById(rootView, id);
      if (shareContainer == null) {
        break missingId;
      }

      id = R.id.share_icon;
      ImageView shareIcon = ViewBindings.findChildViewById(rootView, id);
      if (shareIcon == null) {
        break missingId;
      }

      // The cast assumes the root is a RelativeLayout; any other root type fails here with
      // ClassCastException even when all children were found.
      return new DialogCertificateShareChooserBinding((RelativeLayout) rootView, dialogTitle,
          saveContainer, saveIcon, shareContainer, shareIcon);
    }
    // Turns the numeric id of the first missing view into its full package-qualified resource name
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
