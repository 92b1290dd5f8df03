/*
 * Wraps the fragment_introduce layout, a ScrollView holding fourteen required views: welcome
 * texts, two card shortcuts with their icons and texts, and a recent-files section with its list,
 * controls and labels. Both inflate overloads end in bind. bind looks each view up in a fixed
 * order, throws on the first one missing, and otherwise passes all of them to the private
 * constructor. The fields are final and set once, so a binding reflects the one view tree it was
 * bound to.
 */
package de.velmerix.passworddepot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.velmerix.passworddepot.R;

public final class FragmentIntroduceBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, which returns it as a ScrollView rather than a plain
   * View.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView doneLabel;

  @NonNull
  public final TextView editLabel;

  @NonNull
  public final CardView openManagerContainer;

  @NonNull
  public final ImageView openManagerIcon;

  @NonNull
  public final TextView openManagerMainText;

  @NonNull
  public final CardView openSettings;

  @NonNull
  public final ImageView openSettingsIcon;

  @NonNull
  public final TextView openSettingsMainText;

  @NonNull
  public final RecyclerView recentContainer;

  @NonNull
  public final RelativeLayout recentControls;

  @NonNull
  public final RelativeLayout recentFilesContainer;

  @NonNull
  public final TextView recentFilesLabel;

  @NonNull
  public final TextView welcomeSecondaryText;

  @NonNull
  public final TextView welcomeText;

  /**
   * Reached only from bind after every view was found, so each public field is non-null for the
   * binding's lifetime.
   */
  private FragmentIntroduceBinding(@NonNull ScrollView rootView, @NonNull TextView doneLabel,
      @NonNull TextView editLabel, @NonNull CardView openManagerContainer,
      @NonNull ImageView openManagerIcon, @NonNull TextView openManagerMainText,
      @NonNull CardView openSettings, @NonNull ImageView openSettingsIcon,
      @NonNull TextView openSettingsMainText, @NonNull RecyclerView recentContainer,
      @NonNull RelativeLayout recentControls, @NonNull RelativeLayout recentFilesContainer,
      @NonNull TextView recentFilesLabel, @NonNull TextView welcomeSecondaryText,
      @NonNull TextView welcomeText) {
    this.rootView = rootView;
    this.doneLabel = doneLabel;
    this.editLabel = editLabel;
    this.openManagerContainer = openManagerContainer;
    this.openManagerIcon = openManagerIcon;
    this.openManagerMainText = openManagerMainText;
    this.openSettings = openSettings;
    this.openSettingsIcon = openSettingsIcon;
    this.openSettingsMainText = openSettingsMainText;
    this.recentContainer = recentContainer;
    this.recentControls = recentControls;
    this.recentFilesContainer = recentFilesContainer;
    this.recentFilesLabel = recentFilesLabel;
    this.welcomeSecondaryText = welcomeSecondaryText;
    this.welcomeText = welcomeText;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIntroduceBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the inflated root keeps no layout params from its XML and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIntroduceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching is asked for, so inflate returns the layout
    // root rather than the parent, which is what bind expects.
    View root = inflater.inflate(R.layout.fragment_introduce, parent, false);
    // Attaching requires a non-null parent; pass false whenever parent is null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIntroduceBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id naming the view that was not found; reaching the end of
    // the block means all fourteen lookups succeeded.
    missingId: {
      id = R.id.done_label;
      // findChildViewById is generic, so the cast to TextView happens at this assignment: a view
      // that has this id but another type throws ClassCastException instead of breaking out.
      TextView doneLabel = ViewBindings.findChildViewById(rootView, id);
      if (doneLabel == null) {
        break missingId;
      }

      id = R.id.edit_label;
      TextView editLabel = ViewBindings.findChildViewById(rootView, id);
      if (editLabel == null) {
        break missingId;
      }

      id = R.id.open_manager_container;
      // openManagerContainer and openSettings are both typed as CardView; a layout that swaps
      // either for another view type fails at this assignment.
      CardView openManagerContainer = ViewBindings.findChildViewById(rootView, id);
      if (openManagerContainer == null) {
        break missingId;
      }

      id = R.id.open_manager_icon;
      ImageView openManagerIcon = ViewBindings.findChildViewById(rootView, id);
      if (openManagerIcon == null) {
        break missingId;
      }

      id = R.id.open_manager_main_text;
      TextView openManagerMainText = ViewBindings.findChildViewById(rootView, id);
      if (openManagerMainText == null) {
        break missingId;
      }

      id = R.id.open_settings;
      CardView openSettings = ViewBindings.findChildViewById(rootView, id);
      if (openSettings == null) {
        break missingId;
      }

      id = R.id.open_settings_icon;
      ImageView openSettingsIcon = ViewBindings.findChildViewById(rootView, id);
      if (openSettingsIcon == null) {
        break missingId;
      }

      id = R.id.open_settings_main_text;
      TextView openSettingsMainText = ViewBindings.findChildViewById(rootView, id);
      if (openSettingsMainText == null) {
        break missingId;
      }

      id = R.id.recent_container;
      RecyclerView recentContainer = ViewBindings.findChildViewById(rootView, id);
      if (recentContainer == null) {
        break missingId;
      }

      id = R.id.recent_controls;
      RelativeLayout recentControls = ViewBindings.findChildViewById(rootView, id);
      if (recentControls == null) {
        break missingId;
      }

      id = R.id.recent_files_container;
      RelativeLayout recentFilesContainer = ViewBindings.findChildViewById(rootView, id);
      if (recentFilesContainer == null) {
        break missingId;
      }

      id = R.id.recent_files_label;
      TextView recentFilesLabel = ViewBindings.findChildViewById(rootView, id);
      if (recentFilesLabel == null) {
        break missingId;
      }

      id = R.id.welcome_secondary_text;
      TextView welcomeSecondaryText = ViewBindings.findChildViewById(rootView, id);
      if (welcomeSecondaryText == null) {
        break missingId;
      }

      id = R.id.welcome_text;
      TextView welcomeText = ViewBindings.findChildViewById(rootView, id);
      if (welcomeText == null) {
        break missingId;
      }

      // The root itself is not looked up by id; it is cast directly and must be a ScrollView.
      return new FragmentIntroduceBinding((ScrollView) rootView, doneLabel, editLabel,
          openManagerContainer, openManagerIcon, openManagerMainText, openSettings, openSettingsIcon,
          openSettingsMainText, recentContainer, recentControls, recentFilesContainer,
          recentFilesLabel, welcomeSecondaryText, welcomeText);
    }
    // The resource name makes the failure readable. If only welcome_text were missing, all
    // thirteen earlier lookups run first and the message ends in id/welcome_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
