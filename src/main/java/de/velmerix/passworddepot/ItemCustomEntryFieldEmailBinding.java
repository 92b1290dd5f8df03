/*
 * Declares the typed view holder for the item_custom_entry_field_email layout. It exposes the
 * e-mail input, its TextInputLayout container and a bindable BaseFieldContext variable. The static
 * factories pass the layout id to the data binding library, which inflates or binds the view and
 * builds the concrete subclass. Callers then supply a context with setFieldContext, and the
 * subclass keeps text and enabled state in step with it.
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

import com.google.android.material.textfield.TextInputLayout;

import de.velmerix.passworddepot.viewModel.internal.BaseFieldContext;
import de.velmerix.passworddepot.views.UserInteractionTextInputEditText;

public abstract class ItemCustomEntryFieldEmailBinding extends ViewDataBinding {
  @NonNull
  public final TextInputLayout emailContainer;

  @NonNull
  public final UserInteractionTextInputEditText emailInput;

  /**
   * Holds the current context for getFieldContext; the subclass's setFieldContext writes it and
   * its inverse text listener reads it on every edit.
   */
  @Bindable
  protected BaseFieldContext mFieldContext;

  protected ItemCustomEntryFieldEmailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextInputLayout emailContainer,
      UserInteractionTextInputEditText emailInput) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emailContainer = emailContainer;
    this.emailInput = emailInput;
  }

  /**
   * Abstract so the concrete binding can mark its dirty state and notify listeners whenever the
   * context is replaced; null is accepted.
   */
  public abstract void setFieldContext(@Nullable BaseFieldContext fieldContext);

  @Nullable
  public BaseFieldContext getFieldContext() {
    return mFieldContext;
  }

  @NonNull
  public static ItemCustomEntryFieldEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the default binding component through the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCustomEntryFieldEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemCustomEntryFieldEmailBinding>inflateInternal(inflater, R.layout.item_custom_entry_field_email, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCustomEntryFieldEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCustomEntryFieldEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the inflated root comes back detached.
    return ViewDataBinding.<ItemCustomEntryFieldEmailBinding>inflateInternal(inflater, R.layout.item_custom_entry_field_email, null, false, component);
  }

  public static ItemCustomEntryFieldEmailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCustomEntryFieldEmailBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an item_custom_entry_field_email layout; the library's result
    // is narrowed to this type.
    return (ItemCustomEntryFieldEmailBinding)bind(component, view, R.layout.item_custom_entry_field_email);
  }
}
