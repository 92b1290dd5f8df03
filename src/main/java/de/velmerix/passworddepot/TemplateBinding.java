/*
 * Holds the view references and view-model slot for the fragment_create_template layout, plus
 * static factories that inflate or bind it. A subclass supplies setViewModel and fills the four
 * view fields through the constructor. All factories hand that layout id to
 * ViewDataBinding.inflateInternal or bind, with the default or a given DataBindingComponent.
 */
package de.velmerix.passworddepot;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;

import de.velmerix.passworddepot.viewModel.TemplateGeneralTabViewModel;
import de.velmerix.passworddepot.views.UserInteractionTextInputEditText;

public abstract class TemplateBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout descriptionContainer;

  @NonNull
  public final UserInteractionTextInputEditText descriptionInput;

  @NonNull
  public final TextInputLayout descriptionInputContainer;

  @NonNull
  public final ImageView folderIcon;

  @Bindable
  protected TemplateGeneralTabViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable slots the subclass will register.
   */
  protected TemplateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout descriptionContainer,
      UserInteractionTextInputEditText descriptionInput,
      TextInputLayout descriptionInputContainer, ImageView folderIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.descriptionContainer = descriptionContainer;
    this.descriptionInput = descriptionInput;
    this.descriptionInputContainer = descriptionInputContainer;
    this.folderIcon = folderIcon;
  }

  public abstract void setViewModel(@Nullable TemplateGeneralTabViewModel viewModel);

  @Nullable
  public TemplateGeneralTabViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static TemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent, which is null when none has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters.
    return ViewDataBinding.<TemplateBinding>inflateInternal(inflater, R.layout.fragment_create_template, root, attachToRoot, component);
  }

  @NonNull
  public static TemplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so no container layout parameters apply.
    return ViewDataBinding.<TemplateBinding>inflateInternal(inflater, R.layout.fragment_create_template, null, false, component);
  }

  public static TemplateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TemplateBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of fragment_create_template for this cast to hold.
    return (TemplateBinding)bind(component, view, R.layout.fragment_create_template);
  }
}
