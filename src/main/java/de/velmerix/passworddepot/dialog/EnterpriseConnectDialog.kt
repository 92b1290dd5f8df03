/*
 * Collects the connection settings for an enterprise server and hands them to okListener as
 * EnterpriseCredentials. createDialog puts the initial values into arguments and keeps the
 * callbacks and requester in fields. onCreateDialog inflates the layout, applies the arguments
 * through syncServerVersion and starts a silent OneDrive connect. syncServerAuthMethod shows one
 * of three sign-in panels: username and password, Azure through OneDrive storage, or OpenID
 * Connect through OpenIdClient. The settings getter rebuilds credentials from the inputs and the
 * shared sign-in state on each read. The OK button checks those credentials for the chosen mode
 * before dismissing, and the fingerprint button can finish instead by using a stored biometric
 * record.
 */
package de.velmerix.passworddepot.dialog

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.transition.TransitionManager
import android.view.LayoutInflater
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import de.velmerix.passworddepot.R
import de.velmerix.passworddepot.databinding.DialogConnectEnterpriseBinding
import de.velmerix.passworddepot.managers.biometry.BiometryManager
import de.velmerix.passworddepot.model.helper.ParseHelper
import de.velmerix.passworddepot.network.enterprise.oidc.OIDCUserInfo
import de.velmerix.passworddepot.network.enterprise.oidc.OpenIdClient
import de.velmerix.passworddepot.network.enterprise.oidc.ProviderOIDC
import de.velmerix.passworddepot.network.enterprise.protocol.ProtocolHelper
import de.velmerix.passworddepot.network.enterprise.protocol.ProtocolVersion
import de.velmerix.passworddepot.storage.FileLocation
import de.velmerix.passworddepot.storage.IDataRequester
import de.velmerix.passworddepot.storage.StorageManager
import de.velmerix.passworddepot.storage.remote.impl.enterprise.EnterpriseCredentials
import de.velmerix.passworddepot.storage.remote.impl.enterprise.EnterpriseStorage
import de.velmerix.passworddepot.storage.remote.impl.onedrive.OneDriveStorage
import de.velmerix.passworddepot.utils.AnimationHelper
import de.velmerix.passworddepot.utils.ResourcesHelper
import de.velmerix.passworddepot.utils.UIElementsHelper
import de.velmerix.passworddepot.utils.WebHelper

/**
 * Build instances through createDialog, which sets the lateinit requester and listeners; the
 * arguments carry only the initial field values.
 */
class EnterpriseConnectDialog : DialogFragment() {

    companion object {

        /**
         * Argument keys. The version and auth method are stored as enum ordinals and read back
         * with values()[ordinal], so reordering either enum changes what the arguments restore.
         */
        private const val KEY_SERVER_NAME =             "enterprise_name"
        private const val KEY_SERVER_PORT =             "enterprise_port"
        private const val KEY_USER_NAME =               "enterprise_user_name"
        private const val KEY_SERVER_VERSION =          "enterprise_server_version"
        private const val KEY_SERVER_AUTH_METHOD =      "enterprise_server_auth_method"

        fun createDialog(
            connectSettings: EnterpriseCredentials,
            requester: IDataRequester,
            okListener: (EnterpriseCredentials) -> Unit,
            cancelListener: () -> Unit
        ): EnterpriseConnectDialog {
            val dialog = EnterpriseConnectDialog()
                dialog.requester = requester
                dialog.okListener = okListener
                dialog.cancelListener = cancelListener
                // Back presses and outside touches do not close the dialog. It ends only through
                // OK, the fingerprint path, or Cancel, and Cancel calls cancelListener.
                dialog.isCancelable = false

            val args = Bundle()
                args.putString(KEY_SERVER_NAME, connectSettings.host)
                args.putInt(KEY_SERVER_PORT, connectSettings.port)
                args.putString(KEY_USER_NAME, connectSettings.userName)
                args.putInt(KEY_SERVER_VERSION, connectSettings.protocol.ordinal)
                args.putInt(KEY_SERVER_AUTH_METHOD, connectSettings.authMethod.ordinal)
                dialog.arguments = args
            return dialog
        }

    }

    private var _binding: DialogConnectEnterpriseBinding? = null
    private lateinit var openIdClient: OpenIdClient
    private lateinit var launcher: ActivityResultLauncher<Intent>

