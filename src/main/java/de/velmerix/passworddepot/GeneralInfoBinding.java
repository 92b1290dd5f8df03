/*
 * Holds typed references to the views of the fragment_create_info_general layout and a bindable
 * InfoGeneralTabViewModel. It also provides static inflate and bind factories that pass that
 * layout id to ViewDataBinding. A concrete subclass passes the views to the constructor and
 * implements setViewModel. Callers inflate or bind first and then set the model.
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

import com.google.android.material.textfield.TextInputLayout;

import de.velmerix.passworddepot.viewModel.InfoGeneralTabViewModel;
import de.velmerix.passworddepot.views.UserInteractionAutoCompleteTextView;
import de.velmerix.passworddepot.views.UserInteractionTextInputEditText;

public abstract class GeneralInfoBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout categoryContainer;

  @NonNull
  public final UserInteractionAutoCompleteTextView categoryInput;

  @NonNull
  public final TextInputLayout categoryInputContainer;

  @NonNull
  public final TextInputLayout commentsContainer;

  @NonNull
  public final UserInteractionTextInputEditText contentInput;

  @NonNull
  public final RelativeLayout descriptionContainer;

  @NonNull
  public final UserInteractionTextInputEditText descriptionInput;

  @NonNull
  public final TextInputLayout descriptionInputContainer;

  @NonNull
  public final ImageView folderIcon;

  /**
   * Written by the subclass's setViewModel and read by getViewModel; it stays null until a model
   * is set.
   */
  @Bindable
  protected InfoGeneralTabViewModel mViewModel;

  /**
   * Views after the first three arguments are assigned by position, so a subclass must pass them
   * in exactly this order. The three TextInputLayout parameters share a type and would still
   * compile if swapped.
   */
  protected GeneralInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout categoryContainer, UserInteractionAutoCompleteTextView categoryInput,
      TextInputLayout categoryInputContainer, TextInputLayout commentsContainer,
      UserInteractionTextInputEditText contentInput, RelativeLayout descriptionContainer,
      UserInteractionTextInputEditText descriptionInput,
      TextInputLayout descriptionInputContainer, ImageView folderIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.categoryContainer = categoryContainer;
    this.categoryInput = categoryInput;
    this.categoryInputContainer = categoryInputContainer;
    this.commentsContainer = commentsContainer;
    this.contentInput = contentInput;
    this.descriptionContainer = descriptionContainer;
    this.descriptionInput = descriptionInput;
    this.descriptionInputContainer = descriptionInputContainer;
    this.folderIcon = folderIcon;
  }

  public abstract void setViewModel(@Nullable InfoGeneralTabViewModel viewModel);

  @Nullable
  public InfoGeneralTabViewModel getViewModel() {
    // Null before setViewModel has run.
    return mViewModel;
  }

  @NonNull
  public static GeneralInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, running the same path as the deprecated overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GeneralInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_create_info_general under root and attaches it only when attachToRoot is
    // true.
    return ViewDataBinding.<GeneralInfoBinding>inflateInternal(inflater, R.layout.fragment_create_info_general, root, attachToRoot, component);
  }

  @NonNull
  public static GeneralInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GeneralInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the returned root view is detached and its XML layout parameters are ignored
    // until a caller adds it somewhere.
    return ViewDataBinding.<GeneralInfoBinding>inflateInternal(inflater, R.layout.fragment_create_info_general, null, false, component);
  }

  public static GeneralInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GeneralInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only for a view inflated from fragment_create_info_general.
    return (GeneralInfoBinding)bind(component, view, R.layout.fragment_create_info_general);
  }
}
