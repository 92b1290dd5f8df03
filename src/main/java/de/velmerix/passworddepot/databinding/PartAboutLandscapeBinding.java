/*
 * Binds the views of the landscape about layout to typed fields, so callers reach them without
 * doing their own lookups. inflate builds R.layout.part_about_landscape, can add it to a parent,
 * and passes the root to bind. bind looks up each of the seventeen child views by id and throws on
 * the first one it cannot find. The root must be a ScrollView, which getRoot returns. An instance
 * holds only these view references and never reassigns them.
 */
package de.velmerix.passworddepot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.velmerix.passworddepot.R;

public final class PartAboutLandscapeBinding implements ViewBinding {
  /**
   * The inflated root, kept private and reached only through getRoot, whose return type is
   * narrowed to ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView aboutIosIconL;

  @NonNull
  public final TextView aboutIosTextL;

  @NonNull
  public final ImageView aboutMacIconL;

  @NonNull
  public final TextView aboutMacTextL;

  @NonNull
  public final ImageView aboutSupportIconL;

  @NonNull
  public final TextView aboutSupportTextL;

  @NonNull
  public final ImageView aboutWindowsIconL;

  @NonNull
  public final TextView aboutWindowsTextL;

  @NonNull
  public final TextView copyrightL;

  @NonNull
  public final CardView devContainerL;

  @NonNull
  public final TextView devLink;

  @NonNull
  public final ImageView devLogo;

  @NonNull
  public final GridLayout linksTableL;

  @NonNull
  public final ImageView logoL;

  @NonNull
  public final TextView madeBy;

  @NonNull
  public final TextView subtitleL;

  @NonNull
  public final TextView versionL;

  /**
   * Private, so every instance comes from bind, which has already checked that each argument was
   * found; the constructor itself does no null checks.
   */
  private PartAboutLandscapeBinding(@NonNull ScrollView rootView, @NonNull ImageView aboutIosIconL,
      @NonNull TextView aboutIosTextL, @NonNull ImageView aboutMacIconL,
      @NonNull TextView aboutMacTextL, @NonNull ImageView aboutSupportIconL,
      @NonNull TextView aboutSupportTextL, @NonNull ImageView aboutWindowsIconL,
      @NonNull TextView aboutWindowsTextL, @NonNull TextView copyrightL,
      @NonNull CardView devContainerL, @NonNull TextView devLink, @NonNull ImageView devLogo,
      @NonNull GridLayout linksTableL, @NonNull ImageView logoL, @NonNull TextView madeBy,
      @NonNull TextView subtitleL, @NonNull TextView versionL) {
    this.rootView = rootView;
    this.aboutIosIconL = aboutIosIconL;
    this.aboutIosTextL = aboutIosTextL;
    this.aboutMacIconL = aboutMacIconL;
    this.aboutMacTextL = aboutMacTextL;
    this.aboutSupportIconL = aboutSupportIconL;
    this.aboutSupportTextL = aboutSupportTextL;
    this.aboutWindowsIconL = aboutWindowsIconL;
    this.aboutWindowsTextL = aboutWindowsTextL;
    this.copyrightL = copyrightL;
    this.devContainerL = devContainerL;
    this.devLink = devLink;
    this.devLogo = devLogo;
    this.linksTableL = linksTableL;
    this.logoL = logoL;
    this.madeBy = madeBy;
    this.subtitleL = subtitleL;
    this.versionL = versionL;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static PartAboutLandscapeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PartAboutLandscapeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false even when a parent is given. The parent is still used to
    // build the root's layout params, and LayoutInflater would otherwise return the parent instead
    // of the inflated root that bind needs.
    View root = inflater.inflate(R.layout.part_about_landscape, parent, false);
    // When attachToParent is true, the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PartAboutLandscapeBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; after a break it still names the first view that was
    // not found, which the message below reports.
    int id;
    // Each lookup breaks out of this labeled block on null, so the code after the block runs only
    // when a view is missing; when all seventeen are found, the return inside the block ends the
    // method.
    missingId: {
      id = R.id.about_ios_icon_l;
      // findChildViewById searches below rootView and returns null when no descendant has the id.
      // Its generic result is cast to the variable's type, so a view of a different class with
      // this id would throw ClassCastException.
      ImageView aboutIosIconL = ViewBindings.findChildViewById(rootView, id);
      if (aboutIosIconL == null) {
        break missingId;
      }

      id = R.id.about_ios_text_l;
      TextView aboutIosTextL = ViewBindings.findChildViewById(rootView, id);
      if (aboutIosTextL == null) {
        break missingId;
      }

      id = R.id.about_mac_icon_l;
      ImageView aboutMacIconL = ViewBindings.findChildViewById(rootView, id);
      if (aboutMacIconL == null) {
        break missingId;
      }

      id = R.id.about_mac_text_l;
      TextView aboutMacTextL = ViewBindings.findChildViewById(rootView, id);
      if (aboutMacTextL == null) {
        break missingId;
      }

      id = R.id.about_support_icon_l;
      ImageView aboutSupportIconL = ViewBindings.findChildViewById(rootView, id);
      if (aboutSupportIconL == null) {
        break missingId;
      }

      id = R.id.about_support_text_l;
      TextView aboutSupportTextL = ViewBindings.findChildViewById(rootView, id);
      if (aboutSupportTextL == null) {
        break missingId;
      }

      id = R.id.about_windows_icon_l;
      ImageView aboutWindowsIconL = ViewBindings.findChildViewById(rootView, id);
      if (aboutWindowsIconL == null) {
        break missingId;
      }

      id = R.id.about_windows_text_l;
      TextView aboutWindowsTextL = ViewBindings.findChildViewById(rootView, id);
      if (aboutWindowsTextL == null) {
        break missingId;
      }

      id = R.id.copyright_l;
      TextView copyrightL = ViewBindings.findChildViewById(rootView, id);
      if (copyrightL == null) {
        break missingId;
      }

      id = R.id.dev_container_l;
      CardView devContainerL = ViewBindings.findChildViewById(rootView, id);
      if (devContainerL == null) {
        break missingId;
      }

      id = R.id.devLink;
      TextView devLink = ViewBindings.findChildViewById(rootView, id);
      if (devLink == null) {
        break missingId;
      }

      id = R.id.dev_logo;
      ImageView devLogo = ViewBindings.findChildViewById(rootView, id);
      if (devLogo == null) {
        break missingId;
      }

      id = R.id.links_table_l;
      GridLayout linksTableL = ViewBindings.findChildViewById(rootView, id);
      if (linksTableL == null) {
        break missingId;
      }

      id = R.id.logo_l;
      ImageView logoL = ViewBindings.findChildViewById(rootView, id);
      if (logoL == null) {
        break missingId;
      }

      id = R.id.made_by;
      TextView madeBy = ViewBindings.findChildViewById(rootView, id);
      if (madeBy == null) {
        break missingId;
      }

      id = R.id.subtitle_l;
      TextView subtitleL = ViewBindings.findChildViewById(rootView, id);
      if (subtitleL == null) {
        break missingId;
      }

      id = R.id.version_l;
      TextView versionL = ViewBindings.findChildViewById(rootView, id);
      if (versionL == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ScrollView; any other root type throws
      // ClassCastException here.
      return new PartAboutLandscapeBinding((ScrollView) rootView, aboutIosIconL, aboutIosTextL,
          aboutMacIconL, aboutMacTextL, aboutSupportIconL, aboutSupportTextL, aboutWindowsIconL,
          aboutWindowsTextL, copyrightL, devContainerL, devLink, devLogo, linksTableL, logoL,
          madeBy, subtitleL, versionL);
    }
    // Example: if the layout lacks about_mac_icon_l, the first two lookups succeed and id stays at
    // R.id.about_mac_icon_l. getResourceName then turns it into the full resource name ending in
    // id/about_mac_icon_l.
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the readable resource name rather than the raw integer id, so the absent
    // view can be identified from the log.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