    private lateinit var cancelListener: () -> Unit
    private lateinit var okListener: (EnterpriseCredentials) -> Unit

    /**
     * These are the current spinner choices. Together with the inputs they feed the settings
     * getter and decide which auth panel is visible.
     */
    private var selectedVersion: ProtocolVersion = ProtocolVersion.v18
    private var selectedMethod: EnterpriseStorage.AuthMethod = EnterpriseStorage.AuthMethod.Default
    private var currentProvider: ProviderOIDC? = null
    /**
     * Redirect kind passed to openIdClient.startAuth; only the redirect spinner changes it.
     */
    private var oidcRedirectUrl: OpenIdClient.UrlType = OpenIdClient.UrlType.AppScheme
    /**
     * True while an Azure disconnect is pending; during that time the OK button refuses settings
     * that use the Azure method.
     */
    private var azureDisconnecting = false
    internal lateinit var requester: IDataRequester

    /**
     * Non-null view access; it throws when read before onCreateDialog inflates the layout or after
     * onDestroyView clears _binding.
     */
    internal val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        openIdClient = OpenIdClient(requireContext())
        // Registered in onCreate because AndroidX requires result launchers to be registered
        // before the fragment is started. The launcher is passed to startAuth in
        // oidcLoginListener, and any returned intent goes to handleAuthResponse.
        launcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            result?.data?.let(openIdClient::handleAuthResponse)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = this.context
        // Without a context nothing can be inflated, so the base dialog is returned and _binding
        // stays null.
        if (context == null) {
            return super.onCreateDialog(savedInstanceState)
        }
        _binding = DialogConnectEnterpriseBinding.inflate(LayoutInflater.from(context))
        // The watchers are attached before the arguments fill the fields, so the setText calls
        // below already run afterTextChanged. That reads settings and therefore needs requester to
        // be set.
        binding.hostInput.addTextChangedListener(textChanged)
        binding.portInput.addTextChangedListener(textChanged)
        binding.usernameInput.addTextChangedListener(textChanged)
        binding.fingerprintContainer.isVisible = BiometryManager.isBiometryAllowed(context)
        binding.fingerprintButton.setOnClickListener(fingerprintListener)
        binding.azureConnectButton.setOnClickListener(azureLoginListener)
        binding.azureClearButton.setOnClickListener(azureLogoutListener)
        binding.oidcRefreshButton.setOnClickListener(oidcReloadListener)
        binding.oidcConnectButton.setOnClickListener(oidcLoginListener)
        binding.oidcClearButton.setOnClickListener(oidcLogoutListener)
        binding.oidcUrlHelpButton.setOnClickListener(oidcHelpButtonListener)
        UIElementsHelper.setLinkableString(binding.deprecatedServerLabel, getString(R.string.info_deprecated_server)) {
            val url = getString(R.string.deprecated_server_support_article)
            WebHelper.openInDefaultBrowser(requireContext(), url)
        }

         arguments?.let {
             binding.hostInput.setText(it.getString(KEY_SERVER_NAME, ""))
             binding.usernameInput.setText(it.getString(KEY_USER_NAME, ""))

             val version = ProtocolVersion.values()[it.getInt(KEY_SERVER_VERSION, selectedVersion.ordinal)]
             // Set before syncServerVersion so its support check can keep this method; for v12,
             // v14, v15 and v16 it is replaced by Default. A missing key keeps the current value,
             // and an ordinal outside the enum throws.
             selectedMethod = EnterpriseStorage.AuthMethod.values()[it.getInt(KEY_SERVER_AUTH_METHOD, selectedMethod.ordinal)]
             syncServerVersion(version)
             // syncServerVersion has just reset the port input to the protocol default, so the
             // stored port is written after it. The default port is used only when the key is
             // absent.
             binding.portInput.setText(it.getInt(KEY_SERVER_PORT, ProtocolHelper.getDefaultPort(version)).toString())
         } ?: syncServerVersion(selectedVersion)

        // The Azure panel shows Loading until the silent OneDrive connect reports back. Both
        // callbacks check isAdded because they may arrive after the dialog is gone.
        syncAzureControls(AzureState.Loading, null)

