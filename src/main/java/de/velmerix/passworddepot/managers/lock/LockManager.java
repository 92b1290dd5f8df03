/*
 * Runs the app's lock screen: it hides the content behind an overlay and unlocks it again with a
 * typed password, an external key file, or credentials saved for biometric unlock. lock and
 * lockFromInactive choose the OnUnlockTrying check and an optional one-shot callback, then
 * syncState(true) shows the overlay and fits it to the file's auth type. okListener and
 * onFingerprintListener build an IAuthHandler from the file metadata and try to unlock. On success
 * a lock animation plays, and its end listener hides the overlay, saves the key path and runs the
 * callback. init must run before anything else, since the other methods use the views it looks up.
 */
package de.velmerix.passworddepot.managers.lock;

import android.animation.Animator;
import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.DialogFragment;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.textfield.TextInputEditText;

import de.velmerix.passworddepot.BaseFragment;
import de.velmerix.passworddepot.R;
import de.velmerix.passworddepot.activities.MainActivity;
import de.velmerix.passworddepot.dependencies.logger.LoggerFactory;
import de.velmerix.passworddepot.dialog.ChooseFileDialog;
import de.velmerix.passworddepot.managers.SettingsManager;
import de.velmerix.passworddepot.managers.biometry.BiometryManager;
import de.velmerix.passworddepot.managers.biometry.DefaultBiometryStorage;
import de.velmerix.passworddepot.managers.biometry.EnterpriseBiometryStorage;
import de.velmerix.passworddepot.managers.model.DatabaseInfo;
import de.velmerix.passworddepot.model.Credentials;
import de.velmerix.passworddepot.model.PassFile;
import de.velmerix.passworddepot.model.key.Key256;
import de.velmerix.passworddepot.storage.FileLocation;
import de.velmerix.passworddepot.storage.StorageManager;
import de.velmerix.passworddepot.storage.local.impl.ExternalKeyStorage;
import de.velmerix.passworddepot.storage.remote.IEnterpriseRemoteStorage;
import de.velmerix.passworddepot.storage.remote.IRemoteStorage;
import de.velmerix.passworddepot.storage.remote.impl.enterprise.EnterpriseCredentials;
import de.velmerix.passworddepot.storage.remote.impl.enterprise.EnterpriseStorage;
import de.velmerix.passworddepot.utils.ExternalKeyHelper;
import de.velmerix.passworddepot.utils.FilesHelper;
import de.velmerix.passworddepot.utils.RightsHelperExtended;
import de.velmerix.passworddepot.utils.callbacks.Action;
import de.velmerix.passworddepot.utils.callbacks.Action2;
import de.velmerix.passworddepot.views.UserInteractionAutoCompleteTextView;
import de.velmerix.passworddepot.views.UserInteractionClosableSpinner;

import java.io.File;

/**
 * Each instance is tied to one MainActivity and keeps the lock state in its fields, so the
 * activity should use a single instance.
 */
public class LockManager {
    private MainActivity activity;
    private LottieAnimationView lockAnimationView;
    private View fingerprintContainer;
    /**
     * Text field of the key picker used when the external key storage feature is unsupported; it
     * shows only the selected key's file name.
     */
    private TextInputEditText pathViewOld;
    private TextInputEditText passwordEdit;
    private View hintButton;

    /**
     * Matches the overlay's visibility, because only syncState writes it; cancelLock and
     * lockFromInactive decide what to do from it.
     */
    private boolean isLocked;

    /**
     * One-shot action run after a successful unlock and then set to null; lock() clears it, so a
     * callback left from an earlier inactivity lock never fires.
     */
    private Action2 unlockCallback;

    /**
     * Absolute path of the selected key file, or null for no key; it feeds the auth handler and is
     * saved as the last external path after a successful unlock.
     */
    private String externalKeyPath;

    /**
     * Check that the auth handler uses to accept credentials: inactiveTrying for inactivity locks,
     * or whatever the caller of lock() passes in.
     */
    private OnUnlockTrying onSuccessUnlocked;

