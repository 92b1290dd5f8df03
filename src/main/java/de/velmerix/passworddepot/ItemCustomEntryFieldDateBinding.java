/*
 * Declares the typed view holder for the item_custom_entry_field_date layout. It exposes the date
 * input, its TextInputLayout container and a bindable BaseFieldContext variable. Callers get an
 * instance from the static factories, which pass the layout id to the data binding library so it
 * builds the concrete subclass. They then supply a context with setFieldContext, and the subclass
 * keeps the views in step with that context.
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

public abstract class ItemCustomEntryFieldDateBinding extends ViewDataBinding {
  @NonNull
  public final TextInputLayout dateContainer;

  @NonNull
  public final UserInteractionTextInputEditText dateInput;

  /**
   * Holds the current context for getFieldContext to read; only the subclass's setFieldContext
   * writes it, and that call also schedules a refresh of the views.
   */
  @Bindable
  protected BaseFieldContext mFieldContext;

  protected ItemCustomEntryFieldDateBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextInputLayout dateContainer,
      UserInteractionTextInputEditText dateInput) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dateContainer = dateContainer;
    this.dateInput = dateInput;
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
  public static ItemCustomEntryFieldDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the default binding component through the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCustomEntryFieldDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemCustomEntryFieldDateBinding>inflateInternal(inflater, R.layout.item_custom_entry_field_date, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCustomEntryFieldDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCustomEntryFieldDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the inflated root comes back detached.
    return ViewDataBinding.<ItemCustomEntryFieldDateBinding>inflateInternal(inflater, R.layout.item_custom_entry_field_date, null, false, component);
  }

  public static ItemCustomEntryFieldDateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCustomEntryFieldDateBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an item_custom_entry_field_date layout; the library's result is
    // narrowed to this type.
    return (ItemCustomEntryFieldDateBinding)bind(component, view, R.layout.item_custom_entry_field_date);
  }
}