        val storage = StorageManager.getRemoteStorage(requester, FileLocation.OneDrive) as OneDriveStorage
        storage.tryConnectSilent({
            if (isAdded) {
                syncAzureControls(AzureState.Connected, storage.azureInfo?.email)
            }
        }, {
            if (isAdded) {
                syncAzureControls(AzureState.NotConnected, null)
            }
        })

        // OIDC starts with no provider, and only the refresh button loads a list.
        // syncProvidersOIDC also calls openIdClient.clear().
        syncOpenIdControls(OpenIdState.NoProvider, null)
        syncProvidersOIDC(emptyList())
        syncOpenIdRedirectUrl(oidcRedirectUrl)

        // The positive button gets a null listener here and a real click handler in the show
        // listener. AlertDialog's own handler would dismiss on every press; the later handler
        // keeps the dialog open when a check fails.
        val dialog = AlertDialog.Builder(context, R.style.CustomDialogTheme)
                          .setTitle(getString(R.string.connect_enterprise_title))
                          .setView(binding.root)
                          .setPositiveButton(android.R.string.ok, null)
                          .setNegativeButton(android.R.string.cancel) { _, _ -> cancelListener.invoke() }
                          .create()
        // The dialog buttons can be fetched only once the dialog is shown, hence the
        // OnShowListener.
        dialog.setOnShowListener { dialogInterface ->
            (dialogInterface as? AlertDialog)?.getButton(AlertDialog.BUTTON_POSITIVE)?.setOnClickListener {
                // This is a fresh snapshot of the inputs. Each failed check below shakes the
                // dialog and leaves it open.
                val settings = settings
            if (!EnterpriseStorage.SUPPORTED_SERVER_VERSIONS.contains(settings.protocol)) {
                    AnimationHelper.shakeDialog(dialog)
                    return@setOnClickListener
                }

                // Only the username and password mode checks host, user name and password; the
                // Azure and OIDC branches check just their sign-in state.
                if (settings.authMethod == EnterpriseStorage.AuthMethod.Default) {
                    if (settings.host.isNullOrBlank()) {
                        AnimationHelper.shakeDialog(dialog)
                        return@setOnClickListener
                    }
                    if (settings.userName.isNullOrBlank()) {
                        AnimationHelper.shakeDialog(dialog)
                        return@setOnClickListener
                    }
                    if (settings.password.isNullOrBlank()) {
                        AnimationHelper.shakeDialog(dialog)
                        return@setOnClickListener
                    }
                } else if (settings.authMethod == EnterpriseStorage.AuthMethod.Azure) {
                    if (azureDisconnecting) {
                        AnimationHelper.shakeDialog(dialog)
                        return@setOnClickListener
                    }
                    // With no Azure account info, the panel is reset to NotConnected so the
                    // connect controls are offered again.
                    if (settings.azureInfo == null) {
                        syncAzureControls(AzureState.NotConnected, null)
                        AnimationHelper.shakeDialog(dialog)
                        return@setOnClickListener
                    }
                } else if (settings.authMethod == EnterpriseStorage.AuthMethod.OIDC) {
                    if (settings.oidcInfo == null) {
                        AnimationHelper.shakeDialog(dialog)
                        return@setOnClickListener
                    }
                }
                // The dialog is dismissed before okListener runs, with state loss allowed so this
                // also works after onSaveInstanceState.
                dismissAllowingStateLoss()
                okListener.invoke(settings)
            }
        }

        return dialog
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

//region Listeners
    private val fingerprintListener = View.OnClickListener {
        val settings = settings
        if (BiometryManager.isBiometryAllowed(requireContext()) &&
            BiometryManager.enterpriseStorage.hasData(requireContext(), settings)) {
            BiometryManager.requestBiometryAuth(requester.getRequesterActivity(), {
                val record = BiometryManager.enterpriseStorage.getRecord(requireContext(), settings) ?: return@requestBiometryAuth
                settings.password = record.password
                binding.passwordInput.setText(record.password)
                dismissAllowingStateLoss()
                okListener.invoke(settings)
            }, {
                showError(getString(R.string.record_not_found))
            })
        } else {
            showError(getString(R.string.record_not_found))
        }
    }

    private val azureLoginListener = View.OnClickListener {
        // Connects OneDrive interactively through the requester. Success casts the storage to
        // OneDriveStorage to read the account email, and the failure text is shown as a toast.
        StorageManager.requestConnectedRemoteStorage(requester, FileLocation.OneDrive, {
            val azureInfo = (it as OneDriveStorage).azureInfo
            syncAzureControls(AzureState.Connected, azureInfo?.email)
        }, {
            syncAzureControls(AzureState.NotConnected, null)
            showError(it)
        })
    }

