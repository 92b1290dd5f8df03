/*
 * Gives typed access to the views of the fragment_create_password layout and to a bound
 * PasswordGeneralTabViewModel, following the same scheme as the license binding. A binding is
 * created either by inflating that layout or by wrapping an existing view. Both routes end in
 * ViewDataBinding, with DataBindingUtil's default component filled in when none is given. The view
 * fields are final and set once in the constructor. The model lives in mViewModel, which
 * setViewModel is meant to fill and getViewModel returns.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

import de.velmerix.passworddepot.viewModel.PasswordGeneralTabViewModel;
import de.velmerix.passworddepot.views.UserInteractionAutoCompleteTextView;
import de.velmerix.passworddepot.views.UserInteractionTextInputEditText;

/**
 * Abstract, so instances come only from the static inflate and bind methods, which cast the
 * binding that ViewDataBinding produces for the layout.
 */
public abstract class GeneralPasswordBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton buttonEditPassword;

  @NonNull
  public final MaterialButton buttonOpenSite;

  @NonNull
  public final RelativeLayout categoryContainer;

  @NonNull
  public final UserInteractionAutoCompleteTextView categoryInput;

  @NonNull
  public final TextInputLayout categoryInputContainer;

  @NonNull
  public final TextInputLayout commentsContainer;

  @NonNull
  public final UserInteractionTextInputEditText commentsInput;

  @NonNull
  public final RelativeLayout descriptionContainer;

  @NonNull
  public final UserInteractionTextInputEditText descriptionInput;

  @NonNull
  public final TextInputLayout descriptionInputContainer;

  @NonNull
  public final UserInteractionTextInputEditText expireDateInput;

  @NonNull
  public final SwitchCompat expireSwitch;

  @NonNull
  public final RelativeLayout expiresDateContainer;

  @NonNull
  public final ImageView folderIcon;

  @NonNull
  public final TextInputLayout importanceContainer;

  /**
   * Importance is entered through an auto-complete view, like category, while the remaining inputs
   * are edit texts.
   */
  @NonNull
  public final UserInteractionAutoCompleteTextView importanceInput;

  @NonNull
  public final TextInputLayout linkedInputContainer;

  @NonNull
  public final UserInteractionTextInputEditText linkedinput;

  /**
   * Unlike the license binding, passwordContainer here is a RelativeLayout, and the
   * TextInputLayout around the password field is passwordInputContainer.
   */
  @NonNull
  public final RelativeLayout passwordContainer;

  @NonNull
  public final UserInteractionTextInputEditText passwordInput;

  @NonNull
  public final TextInputLayout passwordInputContainer;

  @NonNull
  public final TextInputLayout tagsContainer;

  @NonNull
  public final UserInteractionTextInputEditText tagsInput;

  @NonNull
  public final RelativeLayout urlContainer;

  @NonNull
  public final UserInteractionTextInputEditText urlInput;

  @NonNull
  public final TextInputLayout userContainer;

  @NonNull
  public final UserInteractionTextInputEditText userInput;

  @Bindable
  protected PasswordGeneralTabViewModel mViewModel;

  /**
   * Each view argument is stored in the field with the same name. Because many arguments share a
   * type, their order must match the parameter list, or views would be swapped without a compile
   * error.
   */
  protected GeneralPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton buttonEditPassword, MaterialButton buttonOpenSite,
      RelativeLayout categoryContainer, UserInteractionAutoCompleteTextView categoryInput,
      TextInputLayout categoryInputContainer, TextInputLayout commentsContainer,
      UserInteractionTextInputEditText commentsInput, RelativeLayout descriptionContainer,
      UserInteractionTextInputEditText descriptionInput, TextInputLayout descriptionInputContainer,
      UserInteractionTextInputEditText expireDateInput, SwitchCompat expireSwitch,
      RelativeLayout expiresDateContainer, ImageView folderIcon,
      TextInputLayout importanceContainer, UserInteractionAutoCompleteTextView importanceInput,
      TextInputLayout linkedInputContainer, UserInteractionTextInputEditText linkedinput,
      RelativeLayout passwordContainer, UserInteractionTextInputEditText passwordInput,
      TextInputLayout passwordInputContainer, TextInputLayout tagsContainer,
      UserInteractionTextInputEditText tagsInput, RelativeLayout urlContainer,
      UserInteractionTextInputEditText urlInput, TextInputLayout userContainer,
      UserInteractionTextInputEditText userInput) {
    // This must come first under Java's rules. It passes the component, the root view and the
    // local field count up to ViewDataBinding.
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonEditPassword = buttonEditPassword;
    this.buttonOpenSite = buttonOpenSite;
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
    this.linkedInputContainer = linkedInputContainer;
    this.linkedinput = linkedinput;
    this.passwordContainer = passwordContainer;
    this.passwordInput = passwordInput;
    this.passwordInputContainer = passwordInputContainer;
    this.tagsContainer = tagsContainer;
    this.tagsInput = tagsInput;
    this.urlContainer = urlContainer;
    this.urlInput = urlInput;
    this.userContainer = userContainer;
    this.userInput = userInput;
  }

  /**
   * Abstract, so a concrete subclass defines how the model is applied to the views. The annotation
   * allows null.
   */
  public abstract void setViewModel(@Nullable PasswordGeneralTabViewModel viewModel);

  @Nullable
  public PasswordGeneralTabViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Supplies the default component and forwards to the overload that takes one.
   */
  @NonNull
  public static GeneralPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GeneralPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The view is attached to root only when attachToRoot is true. The cast relies on
    // fragment_create_password mapping to this binding class.
    return (GeneralPasswordBinding)ViewDataBinding.<GeneralPasswordBinding>inflateInternal(inflater, R.layout.fragment_create_password, root, attachToRoot, component);
  }

  @NonNull
  public static GeneralPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GeneralPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false, so the caller must place the returned root view in a hierarchy
    // itself.
    return (GeneralPasswordBinding)ViewDataBinding.<GeneralPasswordBinding>inflateInternal(inflater, R.layout.fragment_create_password, null, false, component);
  }

  /**
   * For a view inflated elsewhere from this layout, with the default component filled in.
   */
  public static GeneralPasswordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GeneralPasswordBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_create_password, the layout id given to
    // ViewDataBinding.
    return (GeneralPasswordBinding)bind(component, view, R.layout.fragment_create_password);
  }
}
