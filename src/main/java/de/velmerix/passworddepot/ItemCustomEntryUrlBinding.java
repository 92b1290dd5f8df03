/*
 * Abstract data binding for the URL row layout item_custom_entry_url. It exposes the open-site
 * MaterialButton, the TextInputLayout and the UserInteractionTextInputEditText, and holds the
 * bindable BaseFieldContext. Its static factories inflate the layout or attach to a view that
 * already contains it. The concrete subclass implements setFieldContext. The overloads without a
 * component argument fill in the default binding component and forward to the deprecated
 * overloads.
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

public abstract class ItemCustomEntryUrlBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton buttonOpenSite;

  @NonNull
  public final TextInputLayout urlContainer;

  @NonNull
  public final UserInteractionTextInputEditText urlInput;

  /**
   * Assigned only by the subclass's setFieldContext; getFieldContext hands it back unchanged, and
   * it is null until a context is set.
   */
  @Bindable
  protected BaseFieldContext mFieldContext;

  /**
   * The concrete subclass passes 2 as _localFieldCount, one slot for readonly and one for data.
   * The three views arrive already resolved from the layout.
   */
  protected ItemCustomEntryUrlBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton buttonOpenSite, TextInputLayout urlContainer,
      UserInteractionTextInputEditText urlInput) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonOpenSite = buttonOpenSite;
    this.urlContainer = urlContainer;
    this.urlInput = urlInput;
  }

  public abstract void setFieldContext(@Nullable BaseFieldContext fieldContext);

  @Nullable
  public BaseFieldContext getFieldContext() {
    return mFieldContext;
  }

  @NonNull
  public static ItemCustomEntryUrlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCustomEntryUrlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only provides layout parameters, and the inflated view is not
    // added to it.
    return ViewDataBinding.<ItemCustomEntryUrlBinding>inflateInternal(inflater, R.layout.item_custom_entry_url, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCustomEntryUrlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCustomEntryUrlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned root is not attached anywhere.
    return ViewDataBinding.<ItemCustomEntryUrlBinding>inflateInternal(inflater, R.layout.item_custom_entry_url, null, false, component);
  }

  @NonNull
  public static ItemCustomEntryUrlBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCustomEntryUrlBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for a view inflated from item_custom_entry_url, cast to this type.
    return (ItemCustomEntryUrlBinding)bind(component, view, R.layout.item_custom_entry_url);
  }
}