    private val azureLogoutListener = View.OnClickListener {
        showConfirmDialog(
            title = getString(R.string.create_database_exists_dialog_title),
            message = getString(R.string.enterprise_logout_message)
        ) {
            val storage = StorageManager.getRemoteStorage(requester, FileLocation.OneDrive)
            // A storage that is not connected has nothing to disconnect, so the panel just shows
            // NotConnected.
            if (storage.isConnected()) {
                // The Azure controls show Loading until the disconnect reports back, and OK is
                // refused meanwhile. On failure the connected account is shown again.
                azureDisconnecting = true
                syncAzureControls(AzureState.Loading, null)
                storage.disconnect({
                    azureDisconnecting = false
                    if (isAdded) {
                        syncAzureControls(AzureState.NotConnected, null)
                    }
                }, {
                    azureDisconnecting = false
                    if (isAdded) {
                        syncAzureControls(AzureState.Connected, (storage as? OneDriveStorage)?.azureInfo?.email)
                    }
                })
            } else {
                syncAzureControls(AzureState.NotConnected, null)
            }
        }
    }

    private val oidcReloadListener = View.OnClickListener {
        // Dims the OIDC panel while providers load for the current settings. finishCallback
        // restores the panel and replaces the provider list; on error it uses an empty list and
        // shows a toast. Results are ignored once the fragment is no longer added.
        setEditable(binding.openidAuthMethodContainer, false)
        fun finishCallback(data: List<ProviderOIDC>, error: String?) {
            if (this.isAdded) {
                error?.let(::showError)
                setEditable(binding.openidAuthMethodContainer, true)
                syncProvidersOIDC(data)
            }
        }
        val storage = StorageManager.getEnterpriseStorage(requester)
        storage.loadOIDCProviders(settings, { providers -> finishCallback(providers, null) }, { error -> finishCallback(emptyList(), error) })
    }
    private val oidcLoginListener = View.OnClickListener {
        // Nothing happens until a provider has been chosen from a loaded list.
        currentProvider ?: return@OnClickListener
        setEditable(binding.openidAuthMethodContainer, false)
        fun finishCallback(info: OIDCUserInfo?, error: String?) {
            if (this.isAdded) {
                setEditable(binding.openidAuthMethodContainer, true)
                error?.let {
                    syncOpenIdControls(OpenIdState.NotConnected, null)
                    showError(it)
                } ?: run {
                    syncOpenIdControls(OpenIdState.Connected, info?.userName)
                }
            }
        }
        // Sign-in goes through the launcher registered in onCreate. Success shows Connected with
        // the user name in the name field; failure shows NotConnected and the error text.
        openIdClient.startAuth(currentProvider ?: return@OnClickListener, oidcRedirectUrl, launcher, { info ->
            finishCallback(info, null)
        }, { error ->
            finishCallback(null, error)
        })
    }

    private val oidcLogoutListener = View.OnClickListener {
        // Only OpenIdClient is reset; the loaded provider list and the selected provider stay as
        // they are.
        openIdClient.clear()
        syncOpenIdControls(OpenIdState.NotConnected, null)
    }

    private val oidcHelpButtonListener = View.OnClickListener {
        WebHelper.openInDefaultBrowser(requireContext(), getString(R.string.openid_redirect_article_url))
    }

