/*
 * Shows the system biometric prompt and hands its outcome back on the UI thread through optional
 * callbacks. The availability checks combine device capability with the user's setting. Two
 * app-wide stores are exposed for saved biometric credentials.
 */
package de.velmerix.passworddepot.managers.biometry;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.biometric.BiometricManager;
import androidx.biometric.BiometricPrompt;
import androidx.fragment.app.FragmentActivity;

import de.velmerix.passworddepot.R;
import de.velmerix.passworddepot.managers.SettingsManager;
import de.velmerix.passworddepot.utils.callbacks.Action;
import de.velmerix.passworddepot.utils.callbacks.Action2;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BiometryManager {

    public static void requestBiometryAuth(FragmentActivity activity, Action2 successCallback, Action<String> errorCallback) {
        // Each request gets a new single-thread executor to receive the prompt callbacks, and each
        // terminal callback shuts it down so its thread does not outlive the prompt.
        final ExecutorService executor = Executors.newSingleThreadExecutor();

        BiometricPrompt biometricPrompt = new BiometricPrompt(activity,
                executor, new BiometricPrompt.AuthenticationCallback() {
            // Reached for cancellation through the negative button as well as for hardware or
            // lockout errors. An unrecognised finger goes to onAuthenticationFailed, which is not
            // overridden here, and the prompt stays open.
            @Override
            public void onAuthenticationError(int errorCode, @NonNull CharSequence errString) {
                executor.shutdown();
                // Prompt callbacks arrive on the executor thread, so the caller's callback is
                // moved to the UI thread.
                activity.runOnUiThread(() -> {
                    if (errorCallback != null) {
                        errorCallback.start(errString.toString());
                    }
                });
            }

            @Override
            public void onAuthenticationSucceeded(
                    @NonNull BiometricPrompt.AuthenticationResult result) {
                executor.shutdown();
                activity.runOnUiThread(() -> {
                    if (successCallback != null) {
                        successCallback.start();
                    }
                });
            }
        });

        BiometricPrompt.PromptInfo promptInfo = new BiometricPrompt.PromptInfo.Builder()
                .setTitle(String.format("\"%s\"", activity.getString(R.string.app_name)))
                .setSubtitle(activity.getString(R.string.fingerprint_subtitle))
                .setDescription(activity.getString(R.string.fingerprint_description))
                .setNegativeButtonText(activity.getString(R.string.cancel))
                .build();

        biometricPrompt.authenticate(promptInfo);
    }

    public static boolean isFingerprintEnabled(Context context) {
        final BiometricManager manager = BiometricManager.from(context);
        // BIOMETRIC_SUCCESS requires both usable hardware and an enrolled biometric; any other
        // code, such as no hardware or nothing enrolled, yields false.
        return manager.canAuthenticate() == BiometricManager.BIOMETRIC_SUCCESS;
    }

    public static boolean isBiometryAllowed(Context context) {
        //Biometry is available and settings allows it.
        return BiometryManager.isFingerprintEnabled(context) && SettingsManager.INSTANCE.getUseBiometry();
    }

    public static final DefaultBiometryStorage storage = new DefaultBiometryStorage();
    public static final EnterpriseBiometryStorage enterpriseStorage = new EnterpriseBiometryStorage();
}