    /**
     * Looks up no views here; init() must be called before any lock or unlock method.
     */
    public LockManager(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Looks up the views every other method uses, so it needs the activity's layout to be in place
     * already; it then wires the buttons and hides the overlay, which also sets isLocked to false.
     */
    public void init() {
        lockAnimationView = activity.findViewById(R.id.locked_animation);
        passwordEdit = activity.findViewById(R.id.password_input);
        pathViewOld = activity.findViewById(R.id.choose_path_input);
        fingerprintContainer = activity.findViewById(R.id.fingerprint_container);
        hintButton = activity.findViewById(R.id.hintButton);
        hintButton.setOnClickListener(hintListener);

        setListenerAvailability(true);
        syncState(false);
    }

    /**
     * Does nothing if the screen is already locked, nobody is logged in, or the rights check
     * forbids locking. The session stays open, so unlocking only compares the credentials against
     * the open session through inactiveTrying.
     */
    public void lockFromInactive(boolean withFingerPrint, Action2 callback) {
        if (!isLocked && activity.getModelManager().isLoggedIn()) {
            boolean canUnlock = RightsHelperExtended.INSTANCE.checkAbilityToLockApp(activity);
            if (!canUnlock) {
                return;
            }

            unlockCallback = callback;
            onSuccessUnlocked = inactiveTrying;

            syncState(true);

            // The prompt opens on its own only if a biometric record exists, the setting allows it
            // and the caller asked for it; the view argument is unused, so null is passed.
            if (isFingerprintEnabled() && SettingsManager.INSTANCE.getUseAutoOpenBiometryDialog() && withFingerPrint) {
                onFingerprintListener.onClick(null);
            }
        }
    }

    /**
     * Unlike lockFromInactive, it has no isLocked or login guard and always shows the overlay.
     */
    public void lock(OnUnlockTrying onSuccess) {
        onSuccessUnlocked = onSuccess;
        unlockCallback = null;

        syncState(true);

        if (isFingerprintEnabled() && SettingsManager.INSTANCE.getUseAutoOpenBiometryDialog()) {
            onFingerprintListener.onClick(null);
        }
    }

    /**
     * Returns true only if the screen was locked. For an enterprise database the remote storage is
     * disconnected first, with empty callbacks, and then the model is closed and the overlay
     * hidden.
     */
    public boolean cancelLock() {
        if (isLocked) {
            DatabaseInfo di = activity.getModelManager().getDatabaseInfo();
            if (di != null && di.getLocation() == FileLocation.Enterprise) {
                IRemoteStorage storage = StorageManager.INSTANCE.getEnterpriseStorage(activity);
                if (storage.isConnected()) {
                    storage.disconnect(() -> null, error -> null);
                }
            }

            activity.getModelManager().close();
            syncState(false);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Called for both locking and unlocking. It always hides the keyboard, clears the typed
     * password and rewinds the animation to progress 0, so the next successful unlock plays it
     * from the start.
     */
    private void syncState(boolean visible) {
        View lockScreen = activity.findViewById(R.id.lock_screen);
        DrawerLayout drawerLayout = activity.findViewById(R.id.drawer_layout);
        isLocked = visible;
        hideSoftKeyboard();
        passwordEdit.getEditableText().clear();
        lockAnimationView.setProgress(0);

        if (visible) {
            // Fills the key picker from the last saved path so the key used last time is selected
            // again.
            String externalPath = SettingsManager.INSTANCE.getLastExternalPath();
            if (ExternalKeyStorage.Companion.isFeatureSupported()) {
                refreshExternalKeys(externalPath);
            } else {
                updateExternalKeyData(externalPath);
            }

            lockScreen.setVisibility(View.VISIBLE);

            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            fingerprintContainer.setVisibility(isFingerprintEnabled() ? View.VISIBLE : View.GONE);

            // If the metadata can't be read, the overlay stays visible but the hint button, auth
            // type layout and dialog cleanup below are skipped.
            PassFile passFile = activity.getModelManager().readMetadata();
            if (passFile == null) {
                activity.getPopupManager().showErrorToast("Can't read file info");
                return;
            }
            hintButton.setVisibility(passFile.getHint() == null ? View.INVISIBLE : View.VISIBLE);
            initAuthType(passFile);

            // Only cancelable dialogs are dismissed, and with state loss allowed because this may
            // run while the activity is saving state; non-cancelable dialogs stay open.
            DialogFragment dialog = BaseFragment.Companion.findDialog(activity.getNavigation().getCurrentScreen());
            if (dialog != null && dialog.isCancelable()) {
                dialog.dismissAllowingStateLoss();
            }

            // Closes any open spinner dropdown and the options menu so nothing stays open on top
            // of the overlay.
            UserInteractionClosableSpinner spinner = BaseFragment.Companion.findOpenedSpinner(activity.findViewById(android.R.id.content));
            if (spinner != null) {
                spinner.close();
            }

            activity.closeOptionsMenu();
        } else {
            lockScreen.setVisibility(View.GONE);
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        }
    }

    /**
     * Loads key file names asynchronously and builds a list whose entry 0 means no key. For
     * example, result ["a.key","b.key"] and currentFile "/x/b.key" give data [no key, a.key,
     * b.key] with checkedPosition 2. If no name matches, entry 0 is chosen.
     */
    private void refreshExternalKeys(String currentFile) {
        if (!ExternalKeyStorage.Companion.isFeatureSupported()) return;

        StorageManager.INSTANCE.getExternalKeysStorage(activity).loadKeyFiles(result -> {
            String[] data = new String[result.size() + 1];
            data[0] = activity.getString(R.string.no_external_key);
            int checkedPosition = 0;

            for (int i = 0; i < result.size(); i++) {
                int position = i + 1;
                data[position] = result.get(i);
                if (currentFile != null && new File(currentFile).getName().equals(data[position])) {
                    checkedPosition = position;
                }
            }

            // Entry 0 clears the key. Any other entry is resolved inside the external keys folder
            // and goes through the same parsing as a file picked in the dialog, so the path is set
            // only if the key parses.
            Action<Integer> onItemSelected = item -> {
                if (item == 0) {
                    updateExternalKeyData(null);
                } else {
                    File folder = FilesHelper.getExternalKeysFolder(activity);
                    File file = new File(folder, data[item]);
                    onFileChoseCallback.start(file.getAbsolutePath());
                }
            };

            ArrayAdapter<String> adapter = new ArrayAdapter<>(activity, R.layout.item_custom_spinner_field, data);

            UserInteractionAutoCompleteTextView spinner = activity.findViewById(R.id.key_input_new);
            spinner.setSpinnerValue(data[checkedPosition]);
            spinner.setupAsSpinner(adapter, onItemSelected);

            // Applies the initial selection at once, so externalKeyPath matches the shown value
            // even if the user never touches the picker.
            onItemSelected.start(checkedPosition);

            return null;
        }, err -> {
            activity.getPopupManager().showErrorToast(err);
            return null;
        });
    }

    /**
     * The null checks let this run before init has looked up the password field.
     */
    private void hideSoftKeyboard() {
        if (activity != null && passwordEdit != null) {
            InputMethodManager keyboard = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (keyboard != null) {
                keyboard.hideSoftInputFromWindow(passwordEdit.getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * True only when biometry is allowed on the device, database info exists and a saved record is
     * found. Enterprise databases look the record up by the enterprise storage's credentials, and
     * return false if that storage is not an EnterpriseStorage or has no credentials.
     */
    private boolean isFingerprintEnabled() {
        if (!BiometryManager.isBiometryAllowed(activity)) {
            return false;
        }

        DatabaseInfo info = activity.getModelManager().getDatabaseInfo();
        if (info == null) {
            return false;
        }

        if (info.getLocation() == FileLocation.Enterprise) {
            IEnterpriseRemoteStorage storage = StorageManager.INSTANCE.getEnterpriseStorage(activity);
            if (storage instanceof EnterpriseStorage) {
                EnterpriseCredentials credentials = ((EnterpriseStorage) storage).getCredentials();
                if (credentials == null) {
                    return false;
                }
                return BiometryManager.enterpriseStorage.hasData(activity, credentials);
            }
            return false;
        } else {
            return BiometryManager.storage.hasData(activity, info);
        }
    }

    /**
     * Shows the password field and/or the key picker to match the file's auth type, and puts the
     * database name in the description. Which key picker appears, old or new, depends only on
     * feature support.
     */
    private void initAuthType(PassFile passFile) {
        View passwordInputContainer = activity.findViewById(R.id.password_input_container);
        View chooseKeyContainer = activity.findViewById(R.id.choose_key_container);
        TextView description = activity.findViewById(R.id.locked_description);

        // The two key pickers exclude each other: exactly one is visible, depending on
        // ExternalKeyStorage support.
        activity.findViewById(R.id.choose_key_old).setVisibility(ExternalKeyStorage.Companion.isFeatureSupported() ? View.GONE : View.VISIBLE);
        activity.findViewById(R.id.choose_key_new).setVisibility(ExternalKeyStorage.Companion.isFeatureSupported() ? View.VISIBLE : View.GONE);

        DatabaseInfo di = activity.getModelManager().getDatabaseInfo();

        switch (passFile.getAuthType()) {
            case PasswordOnly:
                passwordInputContainer.setVisibility(View.VISIBLE);
                chooseKeyContainer.setVisibility(View.GONE);

                description.setText(activity.getString(R.string.to_unlock_password, di.getName()));
                break;
            case ExtKeyOnly:
                passwordInputContainer.setVisibility(View.GONE);
                chooseKeyContainer.setVisibility(View.VISIBLE);

                description.setText(activity.getString(R.string.to_unlock_key, di.getName()));
                break;
            case PasswordAndExtKey:
                passwordInputContainer.setVisibility(View.VISIBLE);
                chooseKeyContainer.setVisibility(View.VISIBLE);

                description.setText(activity.getString(R.string.to_unlock_password_and_key, di.getName()));
                break;
            default:
                activity.getPopupManager().showErrorToast("Sorry, but selected auth type not supported");
                break;
        }
    }

    /**
     * Keeps the full path but shows only the file name, e.g. "/storage/keys/a.key" is shown as
     * "a.key"; null clears both.
     */
    private void updateExternalKeyData(String path) {
        externalKeyPath = path;
        pathViewOld.setText(path == null ? "" : new File(path).getName());
    }

    /**
     * Passing false removes the click handlers of the four buttons while the success animation
     * plays, so repeated taps can't start a second unlock; true puts them back. The hint button is
     * not affected.
     */
    private void setListenerAvailability(boolean available) {
        View cancelButton = activity.findViewById(R.id.cancel_button);
        View okButton = activity.findViewById(R.id.login_button);
        View fingerprintButton = activity.findViewById(R.id.fingerprint_button);
        View chooseKeyButton = activity.findViewById(R.id.lock_choose_key);

        okButton.setOnClickListener(available ? okListener : null);
        cancelButton.setOnClickListener(available ? view -> cancelLock() : null);
        fingerprintButton.setOnClickListener(available ? onFingerprintListener : null);
        chooseKeyButton.setOnClickListener(available ? chooseKeyListener : null);
    }

    /**
     * Deletes the saved biometric record for the current database, using the same enterprise or
     * database lookup as isFingerprintEnabled.
     */
    private void clearBiometryData() {
        DatabaseInfo di = activity.getModelManager().getDatabaseInfo();
        if (di == null) {
            return;
        }

        if (di.getLocation() == FileLocation.Enterprise) {
            IEnterpriseRemoteStorage storage = StorageManager.INSTANCE.getEnterpriseStorage(activity);
            if (storage instanceof EnterpriseStorage) {
                EnterpriseCredentials credentials = ((EnterpriseStorage) storage).getCredentials();
                if (credentials != null) {
                    BiometryManager.enterpriseStorage.clearRecord(activity, credentials);
                }
            }
        } else {
            BiometryManager.storage.clearRecord(activity, di);
        }
    }

    /**
     * Enterprise records hold only a password, so their key path is null. A missing record shows a
     * toast; an enterprise storage without credentials returns null with no message.
     */
    private BiometryData readBiometryData() {
        DatabaseInfo info = activity.getModelManager().getDatabaseInfo();
        if (info == null) {
            return null;
        }

        if (info.getLocation() == FileLocation.Enterprise) {
            IEnterpriseRemoteStorage storage = StorageManager.INSTANCE.getEnterpriseStorage(activity);
            if (storage instanceof EnterpriseStorage) {
                EnterpriseCredentials credentials = ((EnterpriseStorage) storage).getCredentials();
                if (credentials != null) {
                    EnterpriseBiometryStorage.SavedCredentials recordBio = BiometryManager.enterpriseStorage.getRecord(activity, credentials);
                    if (recordBio == null) {
                        activity.getPopupManager().showErrorToast(R.string.record_not_found);
                        return null;
                    } else {
                        return new BiometryData(recordBio.getPassword(), null);
                    }
                }
            }

            return null;
        } else {
            DefaultBiometryStorage.SavedCredentials recordBio = BiometryManager.storage.getRecord(activity, info);
            if (recordBio == null) {
                activity.getPopupManager().showErrorToast(R.string.record_not_found);
                return null;
            } else {
                return new BiometryData(recordBio.getPassword(), recordBio.getKeyPath());
            }
        }
    }

    /**
     * The typed password and the selected key path go to a handler chosen from the file metadata;
     * tryUnlock returns null on success, or otherwise an error message to show.
     */
    private final View.OnClickListener okListener = view -> {
        String password = passwordEdit.getEditableText().toString();
        PassFile passFile = activity.getModelManager().readMetadata();
        if (passFile == null) {
            return;
        }
        IAuthHandler authHandler = new AuthHandlerCreator(activity, passFile)
                .setLockTrying(onSuccessUnlocked)
                .setPassword(password)
                .setPath(externalKeyPath)
                .create();

        if (authHandler == null) {
            activity.getPopupManager().showErrorToast("Auth method not supported");
            return;
        }

        String result = authHandler.tryUnlock();
        if (result == null) {
            // The listener removes itself when the animation ends, so later plays of the same
            // animation don't run this unlock logic again.
            lockAnimationView.addAnimatorListener(new FinishAnimationListener() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    lockAnimationView.removeAnimatorListener(this);

                    setListenerAvailability(true);
                    syncState(false);
                    // Saves the key path that worked, so the next lock preselects it in the
                    // picker.
                    SettingsManager.INSTANCE.setLastExternalPath(activity, externalKeyPath);

                    // Keeps the biometric record in step with the credentials that just worked,
                    // but only for non-enterprise databases; enterprise records are not written
                    // here.
                    if (BiometryManager.isBiometryAllowed(activity)) {
                        DatabaseInfo info = activity.getModelManager().getDatabaseInfo();
                        if (info != null && info.getLocation() != FileLocation.Enterprise) {
                            BiometryManager.storage.updateRecord(activity, info, password, externalKeyPath);
                        }
                    }

                    if (unlockCallback != null) {
                        unlockCallback.start();
                        unlockCallback = null;
                    }
                }
            });

            // The overlay is hidden only in the end listener, after the animation finishes; until
            // then the buttons stay disconnected.
            setListenerAvailability(false);
            lockAnimationView.playAnimation();
        } else {
            // On failure the password box shakes and is cleared, while the selected key stays so
            // the user only has to type the password again.
            View target = activity.findViewById(R.id.password_container);
            Animation shakeAnimation = AnimationUtils.loadAnimation(activity, R.anim.shake);
            target.startAnimation(shakeAnimation);
            passwordEdit.getEditableText().clear();
            activity.getPopupManager().showErrorToast(result);
        }
    };

    /**
     * The session is still open, so the entered password and key are compared with the open
     * session's credentials instead of reopening the file; null means accepted.
     */
    private final OnUnlockTrying inactiveTrying = (password, key) -> {
        if (!activity.getModelManager().isLoggedIn()) {
            return "User not logged in";
        }

        Credentials local = activity.getModelManager().getCredentials();
        Credentials requested = new Credentials(password, key);
        return Credentials.isSame(local, requested) ?
                null :
                activity.getString(R.string.wrong_credentials);
    };

    /**
     * Reads the metadata again on every tap and shows the hint only if the file has one.
     */
    private final View.OnClickListener hintListener = view -> {
        PassFile info = activity.getModelManager().readMetadata();
        if (info != null && info.getHint() != null) {
            activity.getPopupManager().showToast(info.getHint(), false);
        }
    };

    /**
     * Asks for storage permission first; if granted, the file dialog hands the chosen path to
     * onFileChoseCallback.
     */
    private final View.OnClickListener chooseKeyListener = view -> activity.getPermissionsManager().requestStoragePermission(activity, isSuccess -> {
        if (isSuccess) {
            ChooseFileDialog dialog = ChooseFileDialog.createDialogForKey(this.onFileChoseCallback);
            dialog.show(activity.getSupportFragmentManager(), "dialog");
        } else {
            activity.getPopupManager().showErrorToast("Storage permission is denied");
        }

        return null;
    });

    /**
     * Clears the selection before parsing, so a key that fails to parse or throws leaves no key
     * selected; the path is kept only when errorId is 0.
     */
    private final Action<String> onFileChoseCallback = file -> {
        updateExternalKeyData(null);

        try {
            ExternalKeyHelper.Result result = ExternalKeyHelper.INSTANCE.tryParseKey(file);
            if (result.getErrorId() != 0) {
                activity.getPopupManager().showErrorToast(result.getErrorId());
            } else {
                updateExternalKeyData(file);
            }
        } catch (Exception e) {
            LoggerFactory.INSTANCE.getLogger().logException(e);
            activity.getPopupManager().showErrorToast(e.getMessage());
        }
    };

    /**
     * After the biometric prompt succeeds, the saved password and key path are used in place of
     * typed input, going through the same handler and success animation as okListener.
     */
    private final View.OnClickListener onFingerprintListener = view -> BiometryManager.requestBiometryAuth(activity,
            () -> {
                PassFile passFile = activity.getModelManager().readMetadata();
                if (passFile == null) {
                    return;
                }

                BiometryData data = readBiometryData();
                if (data == null) {
                    return;
                }

                IAuthHandler authHandler = new AuthHandlerCreator(activity, passFile)
                        .setLockTrying(onSuccessUnlocked)
                        .setPassword(data.password)
                        .setPath(data.externalKeyPath)
                        .create();

                if (authHandler == null) {
                    activity.getPopupManager().showErrorToast(R.string.auth_method_not_supported);
                    return;
                }

                String result = authHandler.tryUnlock();

                if (result == null) {
                    lockAnimationView.addAnimatorListener(new FinishAnimationListener() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            lockAnimationView.removeAnimatorListener(this);

                            setListenerAvailability(true);
                            syncState(false);
                            // The biometric record is not updated here, because the credentials
                            // just came from it.
                            SettingsManager.INSTANCE.setLastExternalPath(activity, data.externalKeyPath);

                            if (unlockCallback != null) {
                                unlockCallback.start();
                                unlockCallback = null;
                            }
                        }
                    });

                    setListenerAvailability(false);
                    lockAnimationView.playAnimation();
                } else {
                    // A failed unlock with saved credentials means they no longer match the file,
                    // so the record is deleted and the fingerprint button hidden, leaving manual
                    // entry.
                    clearBiometryData();
                    activity.getPopupManager().showErrorToast(R.string.fingerprint_auth_problem);
                    fingerprintContainer.setVisibility(View.GONE);
                }
            }, error -> activity.getPopupManager().showErrorToast(error)
    );

    /**
     * Credentials read back from biometric storage; externalKeyPath is null for enterprise records
     * or when no key was saved.
     */
    private static class BiometryData {
        private final String password;
        private final String externalKeyPath;

        public BiometryData(String password, String externalKeyPath) {
            this.password = password;
            this.externalKeyPath = externalKeyPath;
        }
    }

    /**
     * Returns null when the password and key are accepted, or otherwise an error message that the
     * lock screen shows to the user.
     */
    public interface OnUnlockTrying {
        String tryUnlock(String password, Key256 key);
    }
}
