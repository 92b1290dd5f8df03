/*
 * Declares the typed binding for the protected custom-entry row. It holds a password edit text,
 * its TextInputLayout, and the BaseFieldContext being shown. Instances come from static inflate or
 * bind factories bound to R.layout.item_custom_entry_protected, after which the caller supplies a
 * context through setFieldContext. The concrete subclass then copies the context's text and
 * readonly state onto the two views.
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

public abstract class ItemCustomEntryProtectedBinding extends ViewDataBinding {
  @NonNull
  public final UserInteractionTextInputEditText passwordInput;

  @NonNull
  public final TextInputLayout passwordLayout;

  /**
   * The concrete binding reads this on each pass. Changing it outside setFieldContext schedules no
   * refresh.
   */
  @Bindable
  protected BaseFieldContext mFieldContext;

  /**
   * Both views are located by the subclass before this runs. _localFieldCount tells the base class
   * how many observable slots to reserve.
   */
  protected ItemCustomEntryProtectedBinding(Object _bindingComponent, View _root,
      int _localFieldCount, UserInteractionTextInputEditText passwordInput,
      TextInputLayout passwordLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.passwordInput = passwordInput;
    this.passwordLayout = passwordLayout;
  }

  /**
   * Implementations must keep the context and request a rebind so the views follow it.
   */
  public abstract void setFieldContext(@Nullable BaseFieldContext fieldContext);

  @Nullable
  public BaseFieldContext getFieldContext() {
    return mFieldContext;
  }

  @NonNull
  public static ItemCustomEntryProtectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent. Supply another one through the four-argument
    // overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCustomEntryProtectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemCustomEntryProtectedBinding>inflateInternal(inflater, R.layout.item_custom_entry_protected, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCustomEntryProtectedBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is unattached and has no container layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCustomEntryProtectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemCustomEntryProtectedBinding>inflateInternal(inflater, R.layout.item_custom_entry_protected, null, false, component);
  }

  public static ItemCustomEntryProtectedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCustomEntryProtectedBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds an already inflated view. The cast holds only when the view came from
    // item_custom_entry_protected.
    return (ItemCustomEntryProtectedBinding)bind(component, view, R.layout.item_custom_entry_protected);
  }
}
