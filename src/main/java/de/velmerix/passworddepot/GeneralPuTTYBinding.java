/*
 * Declares the typed view references and the view-model slot for a connection-entry form, plus
 * static helpers that inflate or bind that form. A subclass receives the already located views
 * through the constructor, keeps them in public final fields and implements setViewModel. Every
 * inflate overload ends in inflateInternal with the same layout resource, and both bind overloads
 * pass the same resource. The overloads without a component argument use DataBindingUtil's default
 * component.
 */
package de.velmerix.passworddepot;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;

import de.velmerix.passworddepot.viewModel.PuTTYConnectionGeneralTabViewModel;
import de.velmerix.passworddepot.views.UserInteractionAutoCompleteTextView;
import de.velmerix.passworddepot.views.UserInteractionTextInputEditText;

public abstract class GeneralPuTTYBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout addressContainer;

  @NonNull
  public final RelativeLayout categoryContainer;

  @NonNull
  public final UserInteractionAutoCompleteTextView categoryInput;

  @NonNull
  public final TextInputLayout categoryInputContainer;

  @NonNull
  public final RelativeLayout commandLineContainer;

  @NonNull
  public final UserInteractionTextInputEditText commandLineInput;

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
  public final UserInteractionTextInputEditText hostInput;

  @NonNull
  public final TextInputLayout importanceContainer;

  @NonNull
  public final UserInteractionAutoCompleteTextView importanceInput;

  @NonNull
  public final RelativeLayout keyFileContainer;

  @NonNull
  public final UserInteractionTextInputEditText keyFileInput;

  @NonNull
  public final RelativeLayout keyPasswordContainer;

  @NonNull
  public final UserInteractionTextInputEditText keyPasswordInput;

  @NonNull
  public final RelativeLayout passwordContainer;

  @NonNull
  public final UserInteractionTextInputEditText passwordInput;

  @NonNull
  public final UserInteractionTextInputEditText portInput;

  @NonNull
  public final TextInputLayout protocolContainer;

  @NonNull
  public final UserInteractionAutoCompleteTextView protocolInput;

  @NonNull
  public final TextInputLayout tagsContainer;

  @NonNull
  public final UserInteractionTextInputEditText tagsInput;

  @NonNull
  public final TextInputLayout userContainer;

  @NonNull
  public final UserInteractionTextInputEditText userInput;

  /**
   * Protected so the subclass's setViewModel can store the model; getViewModel returns whatever is
   * stored here, or null if nothing has been.
   */
  @Bindable
  protected PuTTYConnectionGeneralTabViewModel mViewModel;

  /**
   * _localFieldCount goes to the base class and sets how many observed fields the subclass can
   * register. Each view is assigned exactly once here into a final field, so these references
   * never change for the life of the binding.
   */
  protected GeneralPuTTYBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout addressContainer, RelativeLayout categoryContainer,
      UserInteractionAutoCompleteTextView categoryInput, TextInputLayout categoryInputContainer,
      RelativeLayout commandLineContainer, UserInteractionTextInputEditText commandLineInput,
      TextInputLayout commentsContainer, UserInteractionTextInputEditText commentsInput,
      RelativeLayout descriptionContainer, UserInteractionTextInputEditText descriptionInput,
      TextInputLayout descriptionInputContainer,
      UserInteractionTextInputEditText expireDateInput, SwitchCompat expireSwitch,
      RelativeLayout expiresDateContainer, ImageView folderIcon,
      UserInteractionTextInputEditText hostInput, TextInputLayout importanceContainer,
      UserInteractionAutoCompleteTextView importanceInput, RelativeLayout keyFileContainer,
      UserInteractionTextInputEditText keyFileInput, RelativeLayout keyPasswordContainer,
      UserInteractionTextInputEditText keyPasswordInput, RelativeLayout passwordContainer,
      UserInteractionTextInputEditText passwordInput, UserInteractionTextInputEditText portInput,
      TextInputLayout protocolContainer, UserInteractionAutoCompleteTextView protocolInput,
      TextInputLayout tagsContainer, UserInteractionTextInputEditText tagsInput,
      TextInputLayout userContainer, UserInteractionTextInputEditText userInput) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addressContainer = addressContainer;
    this.categoryContainer = categoryContainer;
    this.categoryInput = categoryInput;
    this.categoryInputContainer = categoryInputContainer;
    this.commandLineContainer = commandLineContainer;
    this.commandLineInput = commandLineInput;
    this.commentsContainer = commentsContainer;
    this.commentsInput = commentsInput;
    this.descriptionContainer = descriptionContainer;
    this.descriptionInput = descriptionInput;
    this.descriptionInputContainer = descriptionInputContainer;
    this.expireDateInput = expireDateInput;
    this.expireSwitch = expireSwitch;
    this.expiresDateContainer = expiresDateContainer;
    this.folderIcon = folderIcon;
    this.hostInput = hostInput;
    this.importanceContainer = importanceContainer;
    this.importanceInput = importanceInput;
    this.keyFileContainer = keyFileContainer;
    this.keyFileInput = keyFileInput;
    this.keyPasswordContainer = keyPasswordContainer;
    this.keyPasswordInput = keyPasswordInput;
    this.passwordContainer = passwordContainer;
    this.passwordInput = passwordInput;
    this.portInput = portInput;
    this.protocolContainer = protocolContainer;
    this.protocolInput = protocolInput;
    this.tagsContainer = tagsContainer;
    this.tagsInput = tagsInput;
    this.userContainer = userContainer;
    this.userInput = userInput;
  }

  /**
   * Left to the subclass, which must also mark its bindings dirty and schedule a rebind when
   * storing the model.
   */
  public abstract void setViewModel(@Nullable PuTTYConnectionGeneralTabViewModel viewModel);

  @Nullable
  public PuTTYConnectionGeneralTabViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static GeneralPuTTYBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root and attachToRoot work as in LayoutInflater.inflate; with attachToRoot false, root only
    // supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static GeneralPuTTYBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The deprecated form takes an explicit binding component, which is passed on to
    // inflateInternal unchanged.
    return ViewDataBinding.<GeneralPuTTYBinding>inflateInternal(inflater, R.layout.fragment_create_putty, root, attachToRoot, component);
  }

  @NonNull
  public static GeneralPuTTYBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, through the deprecated overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static GeneralPuTTYBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false means the returned root has no layout params from a parent.
    return ViewDataBinding.<GeneralPuTTYBinding>inflateInternal(inflater, R.layout.fragment_create_putty, null, false, component);
  }

  public static GeneralPuTTYBinding bind(@NonNull View view) {
    // For a view already inflated from the form's layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GeneralPuTTYBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding created for the view belongs to this class, which holds when
    // the view came from the form's layout.
    return (GeneralPuTTYBinding)bind(component, view, R.layout.fragment_create_putty);
  }
}
