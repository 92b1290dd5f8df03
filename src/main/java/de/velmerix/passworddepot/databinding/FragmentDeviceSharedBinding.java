/*
 * Binds the views of the fragment_device_shared layout to typed fields, so callers reach them
 * without repeated lookups. inflate builds the layout and passes its root to bind. A view that is
 * already inflated can go straight to bind. bind resolves all nineteen child views in a fixed
 * order. It either returns a binding that holds every one of them or throws at the first missing
 * one, so a binding never holds a partly resolved set. The root must be a RelativeLayout, because
 * bind casts it to that type.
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

public final class FragmentDeviceSharedBinding implements ViewBinding {
  /**
   * Top of the inflated layout, exposed only through getRoot; every public field below is a view
   * found somewhere beneath it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton buttonBackup;

  @NonNull
  public final MaterialButton buttonHome;

  @NonNull
  public final MaterialButton buttonSdCard;

  @NonNull
  public final MaterialButton buttonUp;

  @NonNull
  public final LinearLayout controlContainer;

  @NonNull
  public final RelativeLayout emptyFolderContainer;

  @NonNull
  public final ImageView emptyFolderIcon;

  @NonNull
  public final RecyclerView explorerContainer;

  @NonNull
  public final RelativeLayout folderPath;

  @NonNull
  public final TextView noPermissionDescription;

  @NonNull
  public final RelativeLayout noPermissionsContainer;

  @NonNull
  public final TextView noPermissionsLabel;

  /**
   * Typed as a TextView even though it is named as a button, so callers can use only TextView
   * methods on it; the lookup result is cast to this type when it is assigned.
   */
  @NonNull
  public final TextView notSupportedButton;

  @NonNull
  public final RelativeLayout notSupportedContainer;

  @NonNull
  public final TextView notSupportedDescription;

  @NonNull
  public final TextView notSupportedLabel;

  @NonNull
  public final TextView pathCurrent;

  @NonNull
  public final TextView pathPrev;

  @NonNull
  public final TextView requestPermissionButton;

  /**
   * Private, so instances come only from bind, which has already rejected any null lookup; the
   * constructor just stores the references.
   */
  private FragmentDeviceSharedBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton buttonBackup, @NonNull MaterialButton buttonHome,
      @NonNull MaterialButton buttonSdCard, @NonNull MaterialButton buttonUp,
      @NonNull LinearLayout controlContainer, @NonNull RelativeLayout emptyFolderContainer,
      @NonNull ImageView emptyFolderIcon, @NonNull RecyclerView explorerContainer,
      @NonNull RelativeLayout folderPath, @NonNull TextView noPermissionDescription,
      @NonNull RelativeLayout noPermissionsContainer, @NonNull TextView noPermissionsLabel,
      @NonNull TextView notSupportedButton, @NonNull RelativeLayout notSupportedContainer,
      @NonNull TextView notSupportedDescription, @NonNull TextView notSupportedLabel,
      @NonNull TextView pathCurrent, @NonNull TextView pathPrev,
      @NonNull TextView requestPermissionButton) {
    this.rootView = rootView;
    this.buttonBackup = buttonBackup;
    this.buttonHome = buttonHome;
    this.buttonSdCard = buttonSdCard;
    this.buttonUp = buttonUp;
    this.controlContainer = controlContainer;
    this.emptyFolderContainer = emptyFolderContainer;
    this.emptyFolderIcon = emptyFolderIcon;
    this.explorerContainer = explorerContainer;
    this.folderPath = folderPath;
    this.noPermissionDescription = noPermissionDescription;
    this.noPermissionsContainer = noPermissionsContainer;
    this.noPermissionsLabel = noPermissionsLabel;
    this.notSupportedButton = notSupportedButton;
    this.notSupportedContainer = notSupportedContainer;
    this.notSupportedDescription = notSupportedDescription;
    this.notSupportedLabel = notSupportedLabel;
    this.pathCurrent = pathCurrent;
    this.pathPrev = pathPrev;
    this.requestPermissionButton = requestPermissionButton;
  }

  /**
   * Narrows the ViewBinding return type to RelativeLayout, so callers need no cast to reach
   * layout-specific methods.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent and no attachment, the caller has to add getRoot() to a view hierarchy itself.
   */
  @NonNull
  public static FragmentDeviceSharedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeviceSharedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so this call returns the layout's own root rather than the
    // parent; a non-null parent is still passed along to the inflater.
    View root = inflater.inflate(R.layout.fragment_device_shared, parent, false);
    // Attaching by hand afterwards keeps bind working on the layout root; this branch needs a
    // non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeviceSharedBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the id of the view that was not
    // found.
    int id;
    // Any failed lookup breaks out of this labelled block, which skips the return and falls
    // through to the throw; the constructor is reached only when all nineteen lookups succeed.
    missingId: {
      // Lookups run in this fixed order, and only the first missing view is reported; if
      // button_home and path_prev were both absent, the error would name button_home.
      id = R.id.button_backup;
      // findChildViewById searches beneath the root for the id and yields null when no such view
      // exists.
      MaterialButton buttonBackup = ViewBindings.findChildViewById(rootView, id);
      if (buttonBackup == null) {
        break missingId;
      }

      id = R.id.button_home;
      MaterialButton buttonHome = ViewBindings.findChildViewById(rootView, id);
      if (buttonHome == null) {
        break missingId;
      }

      id = R.id.button_sd_card;
      MaterialButton buttonSdCard = ViewBindings.findChildViewById(rootView, id);
      if (buttonSdCard == null) {
        break missingId;
      }

      id = R.id.button_up;
      MaterialButton buttonUp = ViewBindings.findChildViewById(rootView, id);
      if (buttonUp == null) {
        break missingId;
      }

      id = R.id.control_container;
      LinearLayout controlContainer = ViewBindings.findChildViewById(rootView, id);
      if (controlContainer == null) {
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

      id = R.id.explorer_container;
      RecyclerView explorerContainer = ViewBindings.findChildViewById(rootView, id);
      if (explorerContainer == null) {
        break missingId;
      }

      id = R.id.folder_path;
      RelativeLayout folderPath = ViewBindings.findChildViewById(rootView, id);
      if (folderPath == null) {
        break missingId;
      }

      id = R.id.no_permission_description;
      TextView noPermissionDescription = ViewBindings.findChildViewById(rootView, id);
      if (noPermissionDescription == null) {
        break missingId;
      }

      id = R.id.no_permissions_container;
      RelativeLayout noPermissionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (noPermissionsContainer == null) {
        break missingId;
      }

      id = R.id.no_permissions_label;
      TextView noPermissionsLabel = ViewBindings.findChildViewById(rootView, id);
      if (noPermissionsLabel == null) {
        break missingId;
      }

      id = R.id.not_supported_button;
      TextView notSupportedButton = ViewBindings.findChildViewById(rootView, id);
      if (notSupportedButton == null) {
        break missingId;
      }

      id = R.id.not_supported_container;
      RelativeLayout notSupportedContainer = ViewBindings.findChildViewById(rootView, id);
      if (notSupportedContainer == null) {
        break missingId;
      }

      id = R.id.not_supported_description;
      TextView notSupportedDescription = ViewBindings.findChildViewById(rootView, id);
      if (notSupportedDescription == null) {
        break missingId;
      }

      id = R.id.not_supported_label;
      TextView notSupportedLabel = ViewBindings.findChildViewById(rootView, id);
      if (notSupportedLabel == null) {
        break missingId;
      }

      id = R.id.path_current;
      TextView pathCurrent = ViewBindings.findChildViewById(rootView, id);
      if (pathCurrent == null) {
        break missingId;
      }

      id = R.id.path_prev;
      TextView pathPrev = ViewBindings.findChildViewById(rootView, id);
      if (pathPrev == null) {
        break missingId;
      }

      id = R.id.request_permission_button;
      TextView requestPermissionButton = ViewBindings.findChildViewById(rootView, id);
      if (requestPermissionButton == null) {
        break missingId;
      }

      // The cast requires the view passed to bind to be a RelativeLayout and throws
      // ClassCastException otherwise.
      return new FragmentDeviceSharedBinding((RelativeLayout) rootView, buttonBackup, buttonHome,
          buttonSdCard, buttonUp, controlContainer, emptyFolderContainer, emptyFolderIcon,
          explorerContainer, folderPath, noPermissionDescription, noPermissionsContainer,
          noPermissionsLabel, notSupportedButton, notSupportedContainer, notSupportedDescription,
          notSupportedLabel, pathCurrent, pathPrev, requestPermissionButton);
    }
    // getResourceName turns the int id back into its package:id/name form; with button_sd_card
    // missing, the message ends in id/button_sd_card.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
