/*
 * Holds typed references to the views of the fragment_create_credit_card layout, plus a
 * CreditCardGeneralTabViewModel that a concrete subclass binds to them. It follows the same
 * pattern as the other binding types in this package. Every static inflate or bind method inflates
 * or binds that one layout through the data binding library and casts the result to this type. The
 * caller then hands over the view model through setViewModel, which the subclass implements. No
 * view is wired to model data in this class itself; all updates between views and model happen in
 * the subclass.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

import de.velmerix.passworddepot.viewModel.CreditCardGeneralTabViewModel;
import de.velmerix.passworddepot.views.UserInteractionAutoCompleteTextView;
import de.velmerix.passworddepot.views.UserInteractionTextInputEditText;

public abstract class GeneralCreditCardBinding extends ViewDataBinding {


   @NonNull
   public final TextInputLayout additionalCodeContainer;

   @NonNull
   public final UserInteractionTextInputEditText additionalCodeInput;

   @NonNull
   public final TextInputLayout additionalInfoContainer;

   @NonNull
   public final UserInteractionTextInputEditText additionalInfoInput;

   /**
    * The only MaterialButton in the binding; no click handling is attached here, so any action
    * comes from the code that uses the binding.
    */
   @NonNull
   public final MaterialButton buttonOpenSite;

   @NonNull
   public final TextInputLayout cardNumberContainer;

   @NonNull
   public final UserInteractionTextInputEditText cardNumberInput;

   @NonNull
   public final TextInputLayout cardTypeContainer;

   @NonNull
   public final UserInteractionAutoCompleteTextView cardTypeInput;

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
   public final TextInputLayout expireContainer;

   @NonNull
   public final UserInteractionTextInputEditText expireInput;

   /**
    * The only ImageView in the binding; nothing in this class sets its image.
    */
   @NonNull
   public final ImageView folderIcon;

   @NonNull
   public final TextInputLayout holderContainer;

   @NonNull
   public final UserInteractionTextInputEditText holderInput;

   @NonNull
   public final TextInputLayout pinContainer;

   @NonNull
   public final UserInteractionTextInputEditText pinInput;

   @NonNull
   public final TextInputLayout securityCodeContainer;

   @NonNull
   public final UserInteractionTextInputEditText securityCodeInput;

   @NonNull
   public final UserInteractionTextInputEditText securityNumberInput;

   @NonNull
   public final TextInputLayout securityPhoneContainer;

   @NonNull
   public final RelativeLayout urlContainer;

   @NonNull
   public final UserInteractionTextInputEditText urlInput;

   /**
    * Written by the subclass's setViewModel and returned unchanged by getViewModel; it stays null
    * until a view model is supplied.
    */
   @Bindable
   protected CreditCardGeneralTabViewModel mViewModel;

   /**
    * Parameters follow the field order, and many share the types TextInputLayout or
    * UserInteractionTextInputEditText. A subclass that swaps two of them still compiles but stores
    * the wrong view. _localFieldCount is passed straight to the base class as the number of
    * observed fields. Each assignment below is a plain copy of a reference, so every field holds
    * exactly the view passed in.
    */
   protected GeneralCreditCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextInputLayout additionalCodeContainer,
      UserInteractionTextInputEditText additionalCodeInput,
      TextInputLayout additionalInfoContainer,
      UserInteractionTextInputEditText additionalInfoInput, MaterialButton buttonOpenSite,
      TextInputLayout cardNumberContainer, UserInteractionTextInputEditText cardNumberInput,
      TextInputLayout cardTypeContainer, UserInteractionAutoCompleteTextView cardTypeInput,
      RelativeLayout categoryContainer, UserInteractionAutoCompleteTextView categoryInput,
      TextInputLayout categoryInputContainer, TextInputLayout commentsContainer,
      UserInteractionTextInputEditText commentsInput, RelativeLayout descriptionContainer,
      UserInteractionTextInputEditText descriptionInput,
      TextInputLayout descriptionInputContainer, TextInputLayout expireContainer,
      UserInteractionTextInputEditText expireInput, ImageView folderIcon,
      TextInputLayout holderContainer, UserInteractionTextInputEditText holderInput,
      TextInputLayout pinContainer, UserInteractionTextInputEditText pinInput,
      TextInputLayout securityCodeContainer,
      UserInteractionTextInputEditText securityCodeInput,
      UserInteractionTextInputEditText securityNumberInput,
      TextInputLayout securityPhoneContainer, RelativeLayout urlContainer,
      UserInteractionTextInputEditText urlInput) {
    super(_bindingComponent, _root, _localFieldCount);
    this.additionalCodeContainer = additionalCodeContainer;
    this.additionalCodeInput = additionalCodeInput;
    this.additionalInfoContainer = additionalInfoContainer;
    this.additionalInfoInput = additionalInfoInput;
    this.buttonOpenSite = buttonOpenSite;
    this.cardNumberContainer = cardNumberContainer;
    this.cardNumberInput = cardNumberInput;
    this.cardTypeContainer = cardTypeContainer;
    this.cardTypeInput = cardTypeInput;
    this.categoryContainer = categoryContainer;
    this.categoryInput = categoryInput;
    this.categoryInputContainer = categoryInputContainer;
    this.commentsContainer = commentsContainer;
    this.commentsInput = commentsInput;
    this.descriptionContainer = descriptionContainer;
    this.descriptionInput = descriptionInput;
    this.descriptionInputContainer = descriptionInputContainer;
    this.expireContainer = expireContainer;
    this.expireInput = expireInput;
    this.folderIcon = folderIcon;
    this.holderContainer = holderContainer;
    this.holderInput = holderInput;
    this.pinContainer = pinContainer;
    this.pinInput = pinInput;
    this.securityCodeContainer = securityCodeContainer;
    this.securityCodeInput = securityCodeInput;
    this.securityNumberInput = securityNumberInput;
    this.securityPhoneContainer = securityPhoneContainer;
    this.urlContainer = urlContainer;
    this.urlInput = urlInput;
  }

  /**
   * Implementations store the model in mViewModel and mark the bindings dirty so the views pick it
   * up on the next rebind; null is accepted and clears the model.
   */
  public abstract void setViewModel(@Nullable CreditCardGeneralTabViewModel viewModel);

  @Nullable
  public CreditCardGeneralTabViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static GeneralCreditCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil, which may be null, and otherwise matches
    // the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static GeneralCreditCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // As with LayoutInflater, attachToRoot decides whether the inflated tree is added to root;
    // when root is null nothing is attached. The cast holds because the layout is tied to this
    // binding type.
    return (GeneralCreditCardBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_create_credit_card, root, attachToRoot, component);
  }

  @NonNull
  public static GeneralCreditCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Takes the default component and inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static GeneralCreditCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and never attaches, so the caller must add the returned root view
    // to a hierarchy itself.
    return (GeneralCreditCardBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_create_credit_card, null, false, component);
  }

  @NonNull
  public static GeneralCreditCardBinding bind(@NonNull View view) {
    // Uses the default component from DataBindingUtil.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static GeneralCreditCardBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that was already inflated from fragment_create_credit_card instead of inflating
    // a new one.
    return (GeneralCreditCardBinding)bind(component, view, R.layout.fragment_create_credit_card);
  }
}
