/*
 * Holds typed references to the views of the fragment_create_license_general layout, plus the
 * LicenseGeneralTabViewModel bound to them, on top of the data binding library's ViewDataBinding.
 * An instance comes from one of the static inflate methods, which inflate the layout, or from
 * bind, which wraps a view that is already inflated. Each path goes through ViewDataBinding, using
 * DataBindingUtil's default component unless the caller passes one. The constructor only stores
 * the views it is handed, and every view field is final, so these references stay fixed for the
 * binding's life. The model is stored in mViewModel and read back through getViewModel.
 */
package de.velmerix.passworddepot;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

import de.velmerix.passworddepot.viewModel.LicenseGeneralTabViewModel;
import de.velmerix.passworddepot.views.UserInteractionAutoCompleteTextView;
import de.velmerix.passworddepot.views.UserInteractionTextInputEditText;

/**
 * Abstract, so callers obtain instances only through the static inflate and bind methods, each of
 * which casts the result that ViewDataBinding returns for this layout.
 */
public abstract class GeneralLicenseBinding extends ViewDataBinding {
  @NonNull
  public final TextInputLayout additionalKeyContainer;

  @NonNull
  public final UserInteractionTextInputEditText additionalKeyInput;

  @NonNull
  public final MaterialButton buttonOpenSite;

  @NonNull
  public final RelativeLayout categoryContainer;

  /**
   * The category field is an auto-complete view, unlike the plain edit texts used for the other
   * inputs, and it sits inside categoryInputContainer.
   */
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
  public final TextInputLayout emailContainer;

  @NonNull
  public final UserInteractionTextInputEditText emailInput;

  /**
   * The expiry date input and expireSwitch are separate fields. Nothing in this class links them,
   * so any coupling between the switch and the date is handled by whoever uses the binding.
   */
  @NonNull
  public final UserInteractionTextInputEditText expireDateInput;

  @NonNull
  public final SwitchCompat expireSwitch;

  @NonNull
  public final RelativeLayout expiresDateContainer;

  @NonNull
  public final ImageView folderIcon;

  @NonNull
  public final TextInputLayout licenseContainer;

  @NonNull
  public final UserInteractionTextInputEditText licenseInput;

  @NonNull
  public final TextInputLayout orderContainer;

  @NonNull
  public final UserInteractionTextInputEditText orderInput;

  @NonNull
  public final TextInputLayout passwordContainer;

  @NonNull
  public final UserInteractionTextInputEditText passwordInput;

  @NonNull
  public final TextInputLayout productContainer;

  @NonNull
  public final UserInteractionTextInputEditText productInput;

  @NonNull
  public final RelativeLayout purchaseDateContainer;

  @NonNull
  public final UserInteractionTextInputEditText purchaseDateInput;

  @NonNull
  public final SwitchCompat purchaseSwitch;

  @NonNull
  public final TextInputLayout registeredNameContainer;

  @NonNull
  public final UserInteractionTextInputEditText registeredNameInput;

  @NonNull
  public final RelativeLayout urlContainer;

  @NonNull
  public final UserInteractionTextInputEditText urlInput;

  @NonNull
  public final TextInputLayout usernameContainer;

  @NonNull
  public final UserInteractionTextInputEditText usernameInput;

  @NonNull
  public final TextInputLayout versionContainer;

  @NonNull
  public final UserInteractionTextInputEditText versionInput;

  @Bindable
  protected LicenseGeneralTabViewModel mViewModel;

