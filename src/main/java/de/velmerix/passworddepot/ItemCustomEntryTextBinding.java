/*
 * Abstract data binding for a single text field row, backed by the layout
 * item_custom_entry_username. It exposes that layout's TextInputLayout and
 * UserInteractionTextInputEditText and holds the bindable BaseFieldContext. Its static factories
 * inflate the layout or attach to a view that already has it. The concrete subclass implements
 * setFieldContext. The overloads without a component argument supply the default binding component
 * and forward to the deprecated overloads.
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

public abstract class ItemCustomEntryTextBinding extends ViewDataBinding {
  @NonNull
  public final TextInputLayout textContainer;

  @NonNull
  public final UserInteractionTextInputEditText textInput;

  /**
   * Set only through the subclass's setFieldContext; getFieldContext returns it unchanged, and it
   * is null before any context is set.
   */
  @Bindable
  protected BaseFieldContext mFieldContext;

  /**
   * The concrete subclass passes 2 as _localFieldCount, one slot for each LiveData it observes.
   */
  protected ItemCustomEntryTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextInputLayout textContainer, UserInteractionTextInputEditText textInput) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textContainer = textContainer;
    this.textInput = textInput;
  }

  public abstract void setFieldContext(@Nullable BaseFieldContext fieldContext);

  @Nullable
  public BaseFieldContext getFieldContext() {
    return mFieldContext;
  }

  @NonNull
  public static ItemCustomEntryTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCustomEntryTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only lends its layout parameters, and the new view is not
    // added to it.
    return ViewDataBinding.<ItemCustomEntryTextBinding>inflateInternal(inflater, R.layout.item_custom_entry_username, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCustomEntryTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCustomEntryTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the returned root is not attached to any container.
    return ViewDataBinding.<ItemCustomEntryTextBinding>inflateInternal(inflater, R.layout.item_custom_entry_username, null, false, component);
  }

  @NonNull
  public static ItemCustomEntryTextBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCustomEntryTextBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks the binding up for a view inflated from item_custom_entry_username and casts it to
    // this type.
    return (ItemCustomEntryTextBinding)bind(component, view, R.layout.item_custom_entry_username);
  }
}
