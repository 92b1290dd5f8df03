/*
 * Declares typed references to the views of fragment_info_template_fields_tab, plus a bindable
 * slot for its TemplateFieldsTabViewModel. The inflate overloads inflate that layout through the
 * data-binding machinery, and bind attaches to a view that is already inflated. Either path
 * returns the concrete subclass, which fills the view fields through this constructor and stores
 * the view model through setViewModel.
 */
package de.velmerix.passworddepot;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import de.velmerix.passworddepot.viewModel.TemplateFieldsTabViewModel;

/**
 * Holds the views of fragment_info_template_fields_tab and the TemplateFieldsTabViewModel bound
 * to them. setViewModel is left to the subclass.
 */
public abstract class TemplateFieldsTabBinding extends ViewDataBinding {
  /**
   * Each view field is assigned once in the constructor and never reassigned.
   */
  @NonNull
  public final LinearLayout bottomControlsContainer;

  @NonNull
  public final ImageView copyPasteDone;

  @NonNull
  public final ImageView copyPasteEdit;

  @NonNull
  public final ImageView copyPasteRemove;

  @NonNull
  public final RelativeLayout emptyFolderContainer;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final RecyclerView fieldsContainer;

  /**
   * Written by the subclass's setViewModel and read back by getViewModel; null until a view model
   * is set.
   */
  @Bindable
  protected TemplateFieldsTabViewModel mViewModel;

  protected TemplateFieldsTabBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bottomControlsContainer, ImageView copyPasteDone, ImageView copyPasteEdit,
      ImageView copyPasteRemove, RelativeLayout emptyFolderContainer, FloatingActionButton fab,
      RecyclerView fieldsContainer) {
    // The local field count tells the base class how many observables the subclass may watch.
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomControlsContainer = bottomControlsContainer;
    this.copyPasteDone = copyPasteDone;
    this.copyPasteEdit = copyPasteEdit;
    this.copyPasteRemove = copyPasteRemove;
    this.emptyFolderContainer = emptyFolderContainer;
    this.fab = fab;
    this.fieldsContainer = fieldsContainer;
  }

  public abstract void setViewModel(@Nullable TemplateFieldsTabViewModel viewModel);

  @Nullable
  public TemplateFieldsTabViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static TemplateFieldsTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses whatever default component DataBindingUtil currently holds.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TemplateFieldsTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout resource selects the binding class, so this returns the subclass made for
    // fragment_info_template_fields_tab.
    return ViewDataBinding.<TemplateFieldsTabBinding>inflateInternal(inflater, R.layout.fragment_info_template_fields_tab, root, attachToRoot, component);
  }

  @NonNull
  public static TemplateFieldsTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TemplateFieldsTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching: the caller adds the returned root to a view tree itself.
    return ViewDataBinding.<TemplateFieldsTabBinding>inflateInternal(inflater, R.layout.fragment_info_template_fields_tab, null, false, component);
  }

  public static TemplateFieldsTabBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TemplateFieldsTabBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view inflated from fragment_info_template_fields_tab; the cast narrows the
    // result of the base bind to this type.
    return (TemplateFieldsTabBinding)bind(component, view, R.layout.fragment_info_template_fields_tab);
  }
}
