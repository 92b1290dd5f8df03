/*
 * Drives a three-step wizard that changes the credentials of the open database. Step one checks
 * the entered current password and/or key file against the loaded credentials. Step two collects
 * the new authentication type, password and key. Step three collects a hint. The StepView position
 * decides which validator runs when Next is pressed, and updateStepUI shows the matching
 * container. Chosen key paths are held in currentKeyPath and newKeyPath until doneListener writes
 * the hint, the auth type and the new credentials to the model manager, remembers the key path and
 * refreshes the biometric record when allowed.
 */
package de.velmerix.passworddepot.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.transition.TransitionManager;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.shuhart.stepview.StepView;

import org.jetbrains.annotations.NotNull;

import de.velmerix.passworddepot.R;
import de.velmerix.passworddepot.dependencies.helpers.StringHelper;
import de.velmerix.passworddepot.dependencies.logger.LoggerFactory;
import de.velmerix.passworddepot.dialog.ChooseFileDialog;
import de.velmerix.passworddepot.dialog.CreateExternalKeyDialog;
import de.velmerix.passworddepot.dialog.SaveExternalKeyDialog;
import de.velmerix.passworddepot.managers.SettingsManager;
import de.velmerix.passworddepot.managers.biometry.BiometryManager;
import de.velmerix.passworddepot.managers.model.DatabaseInfo;
import de.velmerix.passworddepot.managers.model.ModelManager;
import de.velmerix.passworddepot.model.Credentials;
import de.velmerix.passworddepot.model.PassFile;
import de.velmerix.passworddepot.model.PassFile.AuthenticationType;
import de.velmerix.passworddepot.model.key.Key256;
import de.velmerix.passworddepot.network.pwned.PwnedCheckClient;
import de.velmerix.passworddepot.storage.StorageManager;
import de.velmerix.passworddepot.storage.local.impl.ExternalKeyStorage;
import de.velmerix.passworddepot.utils.DatabaseRequirementsHelper;
import de.velmerix.passworddepot.utils.ExternalKeyHelper;
import de.velmerix.passworddepot.utils.FilesHelper;
import de.velmerix.passworddepot.utils.ResourcesHelper;
import de.velmerix.passworddepot.utils.callbacks.Action;
import de.velmerix.passworddepot.views.UserInteractionAutoCompleteTextView;
import de.velmerix.passworddepot.views.passwordValidation.PasswordValidationView;

import java.io.File;

import static de.velmerix.passworddepot.model.PassFile.AuthenticationType.ExtKeyOnly;
import static de.velmerix.passworddepot.model.PassFile.AuthenticationType.PasswordAndExtKey;
import static de.velmerix.passworddepot.model.PassFile.AuthenticationType.PasswordOnly;

public class ChangePasswordFragment extends TextToolbarFragment {

    /**
     * Step indexes shared by the StepView, updateStepUI and the Next handler; Next always moves to
     * the current index plus one, so these values must stay consecutive and in wizard order.
     */
    private static final int STEP_CURRENT_CREDENTIALS = 0;
    private static final int STEP_NEW_CREDENTIALS = 1;
    private static final int STEP_HINT = 2;
    private View view;

    /**
     * Auth type chosen for the new credentials. It starts as PasswordOnly and is replaced by
     * syncAuthSelection on each spinner change. It decides which fields validateStepTwo,
     * validateStepThree and doneListener use.
     */
    private AuthenticationType newAuthType = PasswordOnly;
    private StepView stepView;
    private MaterialButton backButton;
    private MaterialButton nextButton;
    private View stepOneUI;
    private View stepTwoUI;
    private View stepThreeUI;
    /**
     * Absolute path of the key file for the current credentials, or null when none is chosen;
     * written only through updateCurrentKeyPath.
     */
    private String currentKeyPath;
    /**
     * Absolute path of the key file for the new credentials, or null; written only through
     * updateNewKeyPath and read again when saving.
     */
    private String newKeyPath;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Kept in a field because every helper looks its child views up from this root after
        // creation.
        view = inflater.inflate(R.layout.fragment_change_password, container, false);
        if (getActivity() != null) {
            getActivity().setTitle(R.string.change_password_title);
        }

