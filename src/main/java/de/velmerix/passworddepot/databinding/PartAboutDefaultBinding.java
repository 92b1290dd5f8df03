/*
 * Binds the part_about_default layout to sixteen required children: icon and text pairs for the
 * iOS, Mac, support and Windows entries, a CardView container, logos and several text views.
 * inflate creates the view tree and optionally adds it to a parent. bind then finds each child in
 * a fixed order and either returns a holder with all of them or throws for the first one absent.
 * The root stays private behind getRoot, and the children are public final fields assigned once.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.velmerix.passworddepot.R;

/**
 * @noinspection deprecation
 */
@SuppressWarnings({"UnnecessaryInterfaceModifier", "RedundantSuppression"})
public final class PartAboutDefaultBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView aboutIosIcon;

  @NonNull
  public final TextView aboutIosText;

  @NonNull
  public final ImageView aboutMacIcon;

  @NonNull
  public final TextView aboutMacText;

  @NonNull
  public final ImageView aboutSupportIcon;

  @NonNull
  public final TextView aboutSupportText;

  @NonNull
  public final ImageView aboutWindowsIcon;

  @NonNull
  public final TextView aboutWindowsText;

  @NonNull
  public final TextView copyright;

  // The only CardView among the children. devLink and devLogo are looked up on their own from the
  // root, so finding them does not depend on whether they sit inside this card.
  @NonNull
  public final CardView devContainer;

  @NonNull
  public final TextView devLink;

  @NonNull
  public final ImageView devLogo;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView madeBy;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView version;

  // Parameters follow the field order. The constructor stores them without checks, so every
  // instance's non-null guarantee comes from bind.
  private PartAboutDefaultBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView aboutIosIcon, @NonNull TextView aboutIosText,
      @NonNull ImageView aboutMacIcon, @NonNull TextView aboutMacText,
      @NonNull ImageView aboutSupportIcon, @NonNull TextView aboutSupportText,
      @NonNull ImageView aboutWindowsIcon, @NonNull TextView aboutWindowsText,
      @NonNull TextView copyright, @NonNull CardView devContainer, @NonNull TextView devLink,
      @NonNull ImageView devLogo, @NonNull ImageView logo, @NonNull TextView madeBy,
      @NonNull TextView subtitle, @NonNull TextView version) {
    this.rootView = rootView;
    this.aboutIosIcon = aboutIosIcon;
    this.aboutIosText = aboutIosText;
    this.aboutMacIcon = aboutMacIcon;
    this.aboutMacText = aboutMacText;
    this.aboutSupportIcon = aboutSupportIcon;
    this.aboutSupportText = aboutSupportText;
    this.aboutWindowsIcon = aboutWindowsIcon;
    this.aboutWindowsText = aboutWindowsText;
    this.copyright = copyright;
    this.devContainer = devContainer;
    this.devLink = devLink;
    this.devLogo = devLogo;
    this.logo = logo;
    this.madeBy = madeBy;
    this.subtitle = subtitle;
    this.version = version;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same view that was passed to bind, typed as RelativeLayout, which is the
    // ancestor of every bound child.
    return rootView;
  }

  @NonNull
  public static PartAboutDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes cannot be turned into layout params at
    // inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PartAboutDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The flag is not passed to the inflater. When it is true, the root is added with addView
    // after inflation, which requires a non-null parent.
    View root = inflater.inflate(R.layout.part_about_default, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  // Can bind any root whose subtree has all sixteen ids, whether it came from inflate or from a
  // layout inflated elsewhere.
  @NonNull
  public static PartAboutDefaultBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup sets id before testing the result, so a break leaves id pointing at the missing
    // child. Checks run in the order written, so with both logo and version missing, only logo is
    // reported.
    missingId: {
      id = R.id.about_ios_icon;
      ImageView aboutIosIcon = ViewBindings.findChildViewById(rootView, id);
      if (aboutIosIcon == null) {
        break missingId;
      }

      id = R.id.about_ios_text;
      TextView aboutIosText = ViewBindings.findChildViewById(rootView, id);
      if (aboutIosText == null) {
        break missingId;
      }

      id = R.id.about_mac_icon;
      ImageView aboutMacIcon = ViewBindings.findChildViewById(rootView, id);
      if (aboutMacIcon == null) {
        break missingId;
      }

      id = R.id.about_mac_text;
      TextView aboutMacText = ViewBindings.findChildViewById(rootView, id);
      if (aboutMacText == null) {
        break missingId;
      }

      id = R.id.about_support_icon;
      ImageView aboutSupportIcon = ViewBindings.findChildViewById(rootView, id);
      if (aboutSupportIcon == null) {
        break missingId;
      }

      id = R.id.about_support_text;
      TextView aboutSupportText = ViewBindings.findChildViewById(rootView, id);
      if (aboutSupportText == null) {
        break missingId;
      }

      id = R.id.about_windows_icon;
      ImageView aboutWindowsIcon = ViewBindings.findChildViewById(rootView, id);
      if (aboutWindowsIcon == null) {
        break missingId;
      }

      id = R.id.about_windows_text;
      TextView aboutWindowsText = ViewBindings.findChildViewById(rootView, id);
      if (aboutWindowsText == null) {
        break missingId;
      }

      id = R.id.copyright;
      TextView copyright = ViewBindings.findChildViewById(rootView, id);
      if (copyright == null) {
        break missingId;
      }

      id = R.id.dev_container;
      CardView devContainer = ViewBindings.findChildViewById(rootView, id);
      if (devContainer == null) {
        break missingId;
      }

      // This id is camel case, devLink, while its neighbours use underscores; the lookup matches
      // only the id exactly as declared.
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

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.made_by;
      TextView madeBy = ViewBindings.findChildViewById(rootView, id);
      if (madeBy == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.version;
      TextView version = ViewBindings.findChildViewById(rootView, id);
      if (version == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; another root type throws
      // ClassCastException even after all sixteen lookups succeed.
      return new PartAboutDefaultBinding((RelativeLayout) rootView, aboutIosIcon, aboutIosText,
          aboutMacIcon, aboutMacText, aboutSupportIcon, aboutSupportText, aboutWindowsIcon,
          aboutWindowsText, copyright, devContainer, devLink, devLogo, logo, madeBy, subtitle,
          version);
    }
    // Reached only by a break. getResourceName expands the integer id, so a missing version view
    // gives a message ending in id/version.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
