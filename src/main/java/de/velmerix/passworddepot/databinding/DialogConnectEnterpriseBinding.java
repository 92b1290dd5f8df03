/*
 * Gives typed, non-null references to the views of the enterprise connection dialog layout, so
 * callers do not have to look each one up. A caller either inflates the layout with one of the
 * inflate methods or hands an inflated tree to bind. bind looks up every required child by
 * resource ID in a fixed order and builds the instance through the private constructor. The first
 * view it cannot find ends the lookup with an exception naming that view, so an instance exists
 * only when all views were found. getRoot returns the top ScrollView, and instances hold no state
 * beyond these references.
 */
package de.velmerix.passworddepot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

import de.velmerix.passworddepot.R;
import de.velmerix.passworddepot.views.UserInteractionAutoCompleteTextView;
import de.velmerix.passworddepot.views.UserInteractionTextInputEditText;

/**
 * Each public field is final and set once in the constructor, so a binding keeps pointing at the
 * same view tree for its whole life; to bind a new tree, make a new binding.
 */
public final class DialogConnectEnterpriseBinding implements ViewBinding {
  /**
   * Top of the bound tree, kept as a ScrollView because bind casts the view it was given to that
   * type before building the instance.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final RelativeLayout authMethodsContainer;

  @NonNull
  public final RelativeLayout azureAuthMethodContainer;

  @NonNull
  public final MaterialButton azureClearButton;

  @NonNull
  public final MaterialButton azureConnectButton;

  @NonNull
  public final RelativeLayout azureConnectedControls;

  @NonNull
  public final RelativeLayout azureLoadingControls;

  @NonNull
  public final TextInputLayout azureNameContainer;

  /**
   * Typed as the project's UserInteractionTextInputEditText rather than a plain EditText, so
   * callers can use that class's own members without casting.
   */
  @NonNull
  public final UserInteractionTextInputEditText azureNameNoInput;

  @NonNull
  public final RelativeLayout azureNotConnectedControls;

  @NonNull
  public final RelativeLayout contentContainer;

  @NonNull
  public final RelativeLayout defaultAuthMethodContainer;

  /**
   * The only field typed as a plain TextView; bind gets its type from this declaration, so the
   * layout must put a TextView or a subclass under this ID.
   */
  @NonNull
  public final TextView deprecatedServerLabel;

  @NonNull
  public final MaterialButton fingerprintButton;

  @NonNull
  public final RelativeLayout fingerprintContainer;

  @NonNull
  public final UserInteractionTextInputEditText hostInput;

  @NonNull
  public final TextInputLayout hostInputContainer;

  @NonNull
  public final MaterialButton oidcClearButton;

  @NonNull
  public final MaterialButton oidcConnectButton;

  @NonNull
  public final RelativeLayout oidcConnectedControls;

  @NonNull
  public final RelativeLayout oidcLoadingControls;

  @NonNull
  public final TextInputLayout oidcNameContainer;

  @NonNull
  public final UserInteractionTextInputEditText oidcNameNoInput;

  @NonNull
  public final RelativeLayout oidcNotConnectedControls;

  @NonNull
  public final RelativeLayout oidcProviderContainer;

  /**
   * Like the other UserInteractionAutoCompleteTextView fields, its type is fixed here, and the
   * view under this ID in the layout has to match it, or the assignment in bind fails with a
   * ClassCastException instead of a missing-view error.
   */
  @NonNull
  public final UserInteractionAutoCompleteTextView oidcProviderInput;

  @NonNull
  public final MaterialButton oidcRefreshButton;

  @NonNull
  public final RelativeLayout oidcUrlContainer;

  @NonNull
  public final MaterialButton oidcUrlHelpButton;

  @NonNull
  public final UserInteractionAutoCompleteTextView oidcUrlInput;

  @NonNull
  public final TextInputLayout oidcUrlInputContainer;

  @NonNull
  public final RelativeLayout openidAuthMethodContainer;

  @NonNull
  public final UserInteractionTextInputEditText passwordInput;

  @NonNull
  public final TextInputLayout passwordInputContainer;

  @NonNull
  public final UserInteractionTextInputEditText portInput;

  @NonNull
  public final TextInputLayout portInputContainer;

  @NonNull
  public final RelativeLayout serverAddressContainer;

  @NonNull
  public final TextInputLayout serverAuthContainer;

  @NonNull
  public final UserInteractionAutoCompleteTextView serverAuthInput;

  @NonNull
  public final TextInputLayout serverVersionContainer;