        stepView = view.findViewById(R.id.steps_view);
        // Tapping a step only navigates backwards; moving forward must go through Next so that
        // each step's validation runs first.
        stepView.setOnStepClickListener(step -> {
            if (step < stepView.getCurrentStep()) {
                stepView.go(step, true);
                updateStepUI(step);
            }
        });
        stepOneUI = view.findViewById(R.id.current_credentials_container);
        stepTwoUI = view.findViewById(R.id.new_credentials_container);
        stepThreeUI = view.findViewById(R.id.hint_step_container);
        view.findViewById(R.id.button_choose_key_old).setOnClickListener(chooseCurrentKey);
        view.findViewById(R.id.button_open_file).setOnClickListener(chooseNewKey);
        view.findViewById(R.id.button_generate_file).setOnClickListener(createKeyClicked);
        view.findViewById(R.id.step_2_button_generate_file_new).setOnClickListener(createKeyNewWayClicked);

        nextButton = view.findViewById(R.id.next_button);
        nextButton.setOnClickListener(nextButtonListener);

        backButton = view.findViewById(R.id.back_button);
        backButton.setOnClickListener(v -> {
            // At step 0 this index is -1, so the guard below leaves the wizard where it is.
            int currentStep = stepView.getCurrentStep() - 1;
            if (currentStep >= 0) {
                stepView.go(currentStep, true);
                updateStepUI(currentStep);
            }
        });
        // initUI must run before refreshExternalKeys, because it fills the step-two fields that
        // the key spinners and syncAuthSelection rely on. Passing null names makes both key
        // spinners start on the "no key" entry, which also resets both paths to null.
        initUI();
        refreshExternalKeys(null, null);


        updateStepUI(0);

