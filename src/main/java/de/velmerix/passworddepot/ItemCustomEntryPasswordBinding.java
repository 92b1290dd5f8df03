/*
 * Declares the typed binding for the password custom-entry row. It exposes an edit button, the
 * password edit text and its TextInputLayout, plus the BaseFieldContext the row shows. Callers
 * create it with a static inflate or bind factory, all of which target
 * R.layout.item_custom_entry_password, and then call setFieldContext. The concrete subclass uses
 * that context to fill the edit text and to enable or disable the button and layout.
 */
package de.velmerix.passworddepot;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

import de.velmerix.passworddepot.viewModel.internal.BaseFieldContext;
import de.velmerix.passworddepot.views.UserInteractionTextInputEditText;

public abstract class ItemCustomEntryPasswordBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton buttonEditPassword;

  @NonNull
  public final UserInteractionTextInputEditText passwordInput;

  @NonNull
  public final TextInputLayout passwordLayout;

  /**
   * The concrete binding reads this on every pass. Only setFieldContext marks the views dirty, so
   * assigning the field directly changes nothing on screen.
   */
  @Bindable
  protected BaseFieldContext mFieldContext;

  /**
   * Receives the three views already found in the inflated layout. _localFieldCount sizes the base
   * class's observable registration slots.
   */
  protected ItemCustomEntryPasswordBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton buttonEditPassword,
      UserInteractionTextInputEditText passwordInput, TextInputLayout passwordLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonEditPassword = buttonEditPassword;
    this.passwordInput = passwordInput;
    this.passwordLayout = passwordLayout;
  }

  /**
   * Implementations store the context and request a rebind, so the password text and enabled state
   * follow it.
   */
  public abstract void setFieldContext(@Nullable BaseFieldContext fieldContext);

  @Nullable
  public BaseFieldContext getFieldContext() {
    return mFieldContext;
  }

  @NonNull
  public static ItemCustomEntryPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the app-wide default DataBindingComponent. Callers needing their own component use
    // the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCustomEntryPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemCustomEntryPasswordBinding>inflateInternal(inflater, R.layout.item_custom_entry_password, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCustomEntryPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with a null parent, so the root gets no layout params from a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCustomEntryPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemCustomEntryPasswordBinding>inflateInternal(inflater, R.layout.item_custom_entry_password, null, false, component);
  }

  public static ItemCustomEntryPasswordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCustomEntryPasswordBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds an existing view. The cast holds only for a view inflated from
    // item_custom_entry_password.
    return (ItemCustomEntryPasswordBinding)bind(component, view, R.layout.item_custom_entry_password);
  }
}
