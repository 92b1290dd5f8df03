/*
 * Connects the views of the dialog_choose_info_template_field layout to typed final fields, so
 * callers reach each child without repeated id lookups. Both inflate overloads end in bind. bind
 * resolves every required child by id in a fixed order and builds the binding only when all of
 * them are found. Otherwise it throws and names the first id it could not find. The root view must
 * be a RelativeLayout, because bind casts it, and every field is set once in the private
 * constructor.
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
 * Holds the root plus 22 public child views, all non-null, because the only route to the
 * constructor is bind after every lookup has succeeded.
 */
public final class DialogChooseInfoTemplateFieldBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, so callers receive the layout root rather than any
   * child.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView dialogTitle;

  /**
   * Nine field* containers follow, and each has an icon* ImageView field further down with the
   * same suffix.
   */
  @NonNull
  public final RelativeLayout fieldCategory;

  @NonNull
  public final RelativeLayout fieldComments;

  @NonNull
  public final RelativeLayout fieldCustom;

  @NonNull
  public final RelativeLayout fieldExpireDate;

  @NonNull
  public final RelativeLayout fieldImportance;

  @NonNull
  public final RelativeLayout fieldPassword;

  @NonNull
  public final RelativeLayout fieldTags;

  @NonNull
  public final RelativeLayout fieldUrl;

  @NonNull
  public final RelativeLayout fieldUsername;

  /**
   * firstLine, secondLine and thirdLine are the only LinearLayout children that the binding
   * captures.
   */
  @NonNull
  public final LinearLayout firstLine;

  @NonNull
  public final ImageView iconCategory;

  @NonNull
  public final ImageView iconComments;

  @NonNull
  public final ImageView iconCustom;

  @NonNull
  public final ImageView iconExpireDate;

  @NonNull
  public final ImageView iconImportance;

  @NonNull
  public final ImageView iconPassword;

  @NonNull
  public final ImageView iconTags;

  @NonNull
  public final ImageView iconUrl;

  @NonNull
  public final ImageView iconUsername;

  @NonNull
  public final LinearLayout secondLine;

  @NonNull
  public final LinearLayout thirdLine;

  /**
   * Private, so instances come only from bind, which guarantees that no argument is null by the
   * time it is called.
   */
  private DialogChooseInfoTemplateFieldBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView dialogTitle, @NonNull RelativeLayout fieldCategory,
      @NonNull RelativeLayout fieldComments, @NonNull RelativeLayout fieldCustom,
      @NonNull RelativeLayout fieldExpireDate, @NonNull RelativeLayout fieldImportance,
      @NonNull RelativeLayout fieldPassword, @NonNull RelativeLayout fieldTags,
      @NonNull RelativeLayout fieldUrl, @NonNull RelativeLayout fieldUsername,
      @NonNull LinearLayout firstLine, @NonNull ImageView iconCategory,
      @NonNull ImageView iconComments, @NonNull ImageView iconCustom,
      @NonNull ImageView iconExpireDate, @NonNull ImageView iconImportance,
      @NonNull ImageView iconPassword, @NonNull ImageView iconTags, @NonNull ImageView iconUrl,
      @NonNull ImageView iconUsername, @NonNull LinearLayout secondLine,
      @NonNull LinearLayout thirdLine) {
    this.rootView = rootView;
    this.dialogTitle = dialogTitle;
    this.fieldCategory = fieldCategory;
    this.fieldComments = fieldComments;
    this.fieldCustom = fieldCustom;
    this.fieldExpireDate = fieldExpireDate;
    this.fieldImportance = fieldImportance;
    this.fieldPassword = fieldPassword;
    this.fieldTags = fieldTags;
    this.fieldUrl = fieldUrl;
    this.fieldUsername = fieldUsername;
    this.firstLine = firstLine;
    this.iconCategory = iconCategory;
    this.iconComments = iconComments;
    this.iconCustom = iconCustom;
    this.iconExpireDate = iconExpireDate;
    this.iconImportance = iconImportance;
    this.iconPassword = iconPassword;
    this.iconTags = iconTags;
    this.iconUrl = iconUrl;
    this.iconUsername = iconUsername;
    this.secondLine = secondLine;
    this.thirdLine = thirdLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChooseInfoTemplateFieldBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to resolve the root's layout_* attributes
    // against, so those attributes are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChooseInfoTemplateFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and the view is added by hand afterwards, so that
    // root is the inflated layout. The inflater would return the parent if it attached the view
    // itself. The parent is still passed so that the root's layout params are generated for it. If
    // attachToParent is true, parent must be non-null, or addView fails.
    View root = inflater.inflate(R.layout.dialog_choose_info_template_field, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Attached or not, the root goes through the same lookups, so a view added by addView but
    // missing children has already joined the parent when bind throws.
    return bind(root);
  }

  @NonNull
  public static DialogChooseInfoTemplateFieldBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id kept for the error message.
    int id;
    // Trace: if field_tags is absent, the seven earlier lookups succeed, id is left holding
    // R.id.field_tags, and the break skips the return. The exception then names field_tags, even
    // though later ids such as field_url are never checked.
    missingId: {
      id = R.id.dialog_title;
      // ViewBindings.findChildViewById searches among the descendants of rootView, and the root
      // view itself is not matched.
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.field_category;
      RelativeLayout fieldCategory = ViewBindings.findChildViewById(rootView, id);
      if (fieldCategory == null) {
        break missingId;
      }

      id = R.id.field_comments;
      RelativeLayout fieldComments = ViewBindings.findChildViewById(rootView, id);
      if (fieldComments == null) {
        break missingId;
      }

      id = R.id.field_custom;
      RelativeLayout fieldCustom = ViewBindings.findChildViewById(rootView, id);
      if (fieldCustom == null) {
        break missingId;
      }

      id = R.id.field_expire_date;
      RelativeLayout fieldExpireDate = ViewBindings.findChildViewById(rootView, id);
      if (fieldExpireDate == null) {
        break missingId;
      }

      id = R.id.field_importance;
      RelativeLayout fieldImportance = ViewBindings.findChildViewById(rootView, id);
      if (fieldImportance == null) {
        break missingId;
      }

      id = R.id.field_password;
      RelativeLayout fieldPassword = ViewBindings.findChildViewById(rootView, id);
      if (fieldPassword == null) {
        break missingId;
      }

      id = R.id.field_tags;
      RelativeLayout fieldTags = ViewBindings.findChildViewById(rootView, id);
      if (fieldTags == null) {
        break missingId;
      }

      id = R.id.field_url;
      RelativeLayout fieldUrl = ViewBindings.findChildViewById(rootView, id);
      if (fieldUrl == null) {
        break missingId;
      }

      id = R.id.field_username;
      RelativeLayout fieldUsername = ViewBindings.findChildViewById(rootView, id);
      if (fieldUsername == null) {
        break missingId;
      }

      // Lookups run in alphabetical order of their ids. Reordering them changes only which missing
      // id is reported first, not whether binding succeeds.
      id = R.id.first_line;
      LinearLayout firstLine = ViewBindings.findChildViewById(rootView, id);
      if (firstLine == null) {
        break missingId;
      }

      id = R.id.icon_category;
      ImageView iconCategory = ViewBindings.findChildViewById(rootView, id);
      if (iconCategory == null) {
        break missingId;
      }

      id = R.id.icon_comments;
      ImageView iconComments = ViewBindings.findChildViewById(rootView, id);
      if (iconComments == null) {
        break missingId;
      }

      id = R.id.icon_custom;
      ImageView iconCustom = ViewBindings.findChildViewById(rootView, id);
      if (iconCustom == null) {
        break missingId;
      }

      id = R.id.icon_expire_date;
      ImageView iconExpireDate = ViewBindings.findChildViewById(rootView, id);
      if (iconExpireDate == null) {
        break missingId;
      }

      id = R.id.icon_importance;
      ImageView iconImportance = ViewBindings.findChildViewById(rootView, id);
      if (iconImportance == null) {
        break missingId;
      }

      id = R.id.icon_password;
      ImageView iconPassword = ViewBindings.findChildViewById(rootView, id);
      if (iconPassword == null) {
        break missingId;
      }

      id = R.id.icon_tags;
      ImageView iconTags = ViewBindings.findChildViewById(rootView, id);
      if (iconTags == null) {
        break missingId;
      }

      id = R.id.icon_url;
      ImageView iconUrl = ViewBindings.findChildViewById(rootView, id);
      if (iconUrl == null) {
        break missingId;
      }

      id = R.id.icon_username;
      ImageView iconUsername = ViewBindings.findChildViewById(rootView, id);
      if (iconUsername == null) {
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

      // Runs only after all 22 lookups succeed. If the inflated root is not a RelativeLayout, this
      // cast throws ClassCastException instead of the missing-view error.
      return new DialogChooseInfoTemplateFieldBinding((RelativeLayout) rootView, dialogTitle,
          fieldCategory, fieldComments, fieldCustom, fieldExpireDate, fieldImportance, fieldPassword,
          fieldTags, fieldUrl, fieldUsername, firstLine, iconCategory, iconComments, iconCustom,
          iconExpireDate, iconImportance, iconPassword, iconTags, iconUrl, iconUsername, secondLine,
          thirdLine);
    }
    // Reached only through a break. getResourceName turns the numeric id held in id into its
    // package:type/name form, which makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException carrying the resource name reports the layout mismatch, so callers
    // never receive a binding with an absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
