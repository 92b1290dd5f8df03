/*
 * Holds typed references to the views of the fragment_create_document layout, along with a
 * DocumentGeneralTabViewModel that a concrete subclass binds to those views. Callers get an
 * instance from one of the static inflate or bind methods. Each of these ends in the data binding
 * library inflating or binding that one layout, and the result is cast to this type. Callers then
 * pass the view model to setViewModel, which the subclass implements to store it and schedule a
 * rebind.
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

import de.velmerix.passworddepot.viewModel.DocumentGeneralTabViewModel;
import de.velmerix.passworddepot.views.UserInteractionAutoCompleteTextView;
import de.velmerix.passworddepot.views.UserInteractionTextInputEditText;

public abstract class DocumentBinding extends ViewDataBinding {


   @NonNull
   public final RelativeLayout categoryContainer;

   @NonNull
   public final UserInteractionAutoCompleteTextView categoryInput;

   @NonNull
   public final TextInputLayout categoryInputContainer;

   @NonNull
   public final TextInputLayout commentsContainer;

   @NonNull
   public final UserInteractionTextInputEditText commentsInput;

   @NonNull
   public final RelativeLayout descriptionContainer;

   @NonNull
   public final UserInteractionTextInputEditText descriptionInput;

   @NonNull
   public final TextInputLayout descriptionInputContainer;

   @NonNull
   public final ImageView folderIcon;

   /**
    * Written by the subclass's setViewModel and returned unchanged by getViewModel; it stays null
    * until a view model is supplied.
    */
   @Bindable
   protected DocumentGeneralTabViewModel mViewModel;

   /**
    * Parameters come in the same order as the fields, and several share a type, so a subclass that
    * swaps two of them still compiles but puts the wrong view in a field. _localFieldCount goes
    * straight to the base class as the number of observed fields.
    */
   protected DocumentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout categoryContainer, UserInteractionAutoCompleteTextView categoryInput,
      TextInputLayout categoryInputContainer, TextInputLayout commentsContainer,
      UserInteractionTextInputEditText commentsInput, RelativeLayout descriptionContainer,
      UserInteractionTextInputEditText descriptionInput, TextInputLayout descriptionInputContainer,
      ImageView folderIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.categoryContainer = categoryContainer;
    this.categoryInput = categoryInput;
    this.categoryInputContainer = categoryInputContainer;
    this.commentsContainer = commentsContainer;
    this.commentsInput = commentsInput;
    this.descriptionContainer = descriptionContainer;
    this.descriptionInput = descriptionInput;
    this.descriptionInputContainer = descriptionInputContainer;
    this.folderIcon = folderIcon;
  }

  /**
   * Implementations store the model in mViewModel and mark the bindings dirty; null is accepted
   * and clears the model.
   */
  public abstract void setViewModel(@Nullable DocumentGeneralTabViewModel viewModel);

  @Nullable
  public DocumentGeneralTabViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static DocumentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component set through DataBindingUtil, which may be null, and otherwise
    // behaves like the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DocumentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // As with LayoutInflater, attachToRoot decides whether the inflated tree is added to root;
    // when root is null nothing is attached.
    return (DocumentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_create_document, root, attachToRoot, component);
  }

  @NonNull
  public static DocumentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DocumentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and never attaches, so the caller must add the returned root view
    // to a hierarchy itself.
    return (DocumentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_create_document, null, false, component);
  }

  @NonNull
  public static DocumentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DocumentBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that was already inflated from fragment_create_document instead of inflating a
    // new one.
    return (DocumentBinding)bind(component, view, R.layout.fragment_create_document);
  }
}
