/*
 * Sets up process-wide state when the app starts under Intune MAM. onMAMCreate installs the
 * logger, registers the MAM authentication callback and notification receivers, and rearranges the
 * JCA security providers. It then initializes the settings, file and web helpers and applies the
 * stored charset and night-mode theme. Order matters: the logger is set before anything here can
 * log, and every settings read follows SettingsManager.init.
 */
package de.velmerix.passworddepot;

import androidx.appcompat.app.AppCompatDelegate;

import com.microsoft.intune.mam.client.app.MAMApplication;
import com.microsoft.intune.mam.client.app.MAMComponents;
import com.microsoft.intune.mam.client.notification.MAMNotificationReceiverRegistry;
import com.microsoft.intune.mam.policy.MAMCAComplianceStatus;
import com.microsoft.intune.mam.policy.MAMEnrollmentManager;
import com.microsoft.intune.mam.policy.notification.MAMComplianceNotification;
import com.microsoft.intune.mam.policy.notification.MAMEnrollmentNotification;
import com.microsoft.intune.mam.policy.notification.MAMNotification;
import com.microsoft.intune.mam.policy.notification.MAMNotificationType;

import de.velmerix.passworddepot.dependencies.logger.LoggerFactory;
import de.velmerix.passworddepot.managers.SettingsManager;
import de.velmerix.passworddepot.model.encryption.LMDKey;
import de.velmerix.passworddepot.storage.remote.impl.onedrive.mam.MAMAuthenticationCallback;
import de.velmerix.passworddepot.utils.AndroidLogger;
import de.velmerix.passworddepot.utils.FilesHelper;
import de.velmerix.passworddepot.utils.WebHelper;

import java.security.Provider;
import java.security.Security;

import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.conscrypt.Conscrypt;

public class MainApplication extends MAMApplication {

    /**
     * MAM lifecycle entry point; super.onMAMCreate() runs before any of the setup below.
     */
    public void onMAMCreate() {
        super.onMAMCreate();
        LoggerFactory.INSTANCE.setCustomLogger(new AndroidLogger());

        setupMAM();
        // BouncyCastle is fixed up before Conscrypt is inserted, so both end up at position 1 in
        // turn: Conscrypt finishes first, and a replaced BouncyCastle provider is pushed to
        // second.
        setupBouncyCastle();
        setupCustomTLS();

        SettingsManager.INSTANCE.init(this);
        FilesHelper.init(this);
        WebHelper.initialize(this);
        // Runs after SettingsManager.init above, and on every call of this method.
        SettingsManager.INSTANCE.increaseOpenCount(this);
        // The charset index comes from the settings that were just initialized.
        LMDKey.setLMDEncodingCharset(SettingsManager.INSTANCE.getCharsetIndex());

        SettingsManager.ThemeOptions themeOptions = SettingsManager.INSTANCE.getThemeOptions();
        // Maps the stored theme choice to an AppCompatDelegate night-mode constant, which becomes
        // the app-wide default.
        int uiNightMode = SettingsManager.ThemeOptions.Companion.toSystemTheme(themeOptions);
        AppCompatDelegate.setDefaultNightMode(uiNightMode);
    }

    /**
     * Each MAM component may be absent, so its registration is skipped when MAMComponents.get
     * returns null.
     */
    private void setupMAM() {
        final MAMEnrollmentManager enrollmentManager = MAMComponents.get(MAMEnrollmentManager.class);
        if (enrollmentManager != null) {
            enrollmentManager.registerAuthenticationCallback(new MAMAuthenticationCallback(this));
        }
        MAMNotificationReceiverRegistry notificationRegistry =
                MAMComponents.get(MAMNotificationReceiverRegistry.class);

        if (notificationRegistry != null) {
            // Both receivers only log the event, plus its status when the notification has the
            // expected class, at error level. They return true for every notification they get.
            notificationRegistry.registerReceiver(notification -> {
                LoggerFactory.INSTANCE.getLogger().logError("MAM_ENROLLMENT_RESULT notification");
                if (notification instanceof MAMEnrollmentNotification) {
                    MAMEnrollmentManager.Result status = ((MAMEnrollmentNotification) notification).getEnrollmentResult();
                    LoggerFactory.INSTANCE.getLogger().logError("Status: " + status.toString());
                }

                return true;
            }, MAMNotificationType.MAM_ENROLLMENT_RESULT);

            notificationRegistry.registerReceiver(notification -> {
                LoggerFactory.INSTANCE.getLogger().logError("COMPLIANCE_STATUS notification");
                if (notification instanceof MAMComplianceNotification) {
                    MAMCAComplianceStatus status = ((MAMComplianceNotification) notification).getComplianceStatus();
                    LoggerFactory.INSTANCE.getLogger().logError("Status: " + status.toString());
                }

                return true;
            }, MAMNotificationType.COMPLIANCE_STATUS);
        }
    }

    /**
     * Makes sure the provider registered under the BC name is the bundled BouncyCastleProvider
     * class. If no BC provider is registered, nothing is added. If it is already that class, it is
     * left alone. If another class uses the same name, it is removed and a new
     * BouncyCastleProvider is inserted at position 1, the most preferred.
     */
    private void setupBouncyCastle() {
        final Provider provider = Security.getProvider(BouncyCastleProvider.PROVIDER_NAME);
        if (provider == null) {
            return;
        }
        if (provider.getClass().equals(BouncyCastleProvider.class)) {
            return;
        }

        Security.removeProvider(BouncyCastleProvider.PROVIDER_NAME);
        Security.insertProviderAt(new BouncyCastleProvider(), 1);
    }

    private void setupCustomTLS() {
        // Puts Conscrypt ahead of every other provider and shifts the earlier entries down by one.
        // Per java.security.Security, nothing changes if a provider with the same name is already
        // installed.
        Security.insertProviderAt(Conscrypt.newProvider(), 1);
    }
}
