/*
 * Binds the add-entry dialog layout: a title, twelve RelativeLayout entry rows, twelve ImageView
 * icons and three LinearLayout line containers, all under a relative-layout root. inflate creates
 * the view tree and passes it to bind, which looks up each of the 28 child ids in a fixed order.
 * The binding is built only once every id is found. A single missing id aborts the whole bind with
 * a NullPointerException that names that id, so every id listed here must stay in the layout file.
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

public final class DialogAddEntryBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the inflated layout root itself, not one of the looked-up children.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView dialogTitle;

  /**
   * Each entry field holds the row found under the matching entry id in bind, and the field names
   * mirror those ids, for example entry_puTTY_connection maps to entryPuTTYConnection.
   */
  @NonNull
  public final RelativeLayout entryCertificate;

  @NonNull
  public final RelativeLayout entryCredit;

  @NonNull
  public final RelativeLayout entryCustom;

  @NonNull
  public final RelativeLayout entryEc;

  @NonNull
  public final RelativeLayout entryFolder;

  @NonNull
  public final RelativeLayout entryIdentity;

  @NonNull
  public final RelativeLayout entryInfo;

  @NonNull
  public final RelativeLayout entryLicense;

  @NonNull
  public final RelativeLayout entryPassword;

  @NonNull
  public final RelativeLayout entryPuTTYConnection;

  @NonNull
  public final RelativeLayout entryRdp;

  @NonNull
  public final RelativeLayout entryTeamViewer;

  /**
   * Fields are declared in alphabetical order of name, which is why the three line containers are
   * scattered among the others.
   */
  @NonNull
  public final LinearLayout firstLine;

  /**
   * The icon names do not mirror the entry names word for word, for example iconCreditCard beside
   * entryCredit and iconInformation beside entryInfo. Look up the exact name rather than deriving
   * it from the entry field.
   */
  @NonNull
  public final ImageView iconCertificate;

  @NonNull
  public final ImageView iconCreditCard;

  @NonNull
  public final ImageView iconCustom;

  @NonNull
  public final ImageView iconEcCard;

  @NonNull
  public final ImageView iconFolder;

  @NonNull
  public final ImageView iconIdentity;

  @NonNull
  public final ImageView iconInformation;

  @NonNull
  public final ImageView iconLicense;

  @NonNull
  public final ImageView iconPassword;

  @NonNull
  public final ImageView iconPuTTYConnection;

  @NonNull
  public final ImageView iconRdp;

  @NonNull
  public final ImageView iconTeamViewer;

  @NonNull
  public final LinearLayout secondLine;

  @NonNull
  public final LinearLayout thirdLine;

  /**
   * The 28 view arguments arrive in the same alphabetical order as the fields. Many share a type,
   * so a transposed pair at the call site in bind would compile and silently swap two views.
   */
  private DialogAddEntryBinding(@NonNull RelativeLayout rootView, @NonNull TextView dialogTitle,
      @NonNull RelativeLayout entryCertificate, @NonNull RelativeLayout entryCredit,
      @NonNull RelativeLayout entryCustom, @NonNull RelativeLayout entryEc,
      @NonNull RelativeLayout entryFolder, @NonNull RelativeLayout entryIdentity,
      @NonNull RelativeLayout entryInfo, @NonNull RelativeLayout entryLicense,
      @NonNull RelativeLayout entryPassword, @NonNull RelativeLayout entryPuTTYConnection,
      @NonNull RelativeLayout entryRdp, @NonNull RelativeLayout entryTeamViewer,
      @NonNull LinearLayout firstLine, @NonNull ImageView iconCertificate,
      @NonNull ImageView iconCreditCard, @NonNull ImageView iconCustom, @NonNull ImageView iconEcCard,
      @NonNull ImageView iconFolder, @NonNull ImageView iconIdentity,
      @NonNull ImageView iconInformation, @NonNull ImageView iconLicense,
      @NonNull ImageView iconPassword, @NonNull ImageView iconPuTTYConnection,
      @NonNull ImageView iconRdp, @NonNull ImageView iconTeamViewer,
      @NonNull LinearLayout secondLine, @NonNull LinearLayout thirdLine) {
    this.rootView = rootView;
    this.dialogTitle = dialogTitle;
    this.entryCertificate = entryCertificate;
    this.entryCredit = entryCredit;
    this.entryCustom = entryCustom;
    this.entryEc = entryEc;
    this.entryFolder = entryFolder;
    this.entryIdentity = entryIdentity;
    this.entryInfo = entryInfo;
    this.entryLicense = entryLicense;
    this.entryPassword = entryPassword;
    this.entryPuTTYConnection = entryPuTTYConnection;
    this.entryRdp = entryRdp;
    this.entryTeamViewer = entryTeamViewer;
    this.firstLine = firstLine;
    this.iconCertificate = iconCertificate;
    this.iconCreditCard = iconCreditCard;
    this.iconCustom = iconCustom;
    this.iconEcCard = iconEcCard;
    this.iconFolder = iconFolder;
    this.iconIdentity = iconIdentity;
    this.iconInformation = iconInformation;
    this.iconLicense = iconLicense;
    this.iconPassword = iconPassword;
    this.iconPuTTYConnection = iconPuTTYConnection;
    this.iconRdp = iconRdp;
    this.iconTeamViewer = iconTeamViewer;
    this.secondLine = secondLine;
    this.thirdLine = thirdLine;
  }

  /**
   * Narrows the ViewBinding return type to the concrete RelativeLayout, so callers get the root
   * without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form that inflates without a parent, so the root gets no layout params from a
   * container and nothing is attached.
   */
  @NonNull
  public static DialogAddEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and calling addView afterwards keeps attaching separate from inflating. The
    // binding therefore always wraps root itself, never the parent that the inflater returns when
    // it attaches.
    View root = inflater.inflate(R.layout.dialog_add_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddEntryBinding bind(@NonNull View rootView) {
    // The id variable always holds the id most recently tried, which is what the error path after
    // the labelled block reports.
    int id;
    missingId: {
      // Lookups run in alphabetical order, so when several ids are missing the exception names the
      // first one reached. For example, with icon_rdp and second_line both absent, the message
      // names icon_rdp.
      id = R.id.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.entry_certificate;
      RelativeLayout entryCertificate = ViewBindings.findChildViewById(rootView, id);
      if (entryCertificate == null) {
        break missingId;
      }

      id = R.id.entry_credit;
      RelativeLayout entryCredit = ViewBindings.findChildViewById(rootView, id);
      if (entryCredit == null) {
        break missingId;
      }

      id = R.id.entry_custom;
      RelativeLayout entryCustom = ViewBindings.findChildViewById(rootView, id);
      if (entryCustom == null) {
        break missingId;
      }

      id = R.id.entry_ec;
      RelativeLayout entryEc = ViewBindings.findChildViewById(rootView, id);
      if (entryEc == null) {
        break missingId;
      }

      id = R.id.entry_folder;
      RelativeLayout entryFolder = ViewBindings.findChildViewById(rootView, id);
      if (entryFolder == null) {
        break missingId;
      }

      id = R.id.entry_identity;
      RelativeLayout entryIdentity = ViewBindings.findChildViewById(rootView, id);
      if (entryIdentity == null) {
        break missingId;
      }

      id = R.id.entry_info;
      RelativeLayout entryInfo = ViewBindings.findChildViewById(rootView, id);
      if (entryInfo == null) {
        break missingId;
      }

      id = R.id.entry_license;
      RelativeLayout entryLicense = ViewBindings.findChildViewById(rootView, id);
      if (entryLicense == null) {
        break missingId;
      }

      id = R.id.entry_password;
      RelativeLayout entryPassword = ViewBindings.findChildViewById(rootView, id);
      if (entryPassword == null) {
        break missingId;
      }

      // This id mixes upper and lower case, so the lookup depends on the layout declaring it with
      // exactly this spelling.
      id = R.id.entry_puTTY_connection;
      RelativeLayout entryPuTTYConnection = ViewBindings.findChildViewById(rootView, id);
      if (entryPuTTYConnection == null) {
        break missingId;
      }

      id = R.id.entry_rdp;
      RelativeLayout entryRdp = ViewBindings.findChildViewById(rootView, id);
      if (entryRdp == null) {
        break missingId;
      }

      id = R.id.entry_teamViewer;
      RelativeLayout entryTeamViewer = ViewBindings.findChildViewById(rootView, id);
      if (entryTeamViewer == null) {
        break missingId;
      }

      id = R.id.first_line;
      LinearLayout firstLine = ViewBindings.findChildViewById(rootView, id);
      if (firstLine == null) {
        break missingId;
      }

      // Icons are looked up beneath the root independently of the rows, so an icon is found
      // wherever it sits under the root, not only inside a particular row.
      id = R.id.icon_certificate;
      ImageView iconCertificate = ViewBindings.findChildViewById(rootView, id);
      if (iconCertificate == null) {
        break missingId;
      }

      id = R.id.icon_credit_card;
      ImageView iconCreditCard = ViewBindings.findChildViewById(rootView, id);
      if (iconCreditCard == null) {
        break missingId;
      }

      id = R.id.icon_custom;
      ImageView iconCustom = ViewBindings.findChildViewById(rootView, id);
      if (iconCustom == null) {
        break missingId;
      }

      id = R.id.icon_ec_card;
      ImageView iconEcCard = ViewBindings.findChildViewById(rootView, id);
      if (iconEcCard == null) {
        break missingId;
      }

      id = R.id.icon_folder;
      ImageView iconFolder = ViewBindings.findChildViewById(rootView, id);
      if (iconFolder == null) {
        break missingId;
      }

      id = R.id.icon_identity;
      ImageView iconIdentity = ViewBindings.findChildViewById(rootView, id);
      if (iconIdentity == null) {
        break missingId;
      }

      id = R.id.icon_information;
      ImageView iconInformation = ViewBindings.findChildViewById(rootView, id);
      if (iconInformation == null) {
        break missingId;
      }

      id = R.id.icon_license;
      ImageView iconLicense = ViewBindings.findChildViewById(rootView, id);
      if (iconLicense == null) {
        break missingId;
      }

      id = R.id.icon_password;
      ImageView iconPassword = ViewBindings.findChildViewById(rootView, id);
      if (iconPassword == null) {
        break missingId;
      }

      id = R.id.icon_puTTY_connection;
      ImageView iconPuTTYConnection = ViewBindings.findChildViewById(rootView, id);
      if (iconPuTTYConnection == null) {
        break missingId;
      }

      id = R.id.icon_rdp;
      ImageView iconRdp = ViewBindings.findChildViewById(rootView, id);
      if (iconRdp == null) {
        break missingId;
      }

      id = R.id.icon_teamViewer;
      ImageView iconTeamViewer = ViewBindings.findChildViewById(rootView, id);
      if (iconTeamViewer == null) {
        break missingId;
      }

      id = R.id.second_line;
      LinearLayout secondLine = ViewBindings.findChildViewById(rootView, id);
      if (secondLine == null) {
        break missingId;
      }

      id = R.id.third_line;
      LinearLayout thirdLine = ViewBindings.findChildViewById(rootView, id);
      if (thirdLine == null) {
        break missingId;
      }

      // Reached only after all 28 lookups succeed, so no field of the returned binding is null.
      // The root cast throws ClassCastException if the layout root is not a RelativeLayout.
      return new DialogAddEntryBinding((RelativeLayout) rootView, dialogTitle, entryCertificate,
          entryCredit, entryCustom, entryEc, entryFolder, entryIdentity, entryInfo, entryLicense,
          entryPassword, entryPuTTYConnection, entryRdp, entryTeamViewer, firstLine,
          iconCertificate, iconCreditCard, iconCustom, iconEcCard, iconFolder, iconIdentity,
          iconInformation, iconLicense, iconPassword, iconPuTTYConnection, iconRdp, iconTeamViewer,
          secondLine, thirdLine);
    }
    // Reached only through a break. getResourceName converts the failing id into its full resource
    // name, and the NullPointerException carries that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
