/*
 * Collects connection settings for an FTP, FTPS, FTPES or SFTP server and hands them to a callback
 * as a new ConnectSettings. createDialog copies the existing settings, except the password, into
 * the fragment's arguments. onCreateDialog first applies the default protocol and then restores
 * the form from those arguments. Every protocol choice, whether from the arguments or the custom
 * spinner, goes through setProtocol, which records selectedProtocol, updates the spinner text,
 * resets the port field to that protocol's default and hides the passive switch for SFTP. On OK,
 * createCredentials reads the form back, and the dialog closes only if host, path, user name and
 * password are all non-blank.
 */
package de.velmerix.passworddepot.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ArrayAdapter
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import de.velmerix.passworddepot.R
import de.velmerix.passworddepot.databinding.DialogConnectFtpBinding
import de.velmerix.passworddepot.model.helper.ParseHelper
import de.velmerix.passworddepot.storage.remote.impl.ftp.ConnectSettings
import de.velmerix.passworddepot.storage.remote.impl.ftp.ConnectSettings.Protocol
import de.velmerix.passworddepot.utils.AnimationHelper

class FtpConnectDialog : DialogFragment() {
    private var _binding: DialogConnectFtpBinding? = null
    /**
     * Non-null view of the binding; reading it after onDestroyView clears _binding throws.
     */
    private val binding get() = _binding!!

    companion object {

        fun createDialog(
            connectSettings: ConnectSettings,
            successCallback: (ConnectSettings) -> Unit
        ) = FtpConnectDialog().apply {
            this.successCallback = successCallback

            // The protocol is stored as its ordinal and the password is not stored at all, so the
            // password field is never filled from the arguments.
            arguments = Bundle().apply {
                putInt(KEY_SERVER_PROTOCOL, connectSettings.protocol.ordinal)
                putString(KEY_SERVER_NAME, connectSettings.host)
                putInt(KEY_SERVER_PORT, connectSettings.port)
                putString(KEY_SERVER_PATH, connectSettings.path)
                putString(KEY_USER_NAME, connectSettings.userName)
                putBoolean(KEY_SAVE_PASSWORD, connectSettings.savePassword)
                putBoolean(KEY_PASSIVE, connectSettings.passive)
            }
        }

        private const val KEY_SERVER_PROTOCOL = "ftp_protocol"
        private const val KEY_SERVER_NAME = "ftp_server_name"
        private const val KEY_SERVER_PATH = "ftp_server_path"
        private const val KEY_SERVER_PORT = "ftp_server_port"
        private const val KEY_USER_NAME = "ftp_user_name"
        private const val KEY_SAVE_PASSWORD = "ftp_save_password"
        private const val KEY_PASSIVE = "ftp_passive"
    }

    /**
     * Protocol currently chosen in the form; createCredentials copies it into the result.
     */
    private var selectedProtocol: Protocol = Protocol.FTP

    /**
     * Read on first use in onCreateDialog, after the context check; entry i must name the protocol
     * that getProtocolForItem maps i to.
     */
    private val protocolsNames: List<String> by lazy {
        resources.getTextArray(R.array.dialog_ftp_connect_protocols).map { it.toString() }
    }

    /**
     * Assigned only by createDialog and called with the form's values after validation passes.
     */
    private lateinit var successCallback: (ConnectSettings) -> Unit

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = context ?: return super.onCreateDialog(savedInstanceState)

        _binding = DialogConnectFtpBinding.inflate(LayoutInflater.from(context))

        val dialog = AlertDialog.Builder(context, R.style.CustomDialogTheme)
            .setTitle(getString(R.string.connect_to_ftp))
            .setView(binding.root)
            .setPositiveButton(android.R.string.ok, null)
            .setNegativeButton(android.R.string.cancel, null)
            .create()

        dialog.setOnShowListener { dlg ->
            val confirmButton = (dlg as? AlertDialog)?.getButton(AlertDialog.BUTTON_POSITIVE) ?: return@setOnShowListener

            confirmButton.setOnClickListener {
                val credentials = createCredentials()

                // The port is not checked here because createCredentials already supplies the
                // protocol's default as a fallback.
                if (credentials.host.isNullOrBlank() || credentials.path.isNullOrBlank() ||
                    credentials.userName.isNullOrBlank() || credentials.password.isNullOrBlank()) {
                    // Неверно заполнены поля
                    AnimationHelper.shakeDialog(dialog)
                    return@setOnClickListener
                }

                // Closes the dialog before handing over the settings.
                dismissAllowingStateLoss()

                successCallback(credentials)
            }
        }