    private val textChanged: TextWatcher = object : TextWatcher {
        // Any edit re-evaluates the fingerprint button and drops the provider list and
        // OpenIdClient state, so providers loaded for one host are not kept after the host, port
        // or user name changes.
        override fun afterTextChanged(s: Editable?) {
            updateFingerprintButtonStatus()
            syncProvidersOIDC(emptyList())
        }
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { }
    }
//endregion

//region Controls handlers
    private fun syncServerVersion(newVersion: ProtocolVersion) {
        // The spinner callback calls this method again, so each choice rebuilds the adapter and
        // repeats the whole sync. Only v17 and v18 are offered; older versions arrive only through
        // arguments and show the deprecated label.
        selectedVersion = newVersion
        val namesList = getServerVersionNames()
        val adapter = ArrayAdapter(requireContext(), R.layout.item_custom_spinner_field, namesList)
        binding.serverVersionInput.setSpinnerValue(ResourcesHelper.getServerVersionPrettyName(requireContext(), newVersion))
        binding.serverVersionInput.setupAsSpinner(adapter) { selectedPosition ->
            adapter.getItem(selectedPosition)?.let {
                val version = ResourcesHelper.getServerVersionFromString(requireContext(), it)
                syncServerVersion(version)
            }
        }
        if (!EnterpriseStorage.SUPPORTED_SERVER_VERSIONS.contains(newVersion)) {
            binding.deprecatedServerLabel.isVisible = true
        } else {
            binding.deprecatedServerLabel.isVisible = false
        }
        // Each version change overwrites the port input with that version's default port,
        // replacing any typed port.
        binding.portInput.setText(ProtocolHelper.getDefaultPort(newVersion).toString())
        // Keeps the chosen auth method when the version supports it, otherwise Default is used.
        // Example: OIDC with v18 stays OIDC, while OIDC with v16 becomes Default.
        val selectedAuthMethod = if(isAuthMethodSupportedForProtocol(selectedMethod, selectedVersion)) {
            selectedMethod
        } else {
            EnterpriseStorage.AuthMethod.Default
        }
        syncServerAuthMethod(selectedAuthMethod)
        updateFingerprintButtonStatus()
    }

    /**
     * For v12, v14, v15 and v16 the spinner list is empty, so Default is the only value it shows.
     */
    private fun syncServerAuthMethod(method: EnterpriseStorage.AuthMethod) {
        selectedMethod = method
        val namesList = getSupportedAuthNames(selectedVersion)
        val adapter = ArrayAdapter(requireContext(), R.layout.item_custom_spinner_field, namesList)
        binding.serverAuthInput.setSpinnerValue(ResourcesHelper.getServerAuthMethodPrettyName(requireContext(), method))
        binding.serverAuthInput.setupAsSpinner(adapter) { selectedPosition ->
            adapter.getItem(selectedPosition)?.let {
                val newMethod = ResourcesHelper.getServerAuthMethodFromString(requireContext(), it)
                syncServerAuthMethod(newMethod)
            }
        }
        // Animates the swap of the panels; for each method exactly one of the three containers is
        // visible.
        TransitionManager.beginDelayedTransition(binding.contentContainer)
        when (selectedMethod) {
            EnterpriseStorage.AuthMethod.Default -> {
                binding.defaultAuthMethodContainer.isVisible = true
                binding.azureAuthMethodContainer.isGone = true
                binding.openidAuthMethodContainer.isGone = true
            }
            EnterpriseStorage.AuthMethod.Azure -> {
                binding.defaultAuthMethodContainer.isGone = true
                binding.azureAuthMethodContainer.isVisible = true
                binding.openidAuthMethodContainer.isGone = true
            }
            EnterpriseStorage.AuthMethod.OIDC -> {
                binding.defaultAuthMethodContainer.isGone = true
                binding.azureAuthMethodContainer.isGone = true
                binding.openidAuthMethodContainer.isVisible = true
            }
        }
    }

    /**
     * Selects which one of the three Azure panels is visible.
     */
    internal enum class AzureState {
        Loading,
        Connected,
        NotConnected
    }

    /**
     * NoProvider hides all three OIDC panels; it is used while no provider list is loaded.
     */
    internal enum class OpenIdState {
        NoProvider,
        Loading,
        Connected,
        NotConnected
    }

    /**
     * The name text is replaced on every call, including with null for Loading and NotConnected.
     */
    internal fun syncAzureControls(newState: AzureState, email: String?) {
        binding.azureNameNoInput.setText(email)
        TransitionManager.beginDelayedTransition(binding.azureAuthMethodContainer)
        when (newState) {
            AzureState.Loading -> {
                binding.azureLoadingControls.isVisible = true
                binding.azureConnectedControls.isGone = true
                binding.azureNotConnectedControls.isGone = true
            }
            AzureState.Connected -> {
                binding.azureLoadingControls.isGone = true
                binding.azureConnectedControls.isVisible = true
                binding.azureNotConnectedControls.isGone = true
            }
            AzureState.NotConnected -> {
                binding.azureLoadingControls.isGone = true
                binding.azureConnectedControls.isGone = true
                binding.azureNotConnectedControls.isVisible = true
            }
        }
    }

