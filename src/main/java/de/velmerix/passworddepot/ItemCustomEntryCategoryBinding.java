/*
 * Base binding for the custom-entry category row. It exposes the row's container, autocomplete
 * input and input layout, and holds a BaseFieldContext for a subclass to bind. The inflate and
 * bind factories all load layout item_custom_entry_category; the overloads without a component
 * pass DataBindingUtil's default component, so the deprecated overloads that take one are the only
 * place the component is chosen. setFieldContext is left abstract so the subclass can record the
 * change and schedule a rebind.
 */
package de.velmerix.passworddepot;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;

import de.velmerix.passworddepot.viewModel.internal.BaseFieldContext;
import de.velmerix.passworddepot.views.UserInteractionAutoCompleteTextView;

public abstract class ItemCustomEntryCategoryBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout categoryContainer;

  @NonNull
  public final UserInteractionAutoCompleteTextView categoryInput;

  @NonNull
  public final TextInputLayout categoryInputContainer;

  @Bindable
  protected BaseFieldContext mFieldContext;

  /**
   * _localFieldCount tells the base binding how many observable fields the subclass will register.
   */
  protected ItemCustomEntryCategoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout categoryContainer, UserInteractionAutoCompleteTextView categoryInput,
      TextInputLayout categoryInputContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.categoryContainer = categoryContainer;
    this.categoryInput = categoryInput;
    this.categoryInputContainer = categoryInputContainer;
  }

  public abstract void setFieldContext(@Nullable BaseFieldContext fieldContext);

  @Nullable
  public BaseFieldContext getFieldContext() {
    return mFieldContext;
  }

  @NonNull
  public static ItemCustomEntryCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCustomEntryCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout into root, attaching only when attachToRoot is true, and
    // returns the binding typed by the generic argument.
    return ViewDataBinding.<ItemCustomEntryCategoryBinding>inflateInternal(inflater, R.layout.item_custom_entry_category, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCustomEntryCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCustomEntryCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must add the root view somewhere
    // itself.
    return ViewDataBinding.<ItemCustomEntryCategoryBinding>inflateInternal(inflater, R.layout.item_custom_entry_category, null, false, component);
  }

  public static ItemCustomEntryCategoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCustomEntryCategoryBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view. The cast fails if the view was not inflated from
    // item_custom_entry_category.
    return (ItemCustomEntryCategoryBinding)bind(component, view, R.layout.item_custom_entry_category);
  }
}