        // Настраиваем поле ввода протокола
        val adapter = ArrayAdapter(requireContext(), R.layout.item_custom_spinner_field, protocolsNames)
        binding.protocolInput.setupAsSpinner(adapter) {
            // Picking an item resets the port field to the new protocol's default. For example,
            // switching to SFTP (position 3) overwrites any typed port and hides the passive
            // switch.
            setProtocol(getProtocolForItem(it!!))
        }
        // Applies the FTP defaults first so the form is consistent even without arguments; the
        // argument block below then overrides them.
        setProtocol(selectedProtocol)

        arguments?.let {
            // Unknown ordinals fall back to plain FTP
            val protocolFromArguments = Protocol.values().getOrNull(
                it.getInt(
                    KEY_SERVER_PROTOCOL,
                    Protocol.FTP.ordinal
                )
            ) ?: Protocol.FTP

            val path = it.getString(KEY_SERVER_PATH, "")

            // setProtocol resets the port field, so the stored port must be written after it, as
            // the next lines do.
            setProtocol(protocolFromArguments)
            binding.ftpHost.setText(it.getString(KEY_SERVER_NAME, ""))
            binding.ftpPort.setText(it.getInt(KEY_SERVER_PORT, ConnectSettings.getDefaultPort(protocolFromArguments)).toString())
            // An empty stored path is shown as the root "/".
            binding.ftpPath.setText(if (path.isEmpty()) "/" else path)
            binding.ftpUsername.setText(it.getString(KEY_USER_NAME, ""))
            binding.passwordSwitch.isChecked = it.getBoolean(KEY_SAVE_PASSWORD, true)
            binding.passiveSwitch.isChecked = it.getBoolean(KEY_PASSIVE, true)

            setPassiveState(protocolFromArguments != Protocol.SFTP)
        }

        return dialog
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun createCredentials(): ConnectSettings {
        val settings = ConnectSettings()

        settings.protocol = selectedProtocol

        settings.host = binding.ftpHost.editableText.toString()
        // Passes the chosen protocol's default port as ParseHelper's fallback value.
        settings.port = ParseHelper.stringToInt(binding.ftpPort.editableText.toString(), ConnectSettings.getDefaultPort(settings.protocol))
        settings.path = binding.ftpPath.editableText.toString()
        settings.userName = binding.ftpUsername.editableText.toString()
        settings.password = binding.ftpPassword.editableText.toString()
        settings.savePassword = binding.passwordSwitch.isChecked
        settings.passive = binding.passiveSwitch.isChecked

        return settings
    }

    private fun setProtocol(protocol: Protocol) {
        selectedProtocol = protocol

        // The spinner text comes from protocolsNames at the protocol's position; for example,
        // FTPES shows item 2.
        binding.protocolInput.setSpinnerValue(protocolsNames[getPositionFroProtocol(protocol)])

        binding.ftpPort.setText(ConnectSettings.getDefaultPort(protocol).toString())

        setPassiveState(protocol != Protocol.SFTP)
    }

    private fun setPassiveState(enable: Boolean) {
        // GONE rather than INVISIBLE, so the hidden switch takes no space; createCredentials still
        // reads its checked state for SFTP.
        binding.passiveContainer.visibility = if (enable) View.VISIBLE else View.GONE
    }

    /**
     * Maps spinner positions to protocols. An item beyond position 3 throws IllegalStateException,
     * so the protocol array must list exactly these protocols in this order.
     */
    private fun getProtocolForItem(position: Int) = when (position) {
        0 -> Protocol.FTP
        1 -> Protocol.FTPS
        2 -> Protocol.FTPES
        3 -> Protocol.SFTP
        else -> throw IllegalStateException("Unknown FTP item")
    }

    /**
     * Inverse of getProtocolForItem; the two mappings must change together.
     */
    private fun getPositionFroProtocol(protocol: Protocol) = when (protocol) {
        Protocol.FTP -> 0
        Protocol.FTPS -> 1
        Protocol.FTPES -> 2
        Protocol.SFTP -> 3
    }

}