    /**
     * Runs on every text change and after each provider load. It always drops the chosen provider
     * and calls openIdClient.clear(), but fills the spinner only when OIDC is selected for a
     * version that supports it. Example: providers A and B give a spinner with both, A selected
     * and state NotConnected; an empty list gives NoProvider. A provider without a display name
     * appears as an empty entry.
     */
    internal fun syncProvidersOIDC(data: List<ProviderOIDC>) {
        currentProvider = null
        openIdClient.clear()
        if (selectedMethod == EnterpriseStorage.AuthMethod.OIDC &&
            isAuthMethodSupportedForProtocol(selectedMethod, selectedVersion)) {
            // Step #1: Provider loading controls
            val state = if (data.isEmpty()) OpenIdState.NoProvider else OpenIdState.NotConnected
            syncOpenIdControls(state, null)
            // Step #2: Sync provider data
            val namesList = data.map { it.displayName ?: "" }
            currentProvider = data.firstOrNull()
            val adapter = ArrayAdapter(requireContext(), R.layout.item_custom_spinner_field, namesList)
            binding.oidcProviderInput.setSpinnerValue(currentProvider?.displayName)
            // Picking another provider resets OpenIdClient and returns the panel to NotConnected.
            binding.oidcProviderInput.setupAsSpinner(adapter) { selectedPosition ->
                currentProvider = data[selectedPosition]
                openIdClient.clear()
                syncOpenIdControls(OpenIdState.NotConnected, null)
            }
        }
    }

    internal fun syncOpenIdControls(newState: OpenIdState, email: String?) {
        binding.oidcNameNoInput.setText(email)
        TransitionManager.beginDelayedTransition(binding.openidAuthMethodContainer)
        when (newState) {
            OpenIdState.NoProvider -> {
                binding.oidcLoadingControls.isGone = true
                binding.oidcConnectedControls.isGone = true
                binding.oidcNotConnectedControls.isGone = true
            }
            OpenIdState.Loading -> {
                binding.oidcLoadingControls.isVisible = true
                binding.oidcConnectedControls.isGone = true
                binding.oidcNotConnectedControls.isGone = true
            }
            OpenIdState.Connected -> {
                binding.oidcLoadingControls.isGone = true
                binding.oidcConnectedControls.isVisible = true
                binding.oidcNotConnectedControls.isGone = true
            }
            OpenIdState.NotConnected -> {
                binding.oidcLoadingControls.isGone = true
                binding.oidcConnectedControls.isGone = true
                binding.oidcNotConnectedControls.isVisible = true
            }
        }
    }

    /**
     * Uses the same self-rebuilding spinner pattern as syncServerVersion, with only AppScheme and
     * AppLink as choices.
     */
    private fun syncOpenIdRedirectUrl(type: OpenIdClient.UrlType) {
        oidcRedirectUrl = type
        val typesList = getSupportedOpenIdRedirectTypes()
        val adapter = ArrayAdapter(requireContext(), R.layout.item_custom_spinner_field, typesList)
        binding.oidcUrlInput.setSpinnerValue(ResourcesHelper.getOpenIdRedirectTypePrettyName(requireContext(), type))
        binding.oidcUrlInput.setupAsSpinner(adapter) { selectedPosition ->
            adapter.getItem(selectedPosition)?.let {
                val newType = ResourcesHelper.getOpenIdRedirectTypeFromString(requireContext(), it)
                syncOpenIdRedirectUrl(newType)
            }
        }
    }
//endregion

