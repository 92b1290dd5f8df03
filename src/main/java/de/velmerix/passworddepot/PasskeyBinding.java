/*
 * Holds typed references to the views of the fragment_create_passkey layout, which shows a
 * passkey's general fields, plus the PasskeyGeneralTabViewModel bound to them. Most input views
 * are paired with a TextInputLayout container. Description and category also sit in an outer
 * RelativeLayout, and the URL input has only a RelativeLayout. The static inflate and bind methods
 * build an instance through ViewDataBinding with that layout id. A concrete subclass must
 * implement setViewModel, while getViewModel returns the protected mViewModel field.
 */
package de.velmerix.passworddepot;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

import de.velmerix.passworddepot.viewModel.PasskeyGeneralTabViewModel;
import de.velmerix.passworddepot.views.UserInteractionAutoCompleteTextView;
import de.velmerix.passworddepot.views.UserInteractionTextInputEditText;

public abstract class PasskeyBinding extends ViewDataBinding {
  /**
   * Sits next to the URL input. What a click does is wired up outside this class.
   */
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
  public final TextInputLayout credentialIdContainer;

  @NonNull
  public final UserInteractionTextInputEditText credentialIdInput;

  @NonNull
  public final RelativeLayout descriptionContainer;

  @NonNull
  public final UserInteractionTextInputEditText descriptionInput;

  @NonNull
  public final TextInputLayout descriptionInputContainer;

  @NonNull
  public final ImageView folderIcon;

  @NonNull
  public final TextInputLayout importanceContainer;

  /**
   * Also an auto-complete field, kept separate from its TextInputLayout container above.
   */
  @NonNull
  public final UserInteractionAutoCompleteTextView importanceInput;

  @NonNull
  public final TextInputLayout partyIdContainer;

  @NonNull
  public final UserInteractionTextInputEditText partyIdInput;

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
  protected PasskeyGeneralTabViewModel mViewModel;

  /**
   * Only stores the view references it is given. The first three parameters are passed unchanged
   * to ViewDataBinding.
   */
  protected PasskeyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton buttonOpenSite, RelativeLayout categoryContainer,
      UserInteractionAutoCompleteTextView categoryInput, TextInputLayout categoryInputContainer,
      TextInputLayout commentsContainer, UserInteractionTextInputEditText commentsInput,
      TextInputLayout credentialIdContainer,
      UserInteractionTextInputEditText credentialIdInput, RelativeLayout descriptionContainer,
      UserInteractionTextInputEditText descriptionInput,
      TextInputLayout descriptionInputContainer, ImageView folderIcon,
      TextInputLayout importanceContainer, UserInteractionAutoCompleteTextView importanceInput,
      TextInputLayout partyIdContainer, UserInteractionTextInputEditText partyIdInput,
      TextInputLayout tagsContainer, UserInteractionTextInputEditText tagsInput,
      RelativeLayout urlContainer, UserInteractionTextInputEditText urlInput,
      TextInputLayout userContainer, UserInteractionTextInputEditText userInput) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonOpenSite = buttonOpenSite;
    this.categoryContainer = categoryContainer;
    this.categoryInput = categoryInput;
    this.categoryInputContainer = categoryInputContainer;
    this.commentsContainer = commentsContainer;
    this.commentsInput = commentsInput;
    this.credentialIdContainer = credentialIdContainer;
    this.credentialIdInput = credentialIdInput;
    this.descriptionContainer = descriptionContainer;
    this.descriptionInput = descriptionInput;
    this.descriptionInputContainer = descriptionInputContainer;
    this.folderIcon = folderIcon;
    this.importanceContainer = importanceContainer;
    this.importanceInput = importanceInput;
    this.partyIdContainer = partyIdContainer;
    this.partyIdInput = partyIdInput;
    this.tagsContainer = tagsContainer;
    this.tagsInput = tagsInput;
    this.urlContainer = urlContainer;
    this.urlInput = urlInput;
    this.userContainer = userContainer;
    this.userInput = userInput;
  }

  /**
   * Accepts null, which lets a caller detach the model from the views.
   */
  public abstract void setViewModel(@Nullable PasskeyGeneralTabViewModel viewModel);

  @Nullable
  public PasskeyGeneralTabViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses DataBindingUtil's default component. As with LayoutInflater, attachToRoot decides whether
   * the inflated view is added to root or only uses root for its layout params.
   */
  @NonNull
  public static PasskeyBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_create_passkey, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static PasskeyBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_create_passkey and returns its binding. A null
    // component is allowed.
    return ViewDataBinding.<PasskeyBinding>inflateInternal(inflater, R.layout.fragment_create_passkey, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the caller must attach the returned root view itself.
   */
  @NonNull
  public static PasskeyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_create_passkey, null, false, component)
   */
  @NonNull
  @Deprecated
  public static PasskeyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<PasskeyBinding>inflateInternal(inflater, R.layout.fragment_create_passkey, null, false, component);
  }

  /**
   * Binds a view that was already inflated from this layout, using the default component.
   */
  public static PasskeyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static PasskeyBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view came from fragment_create_passkey, the layout id passed to
    // ViewDataBinding's bind.
    return (PasskeyBinding)bind(component, view, R.layout.fragment_create_passkey);
  }
}
