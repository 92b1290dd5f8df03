/*
 * Holds typed references to the views of the fragment_create_identity_general layout, covering the
 * name, address, contact, category, description, URL and comment fields, together with a bindable
 * IdentityGeneralTabViewModel. Callers obtain an instance through the static inflate or bind
 * factories, which pass that layout id to ViewDataBinding. A concrete subclass hands the views to
 * the protected constructor and implements setViewModel. The expected order is to inflate or bind
 * first, then set the view model, and then read or write the view fields directly. The view model
 * is the shared state here: setViewModel in the subclass writes mViewModel and getViewModel reads
 * it back.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

import de.velmerix.passworddepot.viewModel.IdentityGeneralTabViewModel;
import de.velmerix.passworddepot.views.UserInteractionAutoCompleteTextView;
import de.velmerix.passworddepot.views.UserInteractionTextInputEditText;

/**
 * setViewModel is left abstract, so every instance is really a concrete subclass that supplies the
 * views and the binding logic.
 */
public abstract class GeneralIdentityBinding extends ViewDataBinding {
  /**
   * Every view field is final, set once by the constructor and marked non-null, so callers can use
   * these references for the life of the binding without null checks.
   */
  @NonNull
  public final TextInputLayout accountContainer;

  @NonNull
  public final UserInteractionTextInputEditText accountInput;

  @NonNull
  public final TextInputLayout address2Container;

  @NonNull
  public final UserInteractionTextInputEditText address2Input;

  @NonNull
  public final LinearLayout addressContainer;

  @NonNull
  public final TextInputLayout birthContainer;

  @NonNull
  public final UserInteractionTextInputEditText birthInput;

  @NonNull
  public final MaterialButton buttonOpenSite;

  @NonNull
  public final RelativeLayout categoryContainer;

  @NonNull
  public final UserInteractionAutoCompleteTextView categoryInput;

  @NonNull
  public final TextInputLayout categoryInputContainer;

  @NonNull
  public final TextInputLayout cityContainer;

  @NonNull
  public final UserInteractionTextInputEditText cityInput;

  @NonNull
  public final TextInputLayout commentsContainer;

  @NonNull
  public final UserInteractionTextInputEditText commentsInput;

  @NonNull
  public final TextInputLayout companyContainer;

  @NonNull
  public final UserInteractionTextInputEditText companyInput;

  @NonNull
  public final TextInputLayout countryContainer;

  @NonNull
  public final UserInteractionTextInputEditText countryInput;

  @NonNull
  public final RelativeLayout descriptionContainer;

  @NonNull
  public final UserInteractionTextInputEditText descriptionInput;

  @NonNull
  public final TextInputLayout descriptionInputContainer;

  @NonNull
  public final TextInputLayout emailContainer;

  @NonNull
  public final UserInteractionTextInputEditText emailInput;

  @NonNull
  public final TextInputLayout faxContainer;

  @NonNull
  public final UserInteractionTextInputEditText faxInput;

  @NonNull
  public final UserInteractionTextInputEditText firstNameInput;

  @NonNull
  public final ImageView folderIcon;

  @NonNull
  public final UserInteractionTextInputEditText lastNameInput;

  @NonNull
  public final TextInputLayout mobileContainer;

  @NonNull
  public final UserInteractionTextInputEditText mobileInput;

  @NonNull
  public final LinearLayout nameContainer;

  @NonNull
  public final UserInteractionTextInputEditText numberInput;

  @NonNull
  public final TextInputLayout phoneContainer;

  @NonNull
  public final UserInteractionTextInputEditText phoneInput;

  @NonNull
  public final LinearLayout stateContainer;

  @NonNull
  public final UserInteractionTextInputEditText stateInput;

  @NonNull
  public final UserInteractionTextInputEditText streetInput;

  @NonNull
  public final RelativeLayout urlContainer;

  @NonNull
  public final UserInteractionTextInputEditText urlInput;

  @NonNull
  public final UserInteractionTextInputEditText zipInput;

  @Bindable
  protected IdentityGeneralTabViewModel mViewModel;