  @NonNull
  public final UserInteractionAutoCompleteTextView serverVersionInput;

  @NonNull
  public final UserInteractionTextInputEditText usernameInput;

  @NonNull
  public final TextInputLayout usernameInputContainer;

  /**
   * Private, so bind is the only way to create an instance, and the inflate methods go through it.
   * Many parameters share a type, such as RelativeLayout, MaterialButton and TextInputLayout, so
   * passing two of them in swapped order would still compile but wire the wrong views. The
   * argument list in bind must follow this order exactly.
   */
  private DialogConnectEnterpriseBinding(
      @NonNull ScrollView rootView,
      @NonNull RelativeLayout authMethodsContainer,
      @NonNull RelativeLayout azureAuthMethodContainer,
      @NonNull MaterialButton azureClearButton,
      @NonNull MaterialButton azureConnectButton,
      @NonNull RelativeLayout azureConnectedControls,
      @NonNull RelativeLayout azureLoadingControls,
      @NonNull TextInputLayout azureNameContainer,
      @NonNull UserInteractionTextInputEditText azureNameNoInput,
      @NonNull RelativeLayout azureNotConnectedControls,
      @NonNull RelativeLayout contentContainer,
      @NonNull RelativeLayout defaultAuthMethodContainer,
      @NonNull TextView deprecatedServerLabel,
      @NonNull MaterialButton fingerprintButton,
      @NonNull RelativeLayout fingerprintContainer,
      @NonNull UserInteractionTextInputEditText hostInput,
      @NonNull TextInputLayout hostInputContainer,
      @NonNull MaterialButton oidcClearButton,
      @NonNull MaterialButton oidcConnectButton,
      @NonNull RelativeLayout oidcConnectedControls,
      @NonNull RelativeLayout oidcLoadingControls,
      @NonNull TextInputLayout oidcNameContainer,
      @NonNull UserInteractionTextInputEditText oidcNameNoInput,
      @NonNull RelativeLayout oidcNotConnectedControls,
      @NonNull RelativeLayout oidcProviderContainer,
      @NonNull UserInteractionAutoCompleteTextView oidcProviderInput,
      @NonNull MaterialButton oidcRefreshButton,
      @NonNull RelativeLayout oidcUrlContainer,
      @NonNull MaterialButton oidcUrlHelpButton,
      @NonNull UserInteractionAutoCompleteTextView oidcUrlInput,
      @NonNull TextInputLayout oidcUrlInputContainer,
      @NonNull RelativeLayout openidAuthMethodContainer,
      @NonNull UserInteractionTextInputEditText passwordInput,
      @NonNull TextInputLayout passwordInputContainer,
      @NonNull UserInteractionTextInputEditText portInput,
      @NonNull TextInputLayout portInputContainer,
      @NonNull RelativeLayout serverAddressContainer,
      @NonNull TextInputLayout serverAuthContainer,
      @NonNull UserInteractionAutoCompleteTextView serverAuthInput,
      @NonNull TextInputLayout serverVersionContainer,
      @NonNull UserInteractionAutoCompleteTextView serverVersionInput,
      @NonNull UserInteractionTextInputEditText usernameInput,
      @NonNull TextInputLayout usernameInputContainer) {
    // Plain assignments with no null checks here; the non-null promise on every field rests on
    // bind having checked each lookup first.
    this.rootView = rootView;
    this.authMethodsContainer = authMethodsContainer;
    this.azureAuthMethodContainer = azureAuthMethodContainer;
    this.azureClearButton = azureClearButton;
    this.azureConnectButton = azureConnectButton;
    this.azureConnectedControls = azureConnectedControls;
    this.azureLoadingControls = azureLoadingControls;
    this.azureNameContainer = azureNameContainer;
    this.azureNameNoInput = azureNameNoInput;
    this.azureNotConnectedControls = azureNotConnectedControls;
    this.contentContainer = contentContainer;
    this.defaultAuthMethodContainer = defaultAuthMethodContainer;
    this.deprecatedServerLabel = deprecatedServerLabel;
    this.fingerprintButton = fingerprintButton;
    this.fingerprintContainer = fingerprintContainer;
    this.hostInput = hostInput;
    this.hostInputContainer = hostInputContainer;
    this.oidcClearButton = oidcClearButton;
    this.oidcConnectButton = oidcConnectButton;
    this.oidcConnectedControls = oidcConnectedControls;
    this.oidcLoadingControls = oidcLoadingControls;
    this.oidcNameContainer = oidcNameContainer;
    this.oidcNameNoInput = oidcNameNoInput;
    this.oidcNotConnectedControls = oidcNotConnectedControls;
    this.oidcProviderContainer = oidcProviderContainer;
    this.oidcProviderInput = oidcProviderInput;
    this.oidcRefreshButton = oidcRefreshButton;
    this.oidcUrlContainer = oidcUrlContainer;
    this.oidcUrlHelpButton = oidcUrlHelpButton;
    this.oidcUrlInput = oidcUrlInput;
    this.oidcUrlInputContainer = oidcUrlInputContainer;
    this.openidAuthMethodContainer = openidAuthMethodContainer;
    this.passwordInput = passwordInput;
    this.passwordInputContainer = passwordInputContainer;
    this.portInput = portInput;
    this.portInputContainer = portInputContainer;
    this.serverAddressContainer = serverAddressContainer;
    this.serverAuthContainer = serverAuthContainer;
    this.serverAuthInput = serverAuthInput;
    this.serverVersionContainer = serverVersionContainer;
    this.serverVersionInput = serverVersionInput;
    this.usernameInput = usernameInput;
    this.usernameInputContainer = usernameInputContainer;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Returns the stored ScrollView itself, which callers use as the dialog's content view; it is
    // the same object bind received.
    return rootView;
  }

