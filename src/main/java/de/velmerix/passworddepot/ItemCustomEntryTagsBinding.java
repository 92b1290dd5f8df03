/*
 * Abstract data binding for the tags row layout item_custom_entry_tags. It exposes the layout's
 * TextInputLayout and UserInteractionTextInputEditText and holds the bindable BaseFieldContext.
 * Its static factories either inflate the layout or attach to a view that already contains it. The
 * concrete subclass implements setFieldContext and turns the context into view state. The
 * overloads without a component argument fill in the default binding component and forward to the
 * deprecated overloads or to the library helpers.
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

public abstract class ItemCustomEntryTagsBinding extends ViewDataBinding {
  @NonNull
  public final TextInputLayout tagsContainer;

  @NonNull
  public final UserInteractionTextInputEditText tagsInput;

  /**
   * Written only through the subclass's setFieldContext; getFieldContext returns it as is, and it
   * is null until a context is set.
   */
  @Bindable
  protected BaseFieldContext mFieldContext;

  /**
   * _localFieldCount tells the base class how many observable slots the subclass will register;
   * the tags subclass passes 1.
   */
  protected ItemCustomEntryTagsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextInputLayout tagsContainer, UserInteractionTextInputEditText tagsInput) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tagsContainer = tagsContainer;
    this.tagsInput = tagsInput;
  }

  public abstract void setFieldContext(@Nullable BaseFieldContext fieldContext);

  @Nullable
  public BaseFieldContext getFieldContext() {
    return mFieldContext;
  }

  @NonNull
  public static ItemCustomEntryTagsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCustomEntryTagsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters, and the returned view is not
    // added to it.
    return ViewDataBinding.<ItemCustomEntryTagsBinding>inflateInternal(inflater, R.layout.item_custom_entry_tags, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCustomEntryTagsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCustomEntryTagsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The inflated root is not attached to any container.
    return ViewDataBinding.<ItemCustomEntryTagsBinding>inflateInternal(inflater, R.layout.item_custom_entry_tags, null, false, component);
  }

  @NonNull
  public static ItemCustomEntryTagsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCustomEntryTagsBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemCustomEntryTagsBinding)bind(component, view, R.layout.item_custom_entry_tags);
  }
}