    private val settings: EnterpriseCredentials
        get() {
        // Builds a new EnterpriseCredentials on each read, so a change to one snapshot, such as
        // the password set on the fingerprint path, never reaches the inputs or later reads. The
        // selected version's default port is passed to ParseHelper as the fallback value. Azure
        // info comes from the shared OneDrive storage and OIDC info from openIdClient, not from
        // the inputs.
        return EnterpriseCredentials().apply {
                this.host = binding.hostInput.editableText.toString()
                this.port = ParseHelper.stringToInt(binding.portInput.editableText.toString(), ProtocolHelper.getDefaultPort(selectedVersion))
                this.protocol = selectedVersion
                this.authMethod = selectedMethod
                this.userName = binding.usernameInput.editableText.toString()
                this.password = binding.passwordInput.editableText.toString()

                val storage = StorageManager.getRemoteStorage(requester, FileLocation.OneDrive)
                this.azureInfo = (storage as? OneDriveStorage)?.azureInfo
            this.oidcInfo = openIdClient.userInfo
            }
        }

/**
 * Only v17 and v18 are selectable in the version spinner.
 */
private fun getServerVersionNames(): Array<String> {
    return arrayOf(
        ResourcesHelper.getServerVersionPrettyName(requireContext(), ProtocolVersion.v17),
        ResourcesHelper.getServerVersionPrettyName(requireContext(), ProtocolVersion.v18)
    )
}

/**
 * Supplies the names for the auth spinner; v12, v14, v15 and v16 get none.
 */
private fun getSupportedAuthNames(version: ProtocolVersion): Array<String> {
    return when (version) {
        ProtocolVersion.v12,
        ProtocolVersion.v14,
        ProtocolVersion.v15,
        ProtocolVersion.v16 -> {
            emptyArray()
        }
        ProtocolVersion.v17,
        ProtocolVersion.v18 -> {
            arrayOf(
                ResourcesHelper.getServerAuthMethodPrettyName(requireContext(), EnterpriseStorage.AuthMethod.Default),
                ResourcesHelper.getServerAuthMethodPrettyName(requireContext(), EnterpriseStorage.AuthMethod.Azure),
                ResourcesHelper.getServerAuthMethodPrettyName(requireContext(), EnterpriseStorage.AuthMethod.OIDC),
            )
        }
    }
}

/**
 * All three methods are accepted on v17 and v18 and none on older versions. On older versions
 * syncServerVersion therefore falls back to Default, and syncProvidersOIDC fills nothing.
 */
private fun isAuthMethodSupportedForProtocol(method: EnterpriseStorage.AuthMethod, version: ProtocolVersion): Boolean {
        return when (version) {
        ProtocolVersion.v12,
        ProtocolVersion.v14,
        ProtocolVersion.v15,
        ProtocolVersion.v16 -> {
                    false
                }
        ProtocolVersion.v17,
        ProtocolVersion.v18 -> {
            method == EnterpriseStorage.AuthMethod.Default || method == EnterpriseStorage.AuthMethod.Azure || method == EnterpriseStorage.AuthMethod.OIDC
        }
    }
}

    private fun getSupportedOpenIdRedirectTypes(): Array<String> {
        return arrayOf(
            ResourcesHelper.getOpenIdRedirectTypePrettyName(requireContext(), OpenIdClient.UrlType.AppScheme),
            ResourcesHelper.getOpenIdRedirectTypePrettyName(requireContext(), OpenIdClient.UrlType.AppLink),
        )
    }

    /**
     * Enabled only when biometry is allowed, a record exists for the current inputs and the
     * protocol is supported. It is called on text and version changes because the record lookup
     * depends on the inputs.
     */
    private fun updateFingerprintButtonStatus() {
        val credentials = settings
        binding.fingerprintButton.isEnabled = BiometryManager.isBiometryAllowed(requireContext()) &&
                BiometryManager.enterpriseStorage.hasData(requireContext(), credentials) &&
                EnterpriseStorage.SUPPORTED_SERVER_VERSIONS.contains(credentials.protocol)
    }

    /**
     * OK runs okCallback; Cancel only closes the confirmation.
     */
    private fun showConfirmDialog(title: String, message: String, okCallback: () -> Unit) {
        AlertDialog.Builder(requireContext(), R.style.CustomDialogTheme)
            .setTitle(title)
            .setMessage(message)
            .setNegativeButton(android.R.string.cancel, null)
            .setPositiveButton(android.R.string.ok) { _, _ -> okCallback() }
            .show()
    }

    /**
     * Skips the toast when the fragment has no context, as can happen in callbacks that arrive
     * late.
     */
    private fun showError(text: String) {
        context?.let { Toast.makeText(it, text, Toast.LENGTH_LONG).show() }
    }

    /**
     * Changes only opacity, 1 when editable and 0.4 otherwise; the enabled state of the views is
     * not touched.
     */
    internal fun setEditable(view: View, isEditable: Boolean) {
        view.alpha = if (isEditable) 1f else 0.4f
    }

}
