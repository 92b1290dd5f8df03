/*
 * Shows a form for a WebDAV server address, path, user name and password, with a spinner of
 * presets that fill in the address and path. createDialog stores the success callback and packs
 * the earlier settings into the fragment arguments. onCreateDialog builds the alert dialog, wires
 * up the presets, then copies those arguments into the fields. Pressing OK reads the fields into a
 * new ConnectSettings. Only when all four text values are non-blank does the dialog close and pass
 * that result to the callback.
 */
package de.velmerix.passworddepot.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import de.velmerix.passworddepot.R
import de.velmerix.passworddepot.adapter.webdav.WebDAVServiceData
import de.velmerix.passworddepot.adapter.webdav.WebDAVSpinnerAdapter
import de.velmerix.passworddepot.databinding.DialogConnectWebdavBinding
import de.velmerix.passworddepot.storage.remote.impl.webDAV.ConnectSettings
import de.velmerix.passworddepot.utils.AnimationHelper

class WebDAVConnectDialog : DialogFragment() {

    /**
     * Assigned by createDialog and invoked once for each accepted OK press, after the dismiss.
     */
    private lateinit var successCallback: (ConnectSettings) -> Unit

    private var _binding: DialogConnectWebdavBinding? = null
    /**
     * Non-null from onCreateDialog until onDestroyView; reading it outside that span throws.
     */
    private val binding get() = _binding!!

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Without an attached context no form can be inflated, so the plain default dialog is
        // returned.
        val context = context ?: return super.onCreateDialog(savedInstanceState)

        _binding = DialogConnectWebdavBinding.inflate(LayoutInflater.from(context))

        val dialog = AlertDialog.Builder(context, R.style.CustomDialogTheme)
                .setTitle(getString(R.string.connect_to_webdav))
                .setView(binding.root)
                .setPositiveButton(android.R.string.ok, null)
                .setNegativeButton(android.R.string.cancel, null)
                .create()
        // The OK listener is replaced here because the button exists only once the dialog is
        // shown; the builder's own handling would close the dialog on every press, even with
        // invalid input.
        dialog.setOnShowListener { dialogInterface ->
            val customDialog = dialogInterface as? AlertDialog
            customDialog?.getButton(AlertDialog.BUTTON_POSITIVE)?.setOnClickListener {
                val result = createCredentials()
                // Whitespace-only input counts as blank, so a user name of three spaces shakes the
                // dialog and keeps it open.
                if (result.address.isNullOrBlank()
                        || result.path.isNullOrBlank()
                        || result.userName.isNullOrBlank()
                        || result.password.isNullOrBlank()
                ) {
                    AnimationHelper.shakeDialog(dialog)
                    return@setOnClickListener
                }

                dismissAllowingStateLoss()
                successCallback(result)
            }
        }

        val adapterSpimmer = WebDAVSpinnerAdapter(context, WebDAVServiceData.presets)
        binding.webdavServiceInput.setSpinnerValue(WebDAVServiceData.presets[0].name)
        // Picking a preset overwrites the address and path and clears the user name and password,
        // so credentials typed for one service are not carried over to another.
        binding.webdavServiceInput.setupAsSpinner(adapterSpimmer, { position ->
            if (position < WebDAVServiceData.presets.size) {
                val preset = WebDAVServiceData.presets[position]
                binding.webdavAddress.setText(preset.address)
                binding.webdavPath.setText(preset.path)
                binding.webdavUsername.setText("")
                binding.webdavPassword.setText("")
            }
        }, false)

        // Runs after the spinner shows the first preset, so values passed in the arguments replace
        // that default.
        getPreviousArguments()

        return dialog
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun getPreviousArguments() {
        val previousArgs = arguments ?: return

        // Missing keys fall back to empty text and to saving the password; the password itself is
        // never put in the arguments, so its field starts empty.
        binding.webdavAddress.setText(previousArgs.getString(KEY_SERVER_ADDRESS, ""))
        binding.webdavPath.setText(previousArgs.getString(KEY_SERVER_PATH, ""))
        binding.webdavUsername.setText(previousArgs.getString(KEY_USER_NAME, ""))
        binding.passwordSwitch.isChecked = previousArgs.getBoolean(KEY_SAVE_PASSWORD, true)

        val address = binding.webdavAddress.editableText.toString()
        val path = binding.webdavPath.editableText.toString()
        // Only an exact match on both address and path selects a preset name; with no match, the
        // first preset's name stays shown while the fields keep the passed values.
        val pos = WebDAVServiceData.presets.indexOfFirst { it.address == address && it.path == path }
        if (pos != -1) {
            binding.webdavServiceInput.setSpinnerValue(WebDAVServiceData.presets[pos].name)
        }
    }

    /**
     * Builds a fresh ConnectSettings on each call from the current, untrimmed field text and the
     * switch state.
     */
    private fun createCredentials(): ConnectSettings {
        return ConnectSettings().apply {
            address = binding.webdavAddress.editableText.toString()
            path = binding.webdavPath.editableText.toString()
            userName = binding.webdavUsername.editableText.toString()
            password = binding.webdavPassword.editableText.toString()
            savePassword = binding.passwordSwitch.isChecked
        }
    }

    companion object {

        private const val KEY_SERVER_ADDRESS = "webdav_server_address"
        private const val KEY_SERVER_PATH = "webdav_server_path"
        private const val KEY_USER_NAME = "webdav_user_name"
        private const val KEY_SAVE_PASSWORD = "webdav_save_password"

        fun createDialog(
            connectSettings: ConnectSettings,
            successCallback: (ConnectSettings) -> Unit,
        ): WebDAVConnectDialog {
            val result = WebDAVConnectDialog()
            result.successCallback = successCallback
            result.arguments = Bundle().apply {
                putString(KEY_SERVER_ADDRESS, connectSettings.address)
                putString(KEY_SERVER_PATH, connectSettings.path)
                putString(KEY_USER_NAME, connectSettings.userName)
                putBoolean(KEY_SAVE_PASSWORD, connectSettings.savePassword)
            }

            return result
        }
    }
}
