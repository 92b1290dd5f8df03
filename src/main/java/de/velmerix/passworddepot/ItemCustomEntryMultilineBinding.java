/*
 * Declares the typed binding for the multiline custom-entry row. It holds that row's
 * TextInputLayout and edit text, plus the BaseFieldContext the row displays. Callers get an
 * instance from one of the static inflate or bind factories, all of which resolve to
 * R.layout.item_custom_entry_comments, and then hand it a context through setFieldContext. The
 * concrete subclass reacts to that call by pushing the context's values into the two views.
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

public abstract class ItemCustomEntryMultilineBinding extends ViewDataBinding {
  @NonNull
  public final TextInputLayout multilineContainer;

  @NonNull
  public final UserInteractionTextInputEditText multilineInput;

  /**
   * Read by the concrete binding on every pass. Write it through setFieldContext, because
   * assigning the field directly marks nothing dirty and so never refreshes the views.
   */
  @Bindable
  protected BaseFieldContext mFieldContext;

  /**
   * Both views arrive already located in the inflated layout. _localFieldCount tells the base
   * class how many observable registration slots to reserve.
   */
  protected ItemCustomEntryMultilineBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextInputLayout multilineContainer,
      UserInteractionTextInputEditText multilineInput) {
    super(_bindingComponent, _root, _localFieldCount);
    this.multilineContainer = multilineContainer;
    this.multilineInput = multilineInput;
  }

  /**
   * Implementations must store the context and request a rebind, so the views pick up its readonly
   * and data values.
   */
  public abstract void setFieldContext(@Nullable BaseFieldContext fieldContext);

  @Nullable
  public BaseFieldContext getFieldContext() {
    return mFieldContext;
  }

  @NonNull
  public static ItemCustomEntryMultilineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default DataBindingComponent. Callers needing a different component use
    // the four-argument form instead.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCustomEntryMultilineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemCustomEntryMultilineBinding>inflateInternal(inflater, R.layout.item_custom_entry_comments, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCustomEntryMultilineBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root receives no layout params from a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCustomEntryMultilineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemCustomEntryMultilineBinding>inflateInternal(inflater, R.layout.item_custom_entry_comments, null, false, component);
  }

  public static ItemCustomEntryMultilineBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCustomEntryMultilineBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds to a view that is already inflated. The cast holds only for a view produced from
    // item_custom_entry_comments.
    return (ItemCustomEntryMultilineBinding)bind(component, view, R.layout.item_custom_entry_comments);
  }
}
