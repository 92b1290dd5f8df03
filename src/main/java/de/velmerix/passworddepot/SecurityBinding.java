/*
 * Declares the view fields and view-model slot for the fragment_create_security layout, plus
 * static factories that inflate or bind it. A subclass implements setViewModel and fills the view
 * fields through the constructor. Every factory ends in ViewDataBinding.inflateInternal or bind
 * with that layout id.
 */
package de.velmerix.passworddepot;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.velmerix.passworddepot.viewModel.SecurityTabViewModel;

public abstract class SecurityBinding extends ViewDataBinding {
  @NonNull
  public final Button changeSecondPassButton;

  @NonNull
  public final RelativeLayout changeSecondPassContainer;

  @NonNull
  public final SwitchCompat secondPassSwitch;

  @NonNull
  public final RelativeLayout secondPassSwitchContainer;

  @NonNull
  public final TextView secondPassTitle;

  @Bindable
  protected SecurityTabViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observable slots the subclass will register.
   */
  protected SecurityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button changeSecondPassButton, RelativeLayout changeSecondPassContainer,
      SwitchCompat secondPassSwitch, RelativeLayout secondPassSwitchContainer,
      TextView secondPassTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.changeSecondPassButton = changeSecondPassButton;
    this.changeSecondPassContainer = changeSecondPassContainer;
    this.secondPassSwitch = secondPassSwitch;
    this.secondPassSwitchContainer = secondPassSwitchContainer;
    this.secondPassTitle = secondPassTitle;
  }

  public abstract void setViewModel(@Nullable SecurityTabViewModel viewModel);

  @Nullable
  public SecurityTabViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static SecurityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent, which is null when none has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SecurityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the new view is not added
    // to it.
    return ViewDataBinding.<SecurityBinding>inflateInternal(inflater, R.layout.fragment_create_security, root, attachToRoot, component);
  }

  @NonNull
  public static SecurityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SecurityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the root view gets no layout parameters from a container.
    return ViewDataBinding.<SecurityBinding>inflateInternal(inflater, R.layout.fragment_create_security, null, false, component);
  }

  public static SecurityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SecurityBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of fragment_create_security for the cast to this type to hold.
    return (SecurityBinding)bind(component, view, R.layout.fragment_create_security);
  }
}