        return view;
    }

    /**
     * Final save, reached only from step three. It re-runs validateStepTwo so the written
     * credentials pass the same checks as at step two, even if the user went back and edited them.
     * Only then are hint, auth type and credentials written.
     */
    private void doneListener() {
        int validationErrorId = validateStepTwo();
        if (validationErrorId != 0) {
            getMainManager().getPopupManager().showValidationAlertDialog(getString(validationErrorId));
        } else {
            TextInputEditText hint = view.findViewById(R.id.hint_input);
            TextInputEditText password = view.findViewById(R.id.new_password_input);
            // Only the path is kept between steps, so the new key is parsed again here to get the
            // key object passed to changeCredential.
            ExternalKeyHelper.Result result = ExternalKeyHelper.INSTANCE.tryParseKey(newKeyPath);

            // The saved password is trimmed, matching the trimmed length check in validateStepTwo.
            String strPassword = password.getEditableText().toString().trim();
            ModelManager modelManager = getMainManager().getModelManager();
            modelManager.getFile().setHint(hint.getEditableText().toString());
            modelManager.getFile().setAuthType(newAuthType);
            modelManager.changeCredential(strPassword, result.getKey());
            SettingsManager.INSTANCE.setLastExternalPath(requireContext(), newKeyPath);

            DatabaseInfo databaseInfo = modelManager.getDatabaseInfo();
            // The biometric record is updated with the new password and key path only when
            // database info exists and biometry is allowed, so a stored biometric unlock keeps
            // matching the changed credentials.
            if (databaseInfo != null && BiometryManager.isBiometryAllowed(requireContext())) {
                BiometryManager.storage.updateRecord(getContext(), databaseInfo, strPassword, newKeyPath);
            }
            closeScreen();
        }
    }

    @Override
    public boolean isLockable() {
        return false;
    }

    /**
     * Fills the screen from the file's metadata. It shows the current auth type and only the
     * current-credential inputs that type needs. It picks between the file-chooser and spinner key
     * pickers by feature support, sets up the new auth type spinner defaulted to PasswordOnly,
     * configures the password policy view and the pwned-check button, and prefills the hint.
     */
    private void initUI() {
        PassFile file = getMainManager().getModelManager().readMetadata();
        AuthenticationType curType = file.getAuthType();
        TextInputEditText authType = view.findViewById(R.id.current_auth_type_input);
        authType.setText(getAuthString(curType));
        View passwordContainer = view.findViewById(R.id.old_password_container);
        View keyContainer = view.findViewById(R.id.choose_key_container);
        switch (curType) {
            case PasswordOnly:
                passwordContainer.setVisibility(View.VISIBLE);
                keyContainer.setVisibility(View.GONE);
                break;
            case ExtKeyOnly:
                passwordContainer.setVisibility(View.GONE);
                keyContainer.setVisibility(View.VISIBLE);
                break;
            case PasswordAndExtKey:
                passwordContainer.setVisibility(View.VISIBLE);
                keyContainer.setVisibility(View.VISIBLE);
                break;
        }

        // When the external key storage feature is supported, the spinner-based picker replaces
        // the file-chooser button. The two are always shown mutually exclusively, here for step
        // one and below for step two.
        view.findViewById(R.id.choose_key_old).setVisibility(ExternalKeyStorage.Companion.isFeatureSupported() ? View.GONE : View.VISIBLE);
        view.findViewById(R.id.choose_key_new).setVisibility(ExternalKeyStorage.Companion.isFeatureSupported() ? View.VISIBLE : View.GONE);

        // Must equal the initial value of newAuthType; syncAuthSelection below applies it to the
        // step-two fields.
        AuthenticationType defaultAuthType = PasswordOnly;

        // choose new auth type
        UserInteractionAutoCompleteTextView authTypeName = view.findViewById(R.id.new_auth_type_input);
        // Entries come from getAuthTypesNames, whose order is the order shown in the spinner.
        ArrayAdapter<String> authTypeNames = new ArrayAdapter<>(getContext(), R.layout.item_custom_spinner_field, getAuthTypesNames());
        authTypeName.setSpinnerValue(ResourcesHelper.getAuthTypePrettyName(requireContext(), defaultAuthType));
        authTypeName.setupAsSpinner(authTypeNames, position -> {
            String value = authTypeNames.getItem(position);
            // The picked label is mapped back to a type through its display string, so the pretty
            // names of the three types must be distinct.
            AuthenticationType newAuth = ResourcesHelper.getAuthTypeFromString(requireContext(), value);
            syncAuthSelection(newAuth);
        });


        view.findViewById(R.id.step_2_old_key_container).setVisibility(ExternalKeyStorage.Companion.isFeatureSupported() ? View.GONE : View.VISIBLE);
        view.findViewById(R.id.step_2_new_key_container).setVisibility(ExternalKeyStorage.Companion.isFeatureSupported() ? View.VISIBLE : View.GONE);

        syncAuthSelection(defaultAuthType);

        TextInputEditText password = view.findViewById(R.id.new_password_input);

        PasswordValidationView validationView = view.findViewById(R.id.password_validation);
        // The same policy length setting is enforced again in validateStepTwo; this view gives
        // live feedback while typing.
        validationView.setPasswordMinLength(SettingsManager.INSTANCE.getMasterPasswordPolicyLength());
        validationView.setCheckUppercase(SettingsManager.INSTANCE.getMasterPasswordPolicyUppercase());
        validationView.setCheckLowercase(SettingsManager.INSTANCE.getMasterPasswordPolicyLowercase());
        validationView.setCheckNumbers(SettingsManager.INSTANCE.getMasterPasswordPolicyNumbers());
        validationView.setCheckSpecial(SettingsManager.INSTANCE.getMasterPasswordPolicySpecials());
        validationView.setPasswordEditText(password);
        validationView.setEnabledColor(R.color.color_ui_items);

        MaterialButton pwnedCheckButton = view.findViewById(R.id.password_pwned_check);
        pwnedCheckButton.setOnClickListener(pwnedCheckClickedListener);
        password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The pwned check is enabled whenever the field has any text, including text that
                // is only whitespace.
                pwnedCheckButton.setEnabled(!s.toString().isEmpty());
            }
        });

        TextInputEditText hint = view.findViewById(R.id.hint_input);
        // A null hint is shown as an empty field.
        hint.setText(file.getHint() == null ? "" : file.getHint());
    }

    /**
     * Shows only the container for the given step, with an animated transition. It then closes the
     * keyboard, disables Back on step 0 and labels Next as Done on the last step. A value outside
     * 0..2 leaves the visibility unchanged but still updates the buttons.
     */
    private void updateStepUI(int currentStep) {
        ViewGroup root = view.findViewById(R.id.change_credentials_root);
        TransitionManager.beginDelayedTransition(root);

        switch (currentStep) {
            case STEP_CURRENT_CREDENTIALS:
                stepOneUI.setVisibility(View.VISIBLE);
                stepTwoUI.setVisibility(View.GONE);
                stepThreeUI.setVisibility(View.GONE);
                break;
            case STEP_NEW_CREDENTIALS:
                stepOneUI.setVisibility(View.GONE);
                stepTwoUI.setVisibility(View.VISIBLE);
                stepThreeUI.setVisibility(View.GONE);
                break;
            case STEP_HINT:
                stepOneUI.setVisibility(View.GONE);
                stepTwoUI.setVisibility(View.GONE);
                stepThreeUI.setVisibility(View.VISIBLE);
                break;
        }

        getMainManager().closeKeyboard();
        backButton.setEnabled(currentStep != 0);
        // 2 is STEP_HINT, the step where Next finishes the wizard.
        nextButton.setText(currentStep == 2 ? R.string.done : R.string.next);
    }

    /**
     * Returns 0 when the entered current credentials equal the loaded ones, or else a string
     * resource id. A password is required for PasswordOnly and PasswordAndExtKey. The key file is
     * parsed for ExtKeyOnly and PasswordAndExtKey, and its own error id is returned when parsing
     * reports one.
     */
    private int validateStepOne() {
        TextInputEditText password = view.findViewById(R.id.old_password_input);

        String strPassword = password.getEditableText().toString();
        String strKey = currentKeyPath;
        PassFile file = getMainManager().getModelManager().readMetadata();
        AuthenticationType curType = file.getAuthType();
        // Emptiness is judged after trimming, but the untrimmed text is what gets compared below.
        if ((curType == PasswordOnly || curType == PasswordAndExtKey) && strPassword.trim().isEmpty()) {
            return R.string.create_second_password_empty_old;
        }

        Key256 key = null;
        if (curType == ExtKeyOnly || curType == PasswordAndExtKey) {
            try {
                ExternalKeyHelper.Result keyResult = ExternalKeyHelper.INSTANCE.tryParseKey(strKey);
                if (keyResult.getErrorId() != 0) {
                    return keyResult.getErrorId();

                }
                // if we selected file successfully
                key = keyResult.getKey();
            } catch (Exception e) {
                LoggerFactory.INSTANCE.getLogger().logException(e);
                getMainManager().getPopupManager().showErrorToast(e.getMessage());
            }
        }

        // A blank password becomes null, so for ExtKeyOnly the candidate holds only the key.
        // Otherwise the untrimmed text is used, so surrounding spaces count toward the match.
        String password1 = strPassword.trim().isEmpty() ? null : strPassword;
        Credentials newCred = new Credentials(password1, key);
        Credentials curCred = getMainManager().getModelManager().getCredentials();

        // Any mismatch, including a wrong key file, is reported as a single wrong-credentials
        // error.
        return Credentials.isSame(curCred, newCred) ? 0 : R.string.wrong_credentials;
    }

    /**
     * Returns the id of the first failed check, or 0. For password types the order is: not blank,
     * equal to the confirmation, long enough after trimming, then required character types. For
     * key types the new key must parse. For example, "abc" confirmed as "abd" yields
     * error_password_not_same before the length is checked.
     */
    private int validateStepTwo() {
        TextInputEditText password = view.findViewById(R.id.new_password_input);
        TextInputEditText confirm = view.findViewById(R.id.confirm_password_input);

        String strPassword = password.getEditableText().toString();
        String strConfirm = confirm.getEditableText().toString();

        if (newAuthType == PasswordOnly || newAuthType == PasswordAndExtKey) {
            if (strPassword.trim().isEmpty()) {
                return R.string.error_empty_password;
            }

            if (!strPassword.equals(strConfirm)) {
                return R.string.error_password_not_same;
            }

            // With a policy length of 8, " abc1234 " trims to 7 characters and is rejected even
            // though the raw text is 9.
            if (strPassword.trim().length() < SettingsManager.INSTANCE.getMasterPasswordPolicyLength()) {
                return R.string.error_password_to_short;
            }

            if (!DatabaseRequirementsHelper.INSTANCE.hasRequiredPasswordCharacterTypes(strPassword)) {
                return R.string.error_password_wrong_symbols;
            }
        }

        // A parse exception is logged and shown as a toast, and it maps to unknown_error so the
        // step cannot advance.
        if (newAuthType == ExtKeyOnly || newAuthType == PasswordAndExtKey) {
            try {
                ExternalKeyHelper.Result keyResult = ExternalKeyHelper.INSTANCE.tryParseKey(newKeyPath);
                if (keyResult.getErrorId() != 0) {
                    return keyResult.getErrorId();
                }
                // if we selected file successfully
            } catch (Exception e) {
                LoggerFactory.INSTANCE.getLogger().logException(e);
                getMainManager().getPopupManager().showErrorToast(e.getMessage());
                return R.string.unknown_error;
            }
        }

        return 0;
    }

    /**
     * Rejects a hint that contains the trimmed new password, ignoring case, but only when the new
     * type uses a password. For example, password "Secret1" with hint "my secret1 code" returns
     * error_wrong_hint.
     */
    private int validateStepThree() {
        TextInputEditText password = view.findViewById(R.id.new_password_input);
        TextInputEditText hint = view.findViewById(R.id.hint_input);

        String strPassword = password.getEditableText().toString();
        String strHint = hint.getEditableText().toString();

        if ((newAuthType == PasswordOnly || newAuthType == PasswordAndExtKey) && StringHelper.containsIgnoreCase(strHint, strPassword.trim())) {
            return R.string.error_wrong_hint;
        }
        return 0;
    }

    /**
     * Runs the validator for the current step; on failure it shows the error and stays. Steps 0
     * and 1 then advance by one. Step 2 never advances: it either shows the hint error or saves
     * through doneListener.
     */
    private final View.OnClickListener nextButtonListener = v -> {

        switch (stepView.getCurrentStep()) {
            case STEP_CURRENT_CREDENTIALS: {
                int validationErrorId = validateStepOne();
                if (validationErrorId != 0) {
                    getMainManager().getPopupManager().showValidationAlertDialog(validationErrorId);
                    return;
                }
                break;
            }
            case STEP_NEW_CREDENTIALS: {
                int validationErrorId = validateStepTwo();
                if (validationErrorId != 0) {
                    getMainManager().getPopupManager().showValidationAlertDialog(validationErrorId);
                    return;
                }
                break;
            }
            case STEP_HINT: {
                int validationErrorId = validateStepThree();
                if (validationErrorId != 0) {
                    getMainManager().getPopupManager().showValidationAlertDialog(validationErrorId);
                } else {
                    doneListener();
                }
                return;
            }
            default:
                break;
        }
        // Any step without its own case also reaches here and advances.
        int currentStep = stepView.getCurrentStep() + 1;
        stepView.go(currentStep, true);
        updateStepUI(currentStep);
    };

    /**
     * Opens a file chooser for the current key once storage permission is granted; the picked path
     * goes to updateCurrentKeyPath.
     */
    private final View.OnClickListener chooseCurrentKey = v ->
            requestStoragePermission(() -> {
                ChooseFileDialog dialog = ChooseFileDialog.createDialogForKey(this::updateCurrentKeyPath);
                dialog.show(getChildFragmentManager(), "dialog");
            });

    /**
     * Same flow as for the current key, but the picked file becomes the new key path.
     */
    private final View.OnClickListener chooseNewKey = v ->
            requestStoragePermission(() -> {
                ChooseFileDialog dialog = ChooseFileDialog.createDialogForKey(this::updateNewKeyPath);
                dialog.show(getChildFragmentManager(), "dialog");
            });

    /**
     * Lets the user generate and save a new key file; its path becomes the new key path.
     */
    private final View.OnClickListener createKeyClicked = v ->
            requestStoragePermission(() -> SaveExternalKeyDialog.createDialog(getMainManager(), this::updateNewKeyPath).show(getChildFragmentManager(), "dialog"));


    /**
     * Spinner-based key creation, started with an empty name field.
     */
    private final View.OnClickListener createKeyNewWayClicked = v ->
            showCreationDialog(null);


    /**
     * Works only when the feature is supported. It loads key file names asynchronously, puts a "no
     * external key" entry at index 0, and rebuilds both key spinners with the given names
     * preselected. Each rebuild reports its selection right away, so both stored paths are reset
     * to the preselected file or to null.
     */
    private void refreshExternalKeys(@Nullable String currentKeyName, @Nullable String newKeyName) {
        if (!ExternalKeyStorage.Companion.isFeatureSupported()) return;

        StorageManager.INSTANCE.getExternalKeysStorage(getMainManager().getDataRequester()).loadKeyFiles(keyNames -> {
            // One slot larger for the leading "no key" entry; two files a and b give ["no key", a,
            // b].
            String[] keyFilesFormatted = new String[keyNames.size() + 1];
            keyFilesFormatted[0] = getString(R.string.no_external_key);
            for (int i = 0; i < keyNames.size(); ++i) {
                keyFilesFormatted[i + 1] = keyNames.get(i);
            }

            initKeysSpinner(view.findViewById(R.id.key_input_new), keyFilesFormatted, currentKeyName, this::updateCurrentKeyPath);
            initKeysSpinner(view.findViewById(R.id.step_2_key_input_new), keyFilesFormatted, newKeyName, this::updateNewKeyPath);

            return null;
        }, error -> {
            getMainManager().getPopupManager().showErrorToast(error);
            return null;
        });
    }

    /**
     * Position 0 maps to a null path; any other position maps to that file inside the external
     * keys folder. keyName is compared by file name only, so a full path or a bare name both
     * match, and the last match wins.
     */
    private void initKeysSpinner(UserInteractionAutoCompleteTextView autoCompleteTextView, String[] keyFilesFormatted, String keyName, Action<String> pathUpdater) {
        int selectedPosition = 0;
        for (int i = 0; i < keyFilesFormatted.length; ++i) {
            if (keyName != null && new File(keyName).getName().equals(keyFilesFormatted[i])) {
                selectedPosition = i;
            }
        }

        Action<Integer> listener = position -> {
            if (position == 0) {
                pathUpdater.start(null);
            } else {
                File externalKeysFolder = FilesHelper.getExternalKeysFolder(requireContext());
                pathUpdater.start(new File(externalKeysFolder, keyFilesFormatted[position]).getAbsolutePath());
            }
        };
        ArrayAdapter<String> authTypeNames = new ArrayAdapter<>(requireContext(), R.layout.item_custom_spinner_field, keyFilesFormatted);
        autoCompleteTextView.setSpinnerValue(keyFilesFormatted[selectedPosition]);
        autoCompleteTextView.setupAsSpinner(authTypeNames, listener);

        // Reports the initial selection so the stored path agrees with the displayed value even if
        // the user never touches the spinner.
        listener.start(selectedPosition);
    }

    /**
     * Shows a progress label and blocks clicks while the trimmed new password is checked. The
     * callback restores the button and shows a toast: the error message, a not-found message when
     * the count is 0, or the formatted count.
     */
    private final View.OnClickListener pwnedCheckClickedListener = v -> {
        TextInputEditText editText = view.findViewById(R.id.new_password_input);
        MaterialButton button = view.findViewById(R.id.password_pwned_check);
        button.setText(R.string.pwned_button_progress);
        button.setClickable(false);
        new PwnedCheckClient().isPwned(requireContext(), editText.getEditableText().toString().trim(), (count, error) -> {
            button.setText(R.string.pwned_button);
            button.setClickable(true);
            String message;
            if (error != null) {
                message = error.getMessage();
            } else if (count == 0) {
                message = getString(R.string.pwned_not_contains);
            } else {
                message = getString(R.string.pwned_contains_formatted, count);
            }

            getMainManager().getPopupManager().showToast(message, false);
            return null;
        });

    };

    /**
     * Stores the path and shows only its file name; null clears the field.
     */
    private void updateCurrentKeyPath(String path) {
        currentKeyPath = path;
        TextInputEditText pathEditText = view.findViewById(R.id.choose_path_input_old);
        pathEditText.setText(currentKeyPath == null ? "" : new File(currentKeyPath).getName());
    }

    /**
     * Stores the path and shows only its file name; null clears the field.
     */
    private void updateNewKeyPath(String path) {
        newKeyPath = path;
        TextInputEditText pathEditText = view.findViewById(R.id.path_input);
        pathEditText.setText(newKeyPath == null ? "" : new File(newKeyPath).getName());
    }

    /**
     * Label for the read-only current auth type field; a value not covered by the switch throws.
     */
    private String getAuthString(PassFile.AuthenticationType authenticationType) {
        switch (authenticationType) {
            case PasswordOnly:
                return getString(R.string.auth_pass);
            case ExtKeyOnly:
                return getString(R.string.auth_key);
            case PasswordAndExtKey:
                return getString(R.string.auth_pass_and_key);
        }

        throw new IllegalStateException("Unknown Auth type");
    }

    /**
     * Records the chosen type and shows only the step-two inputs that type needs. Password types
     * show the password, confirmation, policy view and pwned button; key types show the key
     * container. The transition animates these visibility changes.
     */
    private void syncAuthSelection(AuthenticationType authenticationType) {
        newAuthType = authenticationType;
        RelativeLayout firstScreen = view.findViewById(R.id.new_credentials_container);
        MaterialButton pwnedCheckButton = view.findViewById(R.id.password_pwned_check);
        View passwordValidation = view.findViewById(R.id.password_validation);
        View passwordContainer = view.findViewById(R.id.new_password_container);
        View confirmPasswordContainer = view.findViewById(R.id.confirm_password_container);
        View keyContainer = view.findViewById(R.id.key_container);
        TransitionManager.beginDelayedTransition(firstScreen);
        switch (newAuthType) {
            case PasswordOnly:
                pwnedCheckButton.setVisibility(View.VISIBLE);
                passwordValidation.setVisibility(View.VISIBLE);
                passwordContainer.setVisibility(View.VISIBLE);
                confirmPasswordContainer.setVisibility(View.VISIBLE);
                keyContainer.setVisibility(View.GONE);
                break;
            case ExtKeyOnly:
                pwnedCheckButton.setVisibility(View.GONE);
                passwordValidation.setVisibility(View.GONE);
                passwordContainer.setVisibility(View.GONE);
                confirmPasswordContainer.setVisibility(View.GONE);
                keyContainer.setVisibility(View.VISIBLE);
                break;
            case PasswordAndExtKey:
                pwnedCheckButton.setVisibility(View.VISIBLE);
                passwordValidation.setVisibility(View.VISIBLE);
                passwordContainer.setVisibility(View.VISIBLE);
                confirmPasswordContainer.setVisibility(View.VISIBLE);
                keyContainer.setVisibility(View.VISIBLE);
                break;
            default:
                throw new IllegalStateException("Unknown auth type");

        }
        boolean showPasswordValidation = passwordValidation.getVisibility() == View.VISIBLE;
        passwordValidation.setVisibility(showPasswordValidation ? View.VISIBLE : View.GONE);
    }

    /**
     * This order (password, password plus key, key only) is the order of the spinner entries.
     */
    private String[] getAuthTypesNames() {
        return new String[]{
                ResourcesHelper.getAuthTypePrettyName(requireContext(), PasswordOnly),
                ResourcesHelper.getAuthTypePrettyName(requireContext(), PasswordAndExtKey),
                ResourcesHelper.getAuthTypePrettyName(requireContext(), ExtKeyOnly)
        };
    }

    /**
     * Asks for a key name, prefilled with previousInput, and appends ".pdk". An empty name does
     * nothing. If the file already exists, confirming overwrites it through createKey, and
     * cancelling reopens this dialog with the typed name so it is not lost.
     */
    private void showCreationDialog(@Nullable String previousInput) {
        CreateExternalKeyDialog.Companion.createDialog(previousInput, keyName -> {
            if (TextUtils.isEmpty(keyName)) return null;

            String newKeyName = keyName + ".pdk";
            StorageManager.INSTANCE.getExternalKeysStorage(getMainManager().getDataRequester()).checkIfExists(
                    newKeyName, exists -> {
                        if (exists) {
                            getMainManager().getPopupManager().showConfirmDialog(
                                    R.string.create_database_exists_dialog_title,
                                    R.string.key_exists,
                                    () -> {
                                        createKey(newKeyName);
                                        return null;
                                    },
                                    () -> {
                                        showCreationDialog(keyName);
                                        return null;
                                    }
                            );
                        } else {
                            createKey(newKeyName);
                        }
                        return null;
                    },
                    error -> {
                        getMainManager().getPopupManager().showErrorToast(error);
                        return null;
                    }
            );

            return null;
        }).show(getChildFragmentManager(), "dialog");
    }

    /**
     * After the key is created, both spinners are reloaded. Step one keeps its current key, and
     * step two preselects the new file, which also sets newKeyPath.
     */
    private void createKey(@NotNull String fileName) {
        StorageManager.INSTANCE.getExternalKeysStorage(getMainManager().getDataRequester()).createNewKey(
                fileName,
                () -> {
                    refreshExternalKeys(currentKeyPath, fileName);
                    return null;
                },
                error -> {
                    getMainManager().getPopupManager().showErrorToast(error);
                    return null;
                }
        );
    }

    /**
     * Runs the action only when storage permission is granted; otherwise it shows an error toast
     * and the action is dropped.
     */
    private void requestStoragePermission(Runnable runnable) {
        getMainManager().getPermissionsManager().requestStoragePermission(requireActivity(), allowed -> {
            if (allowed) {
                runnable.run();
            } else {
                getMainManager().getPopupManager().showErrorToast("Storage permission is denied");
            }
            return null;
        });
    }
}
