/*
 * Declares the binding type for the fragment_create_team_viewer layout: it holds final references
 * to the form's views, a bindable TeamViewerGeneraTabViewModel, and static factories that either
 * inflate that layout or attach to an already inflated one. A subclass supplies setViewModel and
 * the logic that moves values between the model and the views. Each factory without a component
 * argument passes DataBindingUtil's default component on to the matching deprecated overload,
 * which does the work through inflateInternal or bind with the layout id.
 */
package de.velmerix.passworddepot;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

import de.velmerix.passworddepot.viewModel.TeamViewerGeneraTabViewModel;
import de.velmerix.passworddepot.views.UserInteractionAutoCompleteTextView;
import de.velmerix.passworddepot.views.UserInteractionTextInputEditText;

public abstract class GeneralTeamViewerBinding extends ViewDataBinding {
  public final MaterialButton buttonEditPassword;

  public final RelativeLayout categoryContainer;

  public final UserInteractionAutoCompleteTextView categoryInput;

  public final TextInputLayout categoryInputContainer;

  public final TextInputLayout commentsContainer;

  public final UserInteractionTextInputEditText commentsInput;

  public final RelativeLayout descriptionContainer;

  public final UserInteractionTextInputEditText descriptionInput;

  public final TextInputLayout descriptionInputContainer;

  public final UserInteractionTextInputEditText expireDateInput;

  public final SwitchCompat expireSwitch;

  public final RelativeLayout expiresDateContainer;

  public final ImageView folderIcon;

  public final TextInputLayout importanceContainer;

  public final UserInteractionAutoCompleteTextView importanceInput;

  public final TextInputLayout modeContainer;

  public final UserInteractionAutoCompleteTextView modeInput;

  public final RelativeLayout passwordContainer;

  public final UserInteractionTextInputEditText passwordInput;

  public final TextInputLayout tagsContainer;

  public final UserInteractionTextInputEditText tagsInput;

  public final TextInputLayout userContainer;

  public final UserInteractionTextInputEditText userInput;

  /**
   * Stays null until a subclass's setViewModel stores a model; getViewModel returns this field as
   * it is.
   */
  @Bindable
  protected TeamViewerGeneraTabViewModel mViewModel;

  /**
   * The view references arrive already cast by the subclass and are only stored. _localFieldCount
   * is the number of observable slots the subclass tracks, and it is passed through to
   * ViewDataBinding.
   */
  protected GeneralTeamViewerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton buttonEditPassword, RelativeLayout categoryContainer,
      UserInteractionAutoCompleteTextView categoryInput, TextInputLayout categoryInputContainer,
      TextInputLayout commentsContainer, UserInteractionTextInputEditText commentsInput,
      RelativeLayout descriptionContainer, UserInteractionTextInputEditText descriptionInput,
      TextInputLayout descriptionInputContainer, UserInteractionTextInputEditText expireDateInput,
      SwitchCompat expireSwitch, RelativeLayout expiresDateContainer, ImageView folderIcon,
      TextInputLayout importanceContainer, UserInteractionAutoCompleteTextView importanceInput,
      TextInputLayout modeContainer, UserInteractionAutoCompleteTextView modeInput,
      RelativeLayout passwordContainer, UserInteractionTextInputEditText passwordInput,
      TextInputLayout tagsContainer, UserInteractionTextInputEditText tagsInput,
      TextInputLayout userContainer, UserInteractionTextInputEditText userInput) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonEditPassword = buttonEditPassword;
    this.categoryContainer = categoryContainer;
    this.categoryInput = categoryInput;
    this.categoryInputContainer = categoryInputContainer;
    this.commentsContainer = commentsContainer;
    this.commentsInput = commentsInput;
    this.descriptionContainer = descriptionContainer;
    this.descriptionInput = descriptionInput;
    this.descriptionInputContainer = descriptionInputContainer;
    this.expireDateInput = expireDateInput;
    this.expireSwitch = expireSwitch;
    this.expiresDateContainer = expiresDateContainer;
    this.folderIcon = folderIcon;
    this.importanceContainer = importanceContainer;
    this.importanceInput = importanceInput;
    this.modeContainer = modeContainer;
    this.modeInput = modeInput;
    this.passwordContainer = passwordContainer;
    this.passwordInput = passwordInput;
    this.tagsContainer = tagsContainer;
    this.tagsInput = tagsInput;
    this.userContainer = userContainer;
    this.userInput = userInput;
  }

  /**
   * Implementations store the model in mViewModel and schedule a rebind; null is allowed.
   */
  public abstract void setViewModel(@Nullable TeamViewerGeneraTabViewModel ViewModel);

  @Nullable
  public TeamViewerGeneraTabViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Inflates without a parent, so the returned root is not attached to any view group.
   */
  @NonNull
  public static GeneralTeamViewerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true the new layout is added to root; with false root only supplies layout
   * parameters, as in LayoutInflater.
   */
  @NonNull
  public static GeneralTeamViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static GeneralTeamViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_create_team_viewer through the library, which creates the matching binding
    // for the new views.
    return ViewDataBinding.<GeneralTeamViewerBinding>inflateInternal(inflater, R.layout.fragment_create_team_viewer, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static GeneralTeamViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<GeneralTeamViewerBinding>inflateInternal(inflater, R.layout.fragment_create_team_viewer, null, false, component);
  }

  /**
   * The view must be the root of an inflated fragment_create_team_viewer layout.
   */
  @NonNull
  public static GeneralTeamViewerBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static GeneralTeamViewerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast fails with a ClassCastException if the binding found for the view is of another
    // type.
    return (GeneralTeamViewerBinding)bind(component, view, R.layout.fragment_create_team_viewer);
  }
}
