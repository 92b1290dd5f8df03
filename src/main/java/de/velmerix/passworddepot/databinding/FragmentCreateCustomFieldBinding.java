/*
 * Abstract data-binding type for the fragment_create_custom_field layout that exposes its two
 * TextInputLayout containers and the two edit texts inside them as final fields. The static
 * inflate and bind methods all route to ViewDataBinding, which hands back the generated concrete
 * subclass with the fields already filled; callers never construct it directly. The overloads
 * without a component argument pass DataBindingUtil.getDefaultComponent() to the matching
 * deprecated overload.
 */
package de.velmerix.passworddepot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;

import de.velmerix.passworddepot.R;
import de.velmerix.passworddepot.views.UserInteractionTextInputEditText;

public abstract class FragmentCreateCustomFieldBinding extends ViewDataBinding {
  @NonNull
  public final TextInputLayout fieldContainer;

  @NonNull
  public final UserInteractionTextInputEditText fieldInput;

  @NonNull
  public final TextInputLayout valueContainer;

  @NonNull
  public final UserInteractionTextInputEditText valueInput;

  /**
   * Called only by the concrete subclass, which passes in the views it found in the inflated
   * layout; each field is set once here and never reassigned.
   */
  protected FragmentCreateCustomFieldBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextInputLayout fieldContainer, UserInteractionTextInputEditText fieldInput,
      TextInputLayout valueContainer, UserInteractionTextInputEditText valueInput) {
    // _localFieldCount is the number of observable fields the superclass tracks for this binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.fieldContainer = fieldContainer;
    this.fieldInput = fieldInput;
    this.valueContainer = valueContainer;
    this.valueInput = valueInput;
  }

  @NonNull
  public static FragmentCreateCustomFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCreateCustomFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_create_custom_field and adds it to root only when
    // attachToRoot is true; a given root still supplies the layout params.
    return ViewDataBinding.<FragmentCreateCustomFieldBinding>inflateInternal(inflater, R.layout.fragment_create_custom_field, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCreateCustomFieldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCreateCustomFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the layout's root stays detached and its layout attributes have no parent to
    // be resolved against.
    return ViewDataBinding.<FragmentCreateCustomFieldBinding>inflateInternal(inflater, R.layout.fragment_create_custom_field, null, false, component);
  }

  public static FragmentCreateCustomFieldBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCreateCustomFieldBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The generic bind(component, view, layoutId) returns a plain ViewDataBinding, so the cast
    // narrows it; view must be the root of an inflated fragment_create_custom_field layout.
    return (FragmentCreateCustomFieldBinding)bind(component, view, R.layout.fragment_create_custom_field);
  }
}
