/*
 * Declares typed references to the views of the fragment_create_certificate layout plus a
 * CertificateGeneralTabViewModel slot, and provides static inflate and bind entry points for that
 * layout. The static methods give the layout id to the data binding library, which builds a
 * concrete subclass. That subclass sends each found view through the protected constructor and
 * implements setViewModel, which fills mViewModel for getViewModel to return. The views cover
 * category, importance, description, password, comments, tags, expiry and public and private key
 * inputs, along with buttons to select or save each key.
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

import de.velmerix.passworddepot.viewModel.CertificateGeneralTabViewModel;
import de.velmerix.passworddepot.views.UserInteractionAutoCompleteTextView;
import de.velmerix.passworddepot.views.UserInteractionTextInputEditText;

public abstract class CertificateBinding extends ViewDataBinding {
  /**
   * Key buttons come in select and save pairs for the private and the public key; like every view
   * field they are final and set once by the constructor.
   */
  @NonNull
  public final MaterialButton buttonPrivateKeySave;

  @NonNull
  public final MaterialButton buttonPrivateKeySelect;

  @NonNull
  public final MaterialButton buttonPublicKeySave;

  @NonNull
  public final MaterialButton buttonPublicKeySelect;

  /**
   * Category and importance use auto-complete views, while most other inputs are text edit views;
   * most inputs have a matching container or layout field beside them.
   */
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

  /**
   * Expiry spans a switch, the date input and expiresDateContainer; the field names use both
   * expire and expires, so they must be spelled exactly as declared.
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
  public final TextInputLayout importanceContainer;

  @NonNull
  public final UserInteractionAutoCompleteTextView importanceInput;

  @NonNull
  public final TextInputLayout passwordContainer;

  @NonNull
  public final UserInteractionTextInputEditText passwordInput;

  @NonNull
  public final RelativeLayout privateKeyContainer;

  @NonNull
  public final UserInteractionTextInputEditText privateKeyInput;

  @NonNull
  public final TextInputLayout privateKeyInputLayout;

  @NonNull
  public final RelativeLayout publicKeyContainer;

  @NonNull
  public final UserInteractionTextInputEditText publicKeyInput;

  @NonNull
  public final TextInputLayout publicKeyInputLayout;

  @NonNull
  public final TextInputLayout tagsContainer;

  @NonNull
  public final UserInteractionTextInputEditText tagsInput;

  /**
   * Null until the subclass's setViewModel stores a model; getViewModel returns this field
   * directly.
   */
  @Bindable
  protected CertificateGeneralTabViewModel mViewModel;

  /**
   * Parameters follow the same alphabetical order as the fields; because many share a type,
   * swapping two would still compile but attach the wrong view.
   */
  protected CertificateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton buttonPrivateKeySave, MaterialButton buttonPrivateKeySelect,
      MaterialButton buttonPublicKeySave, MaterialButton buttonPublicKeySelect,
      RelativeLayout categoryContainer, UserInteractionAutoCompleteTextView categoryInput,
      TextInputLayout categoryInputContainer, TextInputLayout commentsContainer,
      UserInteractionTextInputEditText commentsInput, RelativeLayout descriptionContainer,
      UserInteractionTextInputEditText descriptionInput,
      TextInputLayout descriptionInputContainer,
      UserInteractionTextInputEditText expireDateInput, SwitchCompat expireSwitch,
      RelativeLayout expiresDateContainer, ImageView folderIcon,
      TextInputLayout importanceContainer, UserInteractionAutoCompleteTextView importanceInput,
      TextInputLayout passwordContainer, UserInteractionTextInputEditText passwordInput,
      RelativeLayout privateKeyContainer, UserInteractionTextInputEditText privateKeyInput,
      TextInputLayout privateKeyInputLayout, RelativeLayout publicKeyContainer,
      UserInteractionTextInputEditText publicKeyInput, TextInputLayout publicKeyInputLayout,
      TextInputLayout tagsContainer, UserInteractionTextInputEditText tagsInput) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonPrivateKeySave = buttonPrivateKeySave;
    this.buttonPrivateKeySelect = buttonPrivateKeySelect;
    this.buttonPublicKeySave = buttonPublicKeySave;
    this.buttonPublicKeySelect = buttonPublicKeySelect;
    this.categoryContainer = categoryContainer;
    this.categoryInput = categoryInput;
    this.categoryInputContainer = categoryInputContainer;
    this.commentsContainer = commentsContainer;
    this.commentsInput = commentsInput;
    this.descriptionContainer = descriptionContainer;
    this.descriptionInput = descriptionInput;
    this.descriptionInputContainer = descriptionInputContainer;
    this.expireDateInput = expireDateInput;
    this.expireSwitch = expireSwitch;
    this.expiresDateContainer = expiresDateContainer;
    this.folderIcon = folderIcon;
    this.importanceContainer = importanceContainer;
    this.importanceInput = importanceInput;
    this.passwordContainer = passwordContainer;
    this.passwordInput = passwordInput;
    this.privateKeyContainer = privateKeyContainer;
    this.privateKeyInput = privateKeyInput;
    this.privateKeyInputLayout = privateKeyInputLayout;
    this.publicKeyContainer = publicKeyContainer;
    this.publicKeyInput = publicKeyInput;
    this.publicKeyInputLayout = publicKeyInputLayout;
    this.tagsContainer = tagsContainer;
    this.tagsInput = tagsInput;
  }

  public abstract void setViewModel(@Nullable CertificateGeneralTabViewModel viewModel);

  @Nullable
  public CertificateGeneralTabViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Passes DataBindingUtil's default component; root and attachToRoot keep their LayoutInflater
   * meaning, so with attachToRoot false the root only supplies layout parameters.
   */
  @NonNull
  public static CertificateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overload that forwards the given component unchanged.
   */
  @Deprecated
  @NonNull
  public static CertificateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CertificateBinding>inflateInternal(inflater, R.layout.fragment_create_certificate, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the caller must attach the returned root view.
   */
  @NonNull
  public static CertificateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CertificateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CertificateBinding>inflateInternal(inflater, R.layout.fragment_create_certificate, null, false, component);
  }

  /**
   * Wraps a view tree already inflated from fragment_create_certificate, casting the library
   * result to this type.
   */
  public static CertificateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CertificateBinding bind(@NonNull View view, @Nullable Object component) {
    return (CertificateBinding)bind(component, view, R.layout.fragment_create_certificate);
  }
}
