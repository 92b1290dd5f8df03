/*
 * Gives typed access to eleven views of the fragment_db_manager layout plus its RelativeLayout
 * root. inflate builds the view tree, adds it to the parent if asked, and then hands off to bind,
 * which looks up each child by id in a fixed order. bind either returns a fully populated instance
 * or throws an exception that names the first id it could not find, so a holder never has a null
 * field. Instances do not change after construction, and getRoot returns the layout's top view.
 */
package de.velmerix.passworddepot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import de.velmerix.passworddepot.R;
import de.velmerix.passworddepot.views.UserInteractionClosableSpinner;
import de.velmerix.passworddepot.views.UserInteractionTextInputEditText;

public final class FragmentDbManagerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView actionsDone;

  @NonNull
  public final ImageView actionsRemove;

  @NonNull
  public final RelativeLayout bottomContainer;

  @NonNull
  public final FrameLayout dbManagerContainer;

  @NonNull
  public final TextInputLayout descriptionInputContainer;

  @NonNull
  public final UserInteractionClosableSpinner extensionSpinner;

  @NonNull
  public final UserInteractionTextInputEditText fileNameInput;

  @NonNull
  public final LinearLayout removeSelectedContainer;

  @NonNull
  public final RelativeLayout saveAsContainer;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final TextView selectedCount;

  /**
   * Private, so instances come only from bind, after every view has passed its null check.
   */
  private FragmentDbManagerBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView actionsDone, @NonNull ImageView actionsRemove,
      @NonNull RelativeLayout bottomContainer, @NonNull FrameLayout dbManagerContainer,
      @NonNull TextInputLayout descriptionInputContainer,
      @NonNull UserInteractionClosableSpinner extensionSpinner,
      @NonNull UserInteractionTextInputEditText fileNameInput,
      @NonNull LinearLayout removeSelectedContainer, @NonNull RelativeLayout saveAsContainer,
      @NonNull Button saveButton, @NonNull TextView selectedCount) {
    this.rootView = rootView;
    this.actionsDone = actionsDone;
    this.actionsRemove = actionsRemove;
    this.bottomContainer = bottomContainer;
    this.dbManagerContainer = dbManagerContainer;
    this.descriptionInputContainer = descriptionInputContainer;
    this.extensionSpinner = extensionSpinner;
    this.fileNameInput = fileNameInput;
    this.removeSelectedContainer = removeSelectedContainer;
    this.saveAsContainer = saveAsContainer;
    this.saveButton = saveButton;
    this.selectedCount = selectedCount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same view that bind received, already cast to RelativeLayout.
    return rootView;
  }

  @NonNull
  public static FragmentDbManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the caller adds getRoot() where needed and the root
    // gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDbManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attachToParent is true. Passing parent
    // still lets the inflater build matching layout params, and addView below then attaches
    // exactly the inflated root.
    View root = inflater.inflate(R.layout.fragment_db_manager, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null; otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDbManagerBinding bind(@NonNull View rootView) {
    // id is updated before each lookup, so after a break it holds the id that failed. For example,
    // if actions_done and actions_remove exist but bottomContainer does not, the exception message
    // names bottomContainer.
    int id;
    // The labeled block works as a forward jump: each failed lookup breaks to the one shared error
    // path below instead of repeating it eleven times.
    missingId: {
      id = R.id.actions_done;
      // findChildViewById searches below rootView, and its return type is inferred from the
      // assignment. A view with the right id but a different class therefore fails with
      // ClassCastException rather than the missing-id message.
      ImageView actionsDone = ViewBindings.findChildViewById(rootView, id);
      if (actionsDone == null) {
        break missingId;
      }

      id = R.id.actions_remove;
      ImageView actionsRemove = ViewBindings.findChildViewById(rootView, id);
      if (actionsRemove == null) {
        break missingId;
      }

      id = R.id.bottomContainer;
      RelativeLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.db_manager_container;
      FrameLayout dbManagerContainer = ViewBindings.findChildViewById(rootView, id);
      if (dbManagerContainer == null) {
        break missingId;
      }

      id = R.id.description_input_container;
      TextInputLayout descriptionInputContainer = ViewBindings.findChildViewById(rootView, id);
      if (descriptionInputContainer == null) {
        break missingId;
      }

      id = R.id.extension_spinner;
      UserInteractionClosableSpinner extensionSpinner = ViewBindings.findChildViewById(rootView, id);
      if (extensionSpinner == null) {
        break missingId;
      }

      id = R.id.file_name_input;
      UserInteractionTextInputEditText fileNameInput = ViewBindings.findChildViewById(rootView, id);
      if (fileNameInput == null) {
        break missingId;
      }

      id = R.id.remove_selected_container;
      LinearLayout removeSelectedContainer = ViewBindings.findChildViewById(rootView, id);
      if (removeSelectedContainer == null) {
        break missingId;
      }

      id = R.id.save_as_container;
      RelativeLayout saveAsContainer = ViewBindings.findChildViewById(rootView, id);
      if (saveAsContainer == null) {
        break missingId;
      }

      id = R.id.save_button;
      Button saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.selectedCount;
      TextView selectedCount = ViewBindings.findChildViewById(rootView, id);
      if (selectedCount == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new FragmentDbManagerBinding((RelativeLayout) rootView, actionsDone, actionsRemove,
          bottomContainer, dbManagerContainer, descriptionInputContainer, extensionSpinner,
          fileNameInput, removeSelectedContainer, saveAsContainer, saveButton, selectedCount);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message shows a
    // readable id.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so no caller ever receives a holder with a null field
    // despite the @NonNull annotations.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
