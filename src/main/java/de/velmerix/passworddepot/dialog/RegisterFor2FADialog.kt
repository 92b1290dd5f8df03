/*
 * Walks the user through TOTP setup: it shows the secret key, lets the user copy it or open an
 * authenticator app through an otpauth URI, then collects a numeric verification code for
 * okCallback. createDialog must set the key, username and both callbacks before the fragment is
 * shown, because onCreateDialog and the helper methods read them. The dialog is non-cancelable, so
 * it ends only through OK with a valid code or through Cancel, which calls cancelCallback.
 */
package de.velmerix.passworddepot.dialog

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import de.velmerix.passworddepot.R
import de.velmerix.passworddepot.databinding.DialogRegisterFor2faBinding
import de.velmerix.passworddepot.dependencies.logger.LoggerFactory
import de.velmerix.passworddepot.utils.AnimationHelper
import de.velmerix.passworddepot.utils.ClipboardHelper

class RegisterFor2FADialog : DialogFragment() {

    private lateinit var okCallback: (String) -> Unit
    private lateinit var cancelCallback: () -> Unit
    private lateinit var username: String
    private lateinit var key: String

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = context ?: return super.onCreateDialog(savedInstanceState)

        val binding = DialogRegisterFor2faBinding
                .inflate(LayoutInflater.from(context))

        val dialog = AlertDialog.Builder(context, R.style.CustomDialogTheme)
                .setTitle(getString(R.string.activate_2fa_dialog_title))
                .setView(binding.root)
                .setPositiveButton(android.R.string.ok, null)
                .setNegativeButton(android.R.string.cancel) { _, _ ->
                    cancelCallback()
                }
                .create()

        // The key is copied both on click and on gaining focus, so it reaches the clipboard
        // whether the tap arrives as a click or only as a focus change.
        binding.secretCodeField.setOnClickListener { copySecretKey() }
        binding.secretCodeField.onFocusChangeListener =
            View.OnFocusChangeListener { _, hasFocus -> if (hasFocus) copySecretKey() }

        binding.secretCodeField.setText(key)
        binding.buttonOpenApp.setOnClickListener {
            sendIntent()
        }

        dialog.setOnShowListener { di ->
            val btn = (di as? AlertDialog)?.getButton(Dialog.BUTTON_POSITIVE) ?: return@setOnShowListener

            // As in the positive-button handling elsewhere, this listener replaces the default one
            // so invalid input keeps the dialog open.
            btn.setOnClickListener {
                val code = binding.codeInput.editableText.toString()

                // Only a non-blank, digits-only code is accepted; for example, "12 34" fails
                // because the space is not a digit.
                if (code.isBlank() || !TextUtils.isDigitsOnly(code)) {
                    AnimationHelper.shakeDialog(dialog)
                    return@setOnClickListener
                }

                this.dismissAllowingStateLoss()
                okCallback(code)
            }
        }

        return dialog
    }

    /**
     * Parses the otpauth URI into an Intent and wraps it in a chooser, so the user picks the
     * authenticator app. Any exception from parsing or starting is logged and shown in a long
     * toast with its message, or "Unknown exception" when the message is null.
     */
    private fun sendIntent() {
        try {
            val uri = Intent.parseUri(makeUri(), 0)
            val intent = Intent.createChooser(uri, getString(R.string.select_authenticator_app))
            startActivity(intent)
        } catch (e: Exception) {
            LoggerFactory.getLogger().logException(e)
            Toast.makeText(
                requireContext(),
                "2FA intent problem: ${e.message ?: "Unknown exception"}",
                Toast.LENGTH_LONG
            )
                .show()
        }
    }

    /**
     * Copies the raw key together with the localized confirmation text.
     */
    private fun copySecretKey() {
        ClipboardHelper.copyToClipboard(
            requireContext(),
            key,
            getText(R.string.secret_key_was_copied).toString()
        )
    }

    private fun makeUri(): String = getString(R.string.app_name).run {
        "otpauth://totp/$this:$username?secret=$key&issuer=${this}"
            .replace(" ", "%20")
    }

    companion object {
        fun createDialog(
                key: String,
                username: String,
                okCallback: (code: String) -> Unit,
                cancelCallback: () -> Unit,
        ) = RegisterFor2FADialog().apply {
            this.key = key
            this.username = username
            this.okCallback = okCallback
            this.cancelCallback = cancelCallback
            this.isCancelable = false
        }
    }

}