  /**
   * The view arguments are assigned one-to-one to the fields of the same name. A caller must
   * therefore pass them in exactly this order, or views end up stored under the wrong field, since
   * several arguments share the same type and the compiler cannot catch a swap.
   */
  protected GeneralLicenseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextInputLayout additionalKeyContainer, UserInteractionTextInputEditText additionalKeyInput,
      MaterialButton buttonOpenSite, RelativeLayout categoryContainer,
      UserInteractionAutoCompleteTextView categoryInput, TextInputLayout categoryInputContainer,
      TextInputLayout commentsContainer, UserInteractionTextInputEditText commentsInput,
      RelativeLayout descriptionContainer, UserInteractionTextInputEditText descriptionInput,
      TextInputLayout descriptionInputContainer, TextInputLayout emailContainer,
      UserInteractionTextInputEditText emailInput, UserInteractionTextInputEditText expireDateInput,
      SwitchCompat expireSwitch, RelativeLayout expiresDateContainer, ImageView folderIcon,
      TextInputLayout licenseContainer, UserInteractionTextInputEditText licenseInput,
      TextInputLayout orderContainer, UserInteractionTextInputEditText orderInput,
      TextInputLayout passwordContainer, UserInteractionTextInputEditText passwordInput,
      TextInputLayout productContainer, UserInteractionTextInputEditText productInput,
      RelativeLayout purchaseDateContainer, UserInteractionTextInputEditText purchaseDateInput,
      SwitchCompat purchaseSwitch, TextInputLayout registeredNameContainer,
      UserInteractionTextInputEditText registeredNameInput, RelativeLayout urlContainer,
      UserInteractionTextInputEditText urlInput, TextInputLayout usernameContainer,
      UserInteractionTextInputEditText usernameInput, TextInputLayout versionContainer,
      UserInteractionTextInputEditText versionInput) {
    // Java requires the super call first. It hands the component, the root view and the local
    // field count to ViewDataBinding before any view field is set.
    super(_bindingComponent, _root, _localFieldCount);
    this.additionalKeyContainer = additionalKeyContainer;
    this.additionalKeyInput = additionalKeyInput;
    this.buttonOpenSite = buttonOpenSite;
    this.categoryContainer = categoryContainer;
    this.categoryInput = categoryInput;
    this.categoryInputContainer = categoryInputContainer;
    this.commentsContainer = commentsContainer;
    this.commentsInput = commentsInput;
    this.descriptionContainer = descriptionContainer;
    this.descriptionInput = descriptionInput;
    this.descriptionInputContainer = descriptionInputContainer;
    this.emailContainer = emailContainer;
    this.emailInput = emailInput;
    this.expireDateInput = expireDateInput;
    this.expireSwitch = expireSwitch;
    this.expiresDateContainer = expiresDateContainer;
    this.folderIcon = folderIcon;
    this.licenseContainer = licenseContainer;
    this.licenseInput = licenseInput;
    this.orderContainer = orderContainer;
    this.orderInput = orderInput;
    this.passwordContainer = passwordContainer;
    this.passwordInput = passwordInput;
    this.productContainer = productContainer;
    this.productInput = productInput;
    this.purchaseDateContainer = purchaseDateContainer;
    this.purchaseDateInput = purchaseDateInput;
    this.purchaseSwitch = purchaseSwitch;
    this.registeredNameContainer = registeredNameContainer;
    this.registeredNameInput = registeredNameInput;
    this.urlContainer = urlContainer;
    this.urlInput = urlInput;
    this.usernameContainer = usernameContainer;
    this.usernameInput = usernameInput;
    this.versionContainer = versionContainer;
    this.versionInput = versionInput;
  }

  /**
   * Declared abstract, so a concrete subclass decides how the model reaches the views. The
   * annotation allows null.
   */
  public abstract void setViewModel(@Nullable LicenseGeneralTabViewModel viewModel);

  @Nullable
  public LicenseGeneralTabViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Fills in DataBindingUtil's default component and delegates to the four-argument overload.
   */
  @NonNull
  public static GeneralLicenseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GeneralLicenseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout into root when attachToRoot is true, and otherwise only
    // uses root for layout parameters. The cast assumes that layout maps to this binding class.
    return (GeneralLicenseBinding)ViewDataBinding.<GeneralLicenseBinding>inflateInternal(inflater, R.layout.fragment_create_license_general, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so it delegates with the default component.
   */
  @NonNull
  public static GeneralLicenseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GeneralLicenseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false means the inflated view is neither attached to a parent
    // nor given layout parameters from one. The caller must add it to a hierarchy itself.
    return (GeneralLicenseBinding)ViewDataBinding.<GeneralLicenseBinding>inflateInternal(inflater, R.layout.fragment_create_license_general, null, false, component);
  }

  /**
   * Wraps a view that has already been inflated, using the default component.
   */
  public static GeneralLicenseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GeneralLicenseBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells ViewDataBinding which binding to build for the view. The cast only holds
    // if the view came from fragment_create_license_general.
    return (GeneralLicenseBinding)bind(component, view, R.layout.fragment_create_license_general);
  }
}