  /**
   * The first three arguments go to ViewDataBinding; the rest are matched to fields by position,
   * in the same alphabetical order as the fields. Many parameters share a type, so a subclass that
   * passes two TextInputLayouts or two input fields in swapped order still compiles but wires the
   * wrong views.
   */
  protected GeneralIdentityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextInputLayout accountContainer, UserInteractionTextInputEditText accountInput,
      TextInputLayout address2Container, UserInteractionTextInputEditText address2Input,
      LinearLayout addressContainer, TextInputLayout birthContainer,
      UserInteractionTextInputEditText birthInput, MaterialButton buttonOpenSite,
      RelativeLayout categoryContainer, UserInteractionAutoCompleteTextView categoryInput,
      TextInputLayout categoryInputContainer, TextInputLayout cityContainer,
      UserInteractionTextInputEditText cityInput, TextInputLayout commentsContainer,
      UserInteractionTextInputEditText commentsInput, TextInputLayout companyContainer,
      UserInteractionTextInputEditText companyInput, TextInputLayout countryContainer,
      UserInteractionTextInputEditText countryInput, RelativeLayout descriptionContainer,
      UserInteractionTextInputEditText descriptionInput,
      TextInputLayout descriptionInputContainer, TextInputLayout emailContainer,
      UserInteractionTextInputEditText emailInput, TextInputLayout faxContainer,
      UserInteractionTextInputEditText faxInput,
      UserInteractionTextInputEditText firstNameInput, ImageView folderIcon,
      UserInteractionTextInputEditText lastNameInput, TextInputLayout mobileContainer,
      UserInteractionTextInputEditText mobileInput, LinearLayout nameContainer,
      UserInteractionTextInputEditText numberInput, TextInputLayout phoneContainer,
      UserInteractionTextInputEditText phoneInput, LinearLayout stateContainer,
      UserInteractionTextInputEditText stateInput,
      UserInteractionTextInputEditText streetInput, RelativeLayout urlContainer,
      UserInteractionTextInputEditText urlInput, UserInteractionTextInputEditText zipInput) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accountContainer = accountContainer;
    this.accountInput = accountInput;
    this.address2Container = address2Container;
    this.address2Input = address2Input;
    this.addressContainer = addressContainer;
    this.birthContainer = birthContainer;
    this.birthInput = birthInput;
    this.buttonOpenSite = buttonOpenSite;
    this.categoryContainer = categoryContainer;
    this.categoryInput = categoryInput;
    this.categoryInputContainer = categoryInputContainer;
    this.cityContainer = cityContainer;
    this.cityInput = cityInput;
    this.commentsContainer = commentsContainer;
    this.commentsInput = commentsInput;
    this.companyContainer = companyContainer;
    this.companyInput = companyInput;
    this.countryContainer = countryContainer;
    this.countryInput = countryInput;
    this.descriptionContainer = descriptionContainer;
    this.descriptionInput = descriptionInput;
    this.descriptionInputContainer = descriptionInputContainer;
    this.emailContainer = emailContainer;
    this.emailInput = emailInput;
    this.faxContainer = faxContainer;
    this.faxInput = faxInput;
    this.firstNameInput = firstNameInput;
    this.folderIcon = folderIcon;
    this.lastNameInput = lastNameInput;
    this.mobileContainer = mobileContainer;
    this.mobileInput = mobileInput;
    this.nameContainer = nameContainer;
    this.numberInput = numberInput;
    this.phoneContainer = phoneContainer;
    this.phoneInput = phoneInput;
    this.stateContainer = stateContainer;
    this.stateInput = stateInput;
    this.streetInput = streetInput;
    this.urlContainer = urlContainer;
    this.urlInput = urlInput;
    this.zipInput = zipInput;
  }

  /**
   * getViewModel only reads mViewModel, so an implementation has to store its argument in that
   * field for the getter to return it; the annotation allows null.
   */
  public abstract void setViewModel(@Nullable IdentityGeneralTabViewModel viewModel);

  @Nullable
  public IdentityGeneralTabViewModel getViewModel() {
    // Returns null until setViewModel has been called.
    return mViewModel;
  }

  @NonNull
  public static GeneralIdentityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default DataBindingComponent and then runs the same path as the
    // deprecated four-argument overload, without the deprecation warning.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GeneralIdentityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates fragment_create_identity_general, attaching it to root only when
    // attachToRoot is true, and returns its binding. A non-null root still supplies layout
    // parameters for the inflated root view even when nothing is attached.
    return ViewDataBinding.<GeneralIdentityBinding>inflateInternal(inflater, R.layout.fragment_create_identity_general, root, attachToRoot, component);
  }

  @NonNull
  public static GeneralIdentityBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, so the caller must add the returned root
    // view to a container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GeneralIdentityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false leaves the inflated root view detached, and the layout
    // parameters written in its XML are not applied until a parent adds it.
    return ViewDataBinding.<GeneralIdentityBinding>inflateInternal(inflater, R.layout.fragment_create_identity_general, null, false, component);
  }

  public static GeneralIdentityBinding bind(@NonNull View view) {
    // Wraps a view tree that was already inflated from fragment_create_identity_general, using the
    // default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GeneralIdentityBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind resolves the binding for this layout id; the cast holds only when the view
    // really came from fragment_create_identity_general.
    return (GeneralIdentityBinding)bind(component, view, R.layout.fragment_create_identity_general);
  }
}
