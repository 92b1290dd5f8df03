/*
 * Declares the typed view holder for the item_custom_entry_importance layout. It exposes the
 * importance drop-down input and its TextInputLayout container as final fields. Its static
 * factories either inflate that layout or attach to a view already inflated from it, always
 * handing the layout id to the data binding library, which builds the concrete subclass that fills
 * the fields.
 */
package de.velmerix.passworddepot;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;

import de.velmerix.passworddepot.views.UserInteractionAutoCompleteTextView;

public abstract class ItemCustomEntryImportanceBinding extends ViewDataBinding {
  @NonNull
  public final TextInputLayout importanceContainer;

  @NonNull
  public final UserInteractionAutoCompleteTextView importanceInput;

  /**
   * The concrete subclass calls this with views it has already looked up; _localFieldCount tells
   * the base class how many observable slots to reserve.
   */
  protected ItemCustomEntryImportanceBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextInputLayout importanceContainer,
      UserInteractionAutoCompleteTextView importanceInput) {
    super(_bindingComponent, _root, _localFieldCount);
    this.importanceContainer = importanceContainer;
    this.importanceInput = importanceInput;
  }

  @NonNull
  public static ItemCustomEntryImportanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default binding component and delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCustomEntryImportanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemCustomEntryImportanceBinding>inflateInternal(inflater, R.layout.item_custom_entry_importance, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCustomEntryImportanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCustomEntryImportanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the inflated root comes back detached, with
    // no layout parameters taken from a parent.
    return ViewDataBinding.<ItemCustomEntryImportanceBinding>inflateInternal(inflater, R.layout.item_custom_entry_importance, null, false, component);
  }

  public static ItemCustomEntryImportanceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCustomEntryImportanceBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an item_custom_entry_importance layout; the library binds it
    // for that layout id, and the result is narrowed to this type.
    return (ItemCustomEntryImportanceBinding)bind(component, view, R.layout.item_custom_entry_importance);
  }
}
