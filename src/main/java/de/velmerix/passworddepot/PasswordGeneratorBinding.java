/*
 * Declares the binding for the fragment_password_generator layout, holding final references to its
 * two buttons, generated-password field, length field and four switches, plus a bindable
 * PasswordGeneratorSharedViewModel that a subclass stores through setViewModel. The static inflate
 * and bind methods inflate the layout or attach to an existing view, supplying the default binding
 * component when the caller gives none, and return the binding built for that layout id.
 */
package de.velmerix.passworddepot;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.velmerix.passworddepot.viewModel.PasswordGeneratorSharedViewModel;
import de.velmerix.passworddepot.views.UserInteractionEditText;
import de.velmerix.passworddepot.views.UserInteractionTextInputEditText;

public abstract class PasswordGeneratorBinding extends ViewDataBinding {
  @NonNull
  public final Button buttonCopy;

  @NonNull
  public final Button buttonGenerate;

  @NonNull
  public final UserInteractionTextInputEditText generatedPassword;

  @NonNull
  public final UserInteractionEditText lengthEditText;

  @NonNull
  public final SwitchCompat lowercaseSwitch;

  @NonNull
  public final SwitchCompat numbersSwitch;

  @NonNull
  public final SwitchCompat specialSwitch;

  @NonNull
  public final SwitchCompat uppercaseSwitch;

  /**
   * Marked bindable so a change can be announced through the binding's property-change
   * notifications; getViewModel returns it as stored.
   */
  @Bindable
  protected PasswordGeneratorSharedViewModel mViewModel;

  /**
   * _localFieldCount is passed to the base class to size its observable field slots.
   */
  protected PasswordGeneratorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button buttonCopy, Button buttonGenerate, UserInteractionTextInputEditText generatedPassword,
      UserInteractionEditText lengthEditText, SwitchCompat lowercaseSwitch,
      SwitchCompat numbersSwitch, SwitchCompat specialSwitch, SwitchCompat uppercaseSwitch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonCopy = buttonCopy;
    this.buttonGenerate = buttonGenerate;
    this.generatedPassword = generatedPassword;
    this.lengthEditText = lengthEditText;
    this.lowercaseSwitch = lowercaseSwitch;
    this.numbersSwitch = numbersSwitch;
    this.specialSwitch = specialSwitch;
    this.uppercaseSwitch = uppercaseSwitch;
  }

  public abstract void setViewModel(@Nullable PasswordGeneratorSharedViewModel viewModel);

  @Nullable
  public PasswordGeneratorSharedViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Delegates to the component overload with the default binding component.
   */
  @NonNull
  public static PasswordGeneratorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PasswordGeneratorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PasswordGeneratorBinding>inflateInternal(inflater, R.layout.fragment_password_generator, root, attachToRoot, component);
  }

  @NonNull
  public static PasswordGeneratorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PasswordGeneratorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the inflated view is returned unattached.
    return ViewDataBinding.<PasswordGeneratorBinding>inflateInternal(inflater, R.layout.fragment_password_generator, null, false, component);
  }

  /**
   * Binds to an already inflated view of this layout using the default binding component.
   */
  public static PasswordGeneratorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PasswordGeneratorBinding bind(@NonNull View view, @Nullable Object component) {
    return (PasswordGeneratorBinding)bind(component, view, R.layout.fragment_password_generator);
  }
}