  @NonNull
  public static DialogConnectEnterpriseBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the new tree is attached nowhere, and the layout's root gets no
    // layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConnectEnterpriseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater and attaches by hand just below. Passing parent still
    // lets the inflater build layout params for the root from it, while bind is given the layout
    // root itself rather than the parent that inflate(…, true) would return.
    View root = inflater.inflate(R.layout.dialog_connect_enterprise, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Attaching happens before binding, so if a view is missing, the tree is already in parent
    // when bind throws.
    return bind(root);
  }

  /**
   * The given view must be a ScrollView whose tree holds every listed ID. A wrong root type gets
   * through all the lookups and fails only at the cast in the final return, with a
   * ClassCastException.
   */
  @NonNull
  public static DialogConnectEnterpriseBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block and overwritten before each lookup, so after a break it
    // still holds the ID that failed, which the message below reports.
    int id;
    // Each failed lookup breaks out of this block, which skips the return at its end and drops
    // control to the exception after it; no partly built binding can escape.
    missingId: {
      id = R.id.auth_methods_container;
      // findChildViewById returns null when no view under rootView has this ID. Its generic return
      // type takes the type of the variable, so a view of a different class under this ID fails
      // with a ClassCastException rather than as a missing view.
      RelativeLayout authMethodsContainer = ViewBindings.findChildViewById(rootView, id);
      if (authMethodsContainer == null) {
        break missingId;
      }

      // Lookups run in alphabetical order of ID name, from auth_methods_container to
      // username_input_container. If several views are missing, only the first one in that order
      // is reported. For example, with both host_input and username_input absent, the message
      // names host_input.
      id = R.id.azure_auth_method_container;
      RelativeLayout azureAuthMethodContainer = ViewBindings.findChildViewById(rootView, id);
      if (azureAuthMethodContainer == null) {
        break missingId;
      }

      id = R.id.azure_clear_button;
      MaterialButton azureClearButton = ViewBindings.findChildViewById(rootView, id);
      if (azureClearButton == null) {
        break missingId;
      }

      id = R.id.azure_connect_button;
      MaterialButton azureConnectButton = ViewBindings.findChildViewById(rootView, id);
      if (azureConnectButton == null) {
        break missingId;
      }

      id = R.id.azure_connected_controls;
      RelativeLayout azureConnectedControls = ViewBindings.findChildViewById(rootView, id);
      if (azureConnectedControls == null) {
        break missingId;
      }

      id = R.id.azure_loading_controls;
      RelativeLayout azureLoadingControls = ViewBindings.findChildViewById(rootView, id);
      if (azureLoadingControls == null) {
        break missingId;
      }

      id = R.id.azure_name_container;
      TextInputLayout azureNameContainer = ViewBindings.findChildViewById(rootView, id);
      if (azureNameContainer == null) {
        break missingId;
      }

      // The ID azure_name_no_input maps to the field azureNameNoInput by the usual underscore to
      // camel case rule; renaming the ID in the layout means changing this lookup and the field to
      // match.
      id = R.id.azure_name_no_input;
      UserInteractionTextInputEditText azureNameNoInput = ViewBindings.findChildViewById(rootView, id);
      if (azureNameNoInput == null) {
        break missingId;
      }

      id = R.id.azure_not_connected_controls;
      RelativeLayout azureNotConnectedControls = ViewBindings.findChildViewById(rootView, id);
      if (azureNotConnectedControls == null) {
        break missingId;
      }

      id = R.id.content_container;
      RelativeLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.default_auth_method_container;
      RelativeLayout defaultAuthMethodContainer = ViewBindings.findChildViewById(rootView, id);
      if (defaultAuthMethodContainer == null) {
        break missingId;
      }

      // Checked like every other entry; this class has no optional views, so even a label the
      // dialog might hide must still be in the layout.
      id = R.id.deprecated_server_label;
      TextView deprecatedServerLabel = ViewBindings.findChildViewById(rootView, id);
      if (deprecatedServerLabel == null) {
        break missingId;
      }

      id = R.id.fingerprint_button;
      MaterialButton fingerprintButton = ViewBindings.findChildViewById(rootView, id);
      if (fingerprintButton == null) {
        break missingId;
      }

      id = R.id.fingerprint_container;
      RelativeLayout fingerprintContainer = ViewBindings.findChildViewById(rootView, id);
      if (fingerprintContainer == null) {
        break missingId;
      }

      id = R.id.host_input;
      UserInteractionTextInputEditText hostInput = ViewBindings.findChildViewById(rootView, id);
      if (hostInput == null) {
        break missingId;
      }

      id = R.id.host_input_container;
      TextInputLayout hostInputContainer = ViewBindings.findChildViewById(rootView, id);
      if (hostInputContainer == null) {
        break missingId;
      }

      // Although its controls mirror the azure_ group, the oidc_ group is looked up on its own,
      // and each of its IDs has to be present separately.
      id = R.id.oidc_clear_button;
      MaterialButton oidcClearButton = ViewBindings.findChildViewById(rootView, id);
      if (oidcClearButton == null) {
        break missingId;
      }

      id = R.id.oidc_connect_button;
      MaterialButton oidcConnectButton = ViewBindings.findChildViewById(rootView, id);
      if (oidcConnectButton == null) {
        break missingId;
      }

      id = R.id.oidc_connected_controls;
      RelativeLayout oidcConnectedControls = ViewBindings.findChildViewById(rootView, id);
      if (oidcConnectedControls == null) {
        break missingId;
      }

      id = R.id.oidc_loading_controls;
      RelativeLayout oidcLoadingControls = ViewBindings.findChildViewById(rootView, id);
      if (oidcLoadingControls == null) {
        break missingId;
      }

      id = R.id.oidc_name_container;
      TextInputLayout oidcNameContainer = ViewBindings.findChildViewById(rootView, id);
      if (oidcNameContainer == null) {
        break missingId;
      }

      id = R.id.oidc_name_no_input;
      UserInteractionTextInputEditText oidcNameNoInput = ViewBindings.findChildViewById(rootView, id);
      if (oidcNameNoInput == null) {
        break missingId;
      }

      id = R.id.oidc_not_connected_controls;
      RelativeLayout oidcNotConnectedControls = ViewBindings.findChildViewById(rootView, id);
      if (oidcNotConnectedControls == null) {
        break missingId;
      }

      id = R.id.oidc_provider_container;
      RelativeLayout oidcProviderContainer = ViewBindings.findChildViewById(rootView, id);
      if (oidcProviderContainer == null) {
        break missingId;
      }

      // The provider and URL inputs are auto-complete views, like server_auth_input and
      // server_version_input, so each is bound with that subclass.
      id = R.id.oidc_provider_input;
      UserInteractionAutoCompleteTextView oidcProviderInput = ViewBindings.findChildViewById(rootView, id);
      if (oidcProviderInput == null) {
        break missingId;
      }

      id = R.id.oidc_refresh_button;
      MaterialButton oidcRefreshButton = ViewBindings.findChildViewById(rootView, id);
      if (oidcRefreshButton == null) {
        break missingId;
      }

      id = R.id.oidc_url_container;
      RelativeLayout oidcUrlContainer = ViewBindings.findChildViewById(rootView, id);
      if (oidcUrlContainer == null) {
        break missingId;
      }

      id = R.id.oidc_url_help_button;
      MaterialButton oidcUrlHelpButton = ViewBindings.findChildViewById(rootView, id);
      if (oidcUrlHelpButton == null) {
        break missingId;
      }

      id = R.id.oidc_url_input;
      UserInteractionAutoCompleteTextView oidcUrlInput = ViewBindings.findChildViewById(rootView, id);
      if (oidcUrlInput == null) {
        break missingId;
      }

      id = R.id.oidc_url_input_container;
      TextInputLayout oidcUrlInputContainer = ViewBindings.findChildViewById(rootView, id);
      if (oidcUrlInputContainer == null) {
        break missingId;
      }

      id = R.id.openid_auth_method_container;
      RelativeLayout openidAuthMethodContainer = ViewBindings.findChildViewById(rootView, id);
      if (openidAuthMethodContainer == null) {
        break missingId;
      }

      // Walk-through for a missing view here: id was just set to R.id.password_input, the lookup
      // returns null, control breaks out of the block, and the exception reports password_input,
      // while every earlier lookup has already passed.
      id = R.id.password_input;
      UserInteractionTextInputEditText passwordInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      id = R.id.password_input_container;
      TextInputLayout passwordInputContainer = ViewBindings.findChildViewById(rootView, id);
      if (passwordInputContainer == null) {
        break missingId;
      }

      id = R.id.port_input;
      UserInteractionTextInputEditText portInput = ViewBindings.findChildViewById(rootView, id);
      if (portInput == null) {
        break missingId;
      }

      id = R.id.port_input_container;
      TextInputLayout portInputContainer = ViewBindings.findChildViewById(rootView, id);
      if (portInputContainer == null) {
        break missingId;
      }

      // The server_ IDs come after port_ and before username_ in the check order because their
      // names sort there, not because of where they sit on screen.
      id = R.id.server_address_container;
      RelativeLayout serverAddressContainer = ViewBindings.findChildViewById(rootView, id);
      if (serverAddressContainer == null) {
        break missingId;
      }

      id = R.id.server_auth_container;
      TextInputLayout serverAuthContainer = ViewBindings.findChildViewById(rootView, id);
      if (serverAuthContainer == null) {
        break missingId;
      }

      id = R.id.server_auth_input;
      UserInteractionAutoCompleteTextView serverAuthInput = ViewBindings.findChildViewById(rootView, id);
      if (serverAuthInput == null) {
        break missingId;
      }

      id = R.id.server_version_container;
      TextInputLayout serverVersionContainer = ViewBindings.findChildViewById(rootView, id);
      if (serverVersionContainer == null) {
        break missingId;
      }

      id = R.id.server_version_input;
      UserInteractionAutoCompleteTextView serverVersionInput = ViewBindings.findChildViewById(rootView, id);
      if (serverVersionInput == null) {
        break missingId;
      }

      id = R.id.username_input;
      UserInteractionTextInputEditText usernameInput = ViewBindings.findChildViewById(rootView, id);
      if (usernameInput == null) {
        break missingId;
      }

      // Last lookup. Getting past this check means all required views were found, and the return
      // below is reached.
      id = R.id.username_input_container;
      TextInputLayout usernameInputContainer = ViewBindings.findChildViewById(rootView, id);
      if (usernameInputContainer == null) {
        break missingId;
      }

      // rootView is cast here, after all lookups. The argument order must match the constructor's
      // parameter order one for one, because several neighbouring arguments share a type.
      return new DialogConnectEnterpriseBinding((ScrollView) rootView, authMethodsContainer,
          azureAuthMethodContainer, azureClearButton, azureConnectButton, azureConnectedControls,
          azureLoadingControls, azureNameContainer, azureNameNoInput, azureNotConnectedControls,
          contentContainer, defaultAuthMethodContainer, deprecatedServerLabel, fingerprintButton,
          fingerprintContainer, hostInput, hostInputContainer, oidcClearButton, oidcConnectButton,
          oidcConnectedControls, oidcLoadingControls, oidcNameContainer, oidcNameNoInput,
          oidcNotConnectedControls, oidcProviderContainer, oidcProviderInput, oidcRefreshButton,
          oidcUrlContainer, oidcUrlHelpButton, oidcUrlInput, oidcUrlInputContainer,
          openidAuthMethodContainer, passwordInput, passwordInputContainer, portInput,
          portInputContainer, serverAddressContainer, serverAuthContainer, serverAuthInput,
          serverVersionContainer, serverVersionInput, usernameInput, usernameInputContainer);
    }
    // Turns the failing numeric ID into its full resource name, in the form package:id/entry, for
    // example ending in id/password_input, so the message names the view in layout terms. It only
    // runs after a break, so id is always the ID that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException with the resource name, so a layout without a required view
    // fails here when bound, not later when a field is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
