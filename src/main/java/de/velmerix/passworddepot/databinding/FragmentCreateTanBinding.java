/*
 * Abstract data-binding type for the fragment_create_tan layout, exposing thirteen views as final
 * fields. These are five TextInputLayout and edit-text pairs plus a RelativeLayout, an edit text
 * and a SwitchCompat named for used_on. Its inflate and bind overloads all delegate to
 * ViewDataBinding, which returns the generated concrete subclass with the fields set. The
 * overloads that take no component pass DataBindingUtil.getDefaultComponent(), so both families
 * end in the same inflateInternal or bind call.
 */
package de.velmerix.passworddepot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;

import de.velmerix.passworddepot.R;
import de.velmerix.passworddepot.views.UserInteractionTextInputEditText;

public abstract class FragmentCreateTanBinding extends ViewDataBinding {
  @NonNull
  public final TextInputLayout amountContainer;

  @NonNull
  public final UserInteractionTextInputEditText amountInput;

  @NonNull
  public final TextInputLayout codeContainer;

  @NonNull
  public final UserInteractionTextInputEditText codeInput;

  @NonNull
  public final TextInputLayout commentsContainer;

  @NonNull
  public final UserInteractionTextInputEditText commentsInput;

  @NonNull
  public final TextInputLayout numberContainer;

  @NonNull
  public final UserInteractionTextInputEditText numberInput;

  @NonNull
  public final TextInputLayout tanContainer;

  @NonNull
  public final UserInteractionTextInputEditText tanInput;

  @NonNull
  public final RelativeLayout usedOnContainer;

  @NonNull
  public final UserInteractionTextInputEditText usedOnInput;

  @NonNull
  public final SwitchCompat usedOnSwitch;

  /**
   * The subclass supplies the views in this parameter order, which is alphabetical by field name
   * rather than the slot order the implementation maps them in; each is assigned once.
   */
  protected FragmentCreateTanBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextInputLayout amountContainer, UserInteractionTextInputEditText amountInput,
      TextInputLayout codeContainer, UserInteractionTextInputEditText codeInput,
      TextInputLayout commentsContainer, UserInteractionTextInputEditText commentsInput,
      TextInputLayout numberContainer, UserInteractionTextInputEditText numberInput,
      TextInputLayout tanContainer, UserInteractionTextInputEditText tanInput,
      RelativeLayout usedOnContainer, UserInteractionTextInputEditText usedOnInput,
      SwitchCompat usedOnSwitch) {
    // _localFieldCount tells the superclass how many observable fields to track; the concrete
    // subclass passes zero.
    super(_bindingComponent, _root, _localFieldCount);
    this.amountContainer = amountContainer;
    this.amountInput = amountInput;
    this.codeContainer = codeContainer;
    this.codeInput = codeInput;
    this.commentsContainer = commentsContainer;
    this.commentsInput = commentsInput;
    this.numberContainer = numberContainer;
    this.numberInput = numberInput;
    this.tanContainer = tanContainer;
    this.tanInput = tanInput;
    this.usedOnContainer = usedOnContainer;
    this.usedOnInput = usedOnInput;
    this.usedOnSwitch = usedOnSwitch;
  }

  @NonNull
  public static FragmentCreateTanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Default-component form of the four-argument overload below.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCreateTanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_create_tan under root and attaches it only when
    // attachToRoot is true.
    return ViewDataBinding.<FragmentCreateTanBinding>inflateInternal(inflater, R.layout.fragment_create_tan, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCreateTanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCreateTanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same layout inflated with no parent and never attached, so its root has no parent layout
    // params.
    return ViewDataBinding.<FragmentCreateTanBinding>inflateInternal(inflater, R.layout.fragment_create_tan, null, false, component);
  }

  public static FragmentCreateTanBinding bind(@NonNull View view) {
    // view must be the root of an already inflated fragment_create_tan layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCreateTanBinding bind(@NonNull View view, @Nullable Object component) {
    // The generic bind returns ViewDataBinding, so the cast narrows it to this type.
    return (FragmentCreateTanBinding)bind(component, view, R.layout.fragment_create_tan);
  }
}
