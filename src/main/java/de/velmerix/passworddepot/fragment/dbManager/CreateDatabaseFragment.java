/*
 * Shows a form for creating a new password database: name, file type, master password with
 * confirmation and hint, authentication type, and an optional external key file. The form is saved
 * at a storage location and folder passed in through the fragment arguments. Pressing create runs
 * createClicked, then validate, then checkIfFileExists, asks before overwriting, then calls
 * createFile, and on success pops the screen and opens the new database via openDB. The fields
 * authType, externalKey and externalKeyPath are shared state: syncAuthSelection and
 * updateExternalKeyData write them, while validate, createClicked and openDB read them. Key
 * selection uses one of two layouts, picked by ExternalKeyStorage.Companion.isFeatureSupported():
 * a stored-key dropdown, or older buttons that open file dialogs.
 */
package de.velmerix.passworddepot.fragment.dbManager;

import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.transition.TransitionManager;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import de.velmerix.passworddepot.BaseFragment;
import de.velmerix.passworddepot.R;
import de.velmerix.passworddepot.dependencies.helpers.StringHelper;
import de.velmerix.passworddepot.dependencies.logger.LoggerFactory;
import de.velmerix.passworddepot.dialog.ChooseFileDialog;
import de.velmerix.passworddepot.dialog.CreateExternalKeyDialog;
import de.velmerix.passworddepot.dialog.SaveExternalKeyDialog;
import de.velmerix.passworddepot.fragment.TextToolbarFragment;
import de.velmerix.passworddepot.managers.SettingsManager;
import de.velmerix.passworddepot.managers.biometry.BiometryManager;
import de.velmerix.passworddepot.managers.model.DatabaseInfo;
import de.velmerix.passworddepot.model.PassFile;
import de.velmerix.passworddepot.model.enums.FileType;
import de.velmerix.passworddepot.model.key.Key256;
import de.velmerix.passworddepot.network.pwned.PwnedCheckClient;
import de.velmerix.passworddepot.storage.CreateFileModel;
import de.velmerix.passworddepot.storage.FileCredentials;
import de.velmerix.passworddepot.storage.FileLocation;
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

public class CreateDatabaseFragment extends TextToolbarFragment {
    private View view;
    /**
     * Decides which storage backend checkIfFileExists and createFile use; onCreateView replaces
     * this default with the value from the arguments.
     */
    private FileLocation location = FileLocation.ProtectedDevice;
    /**
     * Target folder for the file; when no argument is given it defaults to the external storage
     * root for SharedDevice and to null for every other location.
     */
    private String path;
    /**
     * Kept in step with the dropdown by syncAuthSelection; validate reads it to pick which checks
     * apply.
     */
    private PassFile.AuthenticationType authType = PassFile.AuthenticationType.PasswordOnly;

    /**
     * Parsed key, or null when no key is chosen; onFileChoseCallback clears it before each parse
     * so a failed parse leaves no earlier key behind.
     */
    private Key256 externalKey;
    /**
     * Path of the chosen key file, handed to the biometry storage in openDB next to the password.
     */
    private String externalKeyPath;

    private Spinner spinner;
    private MaterialButton pwnedCheckButton;
    private TextInputEditText nameInput;
    private TextInputEditText passwordInput;
    private TextInputEditText confirmInput;
    private TextInputEditText hintInput;

    private static final String EXTRA_LOCATION = "extra_location";
    private static final String EXTRA_PATH = "extra_path";

    /**
     * Stores the location as its enum name so that FileLocation.valueOf in onCreateView can
     * restore it; a null path leaves onCreateView to use its default path.
     */
    public static BaseFragment createFragment(FileLocation location, String path) {
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_LOCATION, location.name());
        bundle.putString(EXTRA_PATH, path);
        CreateDatabaseFragment fragment = new CreateDatabaseFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_create_db, container, false);

        if (getActivity() != null) getActivity().setTitle(R.string.screen_create_db);
        setHasOptionsMenu(true);

        Bundle arguments = getArguments();
        if (arguments != null) {
            // valueOf throws if the stored string is not an exact FileLocation constant name.
            location = FileLocation.valueOf(arguments.getString(EXTRA_LOCATION, FileLocation.ProtectedDevice.name()));
            path = arguments.getString(EXTRA_PATH, location == FileLocation.SharedDevice ? Environment.getExternalStorageDirectory().getPath() : null);
        }

        // Without a context the view is inflated but nothing is wired and null is returned.
        if (getContext() == null) return null;
        pwnedCheckButton = view.findViewById(R.id.password_pwned_check);
        nameInput = view.findViewById(R.id.name_input);
        passwordInput = view.findViewById(R.id.password_input);
        confirmInput = view.findViewById(R.id.confirm_input);
        hintInput = view.findViewById(R.id.hint_input);

        PasswordValidationView validationView = view.findViewById(R.id.password_validation);
        // Gives the live checklist the same policy values that validate enforces later, so what
        // the user sees matches the rejection rules.
        validationView.setPasswordMinLength(SettingsManager.INSTANCE.getMasterPasswordPolicyLength());
        validationView.setCheckUppercase(SettingsManager.INSTANCE.getMasterPasswordPolicyUppercase());
        validationView.setCheckLowercase(SettingsManager.INSTANCE.getMasterPasswordPolicyLowercase());
        validationView.setCheckNumbers(SettingsManager.INSTANCE.getMasterPasswordPolicyNumbers());
        validationView.setCheckSpecial(SettingsManager.INSTANCE.getMasterPasswordPolicySpecials());
        validationView.setPasswordEditText(passwordInput);
        validationView.setEnabledColor(R.color.color_ui_items);

        pwnedCheckButton.setOnClickListener(pwnedCheckClickedListener);

        passwordInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            // Enables the pwned check only for a non-empty password; the text is not trimmed here,
            // so a single space enables it.
            @Override
            public void afterTextChanged(Editable editable) {
                pwnedCheckButton.setEnabled(!editable.toString().isEmpty());
            }
        });
        spinner = view.findViewById(R.id.extension_spinner);
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(getContext(),
                R.array.extensions, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);

        // Must match the initial value of the authType field; the syncAuthSelection call below
        // applies it to the layout.
        PassFile.AuthenticationType defaultType = PassFile.AuthenticationType.PasswordOnly;
        UserInteractionAutoCompleteTextView authSpinner = view.findViewById(R.id.auth_type_input);
        ArrayAdapter<String> authAdapter = new ArrayAdapter<>(getContext(), R.layout.item_custom_spinner_field, getAuthTypesNames());
        authSpinner.setSpinnerValue(ResourcesHelper.getAuthTypePrettyName(requireContext(), defaultType));
        // Maps the picked position to its label, then back to an enum via ResourcesHelper, so the
        // labels must round-trip exactly.
        authSpinner.setupAsSpinner(authAdapter, position -> {
            String data = authAdapter.getItem(position);
            syncAuthSelection(ResourcesHelper.getAuthTypeFromString(requireContext(), data));
        });

        ((TextView) view.findViewById(R.id.location_description)).setText(ResourcesHelper.getLocationName(location));
        view.findViewById(R.id.button_open_file_old).setOnClickListener(chooseKeyClickedOld);
        view.findViewById(R.id.button_generate_file_old).setOnClickListener(createKeyClickedOld);
        view.findViewById(R.id.button_generate_file_new).setOnClickListener(createKeyClickedNew);
        // The lambda parameter shadows the view field; createClicked uses the fields, not this
        // parameter.
        view.findViewById(R.id.create_button).setOnClickListener(view -> createClicked());

        // Runs after pwnedCheckButton and the inputs are assigned, because syncAuthSelection
        // changes their visibility.
        syncAuthSelection(defaultType);
        // Fills the key dropdown with nothing preselected, so the first entry "no external key" is
        // chosen.
        refreshExternalKeys(null);
        return view;
    }

    /**
     * Loads the stored key file names and rebuilds the key dropdown, putting a "none" entry in
     * front. When newFileName is given, that file is selected. For example, names
     * ["a.pdk","b.pdk"] with newFileName "b.pdk" give the entries [none, a.pdk, b.pdk] and
     * selection 2.
     */
    private void refreshExternalKeys(String newFileName) {
        // The older layout picks keys through dialogs, so it needs no stored-key list.
        if (!ExternalKeyStorage.Companion.isFeatureSupported()) return;
        StorageManager.INSTANCE.getExternalKeysStorage(getMainManager().getDataRequester()).loadKeyFiles(paths -> {
            // First entry stands for "no external key"
            String[] pathsArray = new String[paths.size() + 1];
            pathsArray[0] = getString(R.string.no_external_key);
            int selectionPosition = 0;

            for (int i = 0; i < paths.size(); i++) {
                pathsArray[i+1] = paths.get(i);
                // If newFileName is not among the loaded names the selection stays at 0, meaning
                // no key.
                if(newFileName != null && newFileName.equals(paths.get(i))) selectionPosition = i+1;
            }

            // Index 0 clears the key; any other index resolves the name inside the external keys
            // folder and parses it through onFileChoseCallback.
            Action<Integer> newKeySelected = file -> {
                if (file == 0) updateExternalKeyData(null, null);
                else {
                    File folder = FilesHelper.getExternalKeysFolder(requireContext());
                    File result = new File(folder, pathsArray[file]);
                    onFileChoseCallback.start(result.getAbsolutePath());
                }
            };
            ArrayAdapter<String> authAdapter = new ArrayAdapter<>(getContext(), R.layout.item_custom_spinner_field, pathsArray);
            UserInteractionAutoCompleteTextView keySpinner = view.findViewById(R.id.key_input_new);
            keySpinner.setSpinnerValue(pathsArray[selectionPosition]);
            keySpinner.setupAsSpinner(authAdapter, newKeySelected);
            // Calling the listener directly makes the fields match what is shown: index 0 clears
            // any earlier key, and a newly created key is parsed at once.
            newKeySelected.start(selectionPosition);
            return null;
        }, error -> {
            getMainManager().getPopupManager().showErrorToast(error);
            return null;
        });
    }

    private void createClicked() {
        if (getContext() == null) return;
        // validate returns a string resource id for the first failed rule, or 0 when all rules
        // pass.
        int error = validate();
        if (error != 0) {
            getMainManager().getPopupManager().showValidationAlertDialog(getString(error));
            return;
        }

        FileCredentials credentials = new FileCredentials(passwordInput.getEditableText().toString().trim(), externalKey, authType);
        CreateFileModel model = new CreateFileModel(location, getFileType(), nameInput.getEditableText().toString().trim(),
                this.path, this.hintInput.getEditableText().toString().trim(), credentials, true);

        // An existing file is overwritten only after the user confirms; declining does nothing and
        // leaves the form as it is.
        checkIfFileExists(model, exists -> {
            if (exists)
                getMainManager().getPopupManager().showConfirmDialog(R.string.create_database_exists_dialog_title,
                        R.string.create_database_exists_dialog_description, () -> {
                            createFile(model);
                            return null;});
            else createFile(model);
        });
    }

    /**
     * Checks run in a fixed order and the first failure wins. For example, with a policy length of
     * 8, name "db" and password "abc" the result is error_password_to_short, even if the
     * confirmation also differs.
     */
    private int validate() {
        String name = nameInput.getEditableText().toString();
        String password = passwordInput.getEditableText().toString();
        String confirm = confirmInput.getEditableText().toString();
        String hint = hintInput.getEditableText().toString();

        // Emptiness and the 200-character limit use the trimmed name, but the reserved-symbol
        // check gets the raw name.
        if (name.trim().isEmpty()) return R.string.error_empry_name;
        if (name.trim().length() > 200) return R.string.error_name_too_long;
        if (DatabaseRequirementsHelper.INSTANCE.hasReservedSymbol(name)) return R.string.error_wrong_symbols;

        if (authType == PassFile.AuthenticationType.PasswordOnly || authType == PassFile.AuthenticationType.PasswordAndExtKey) {
            if (password.trim().isEmpty()) return R.string.error_empty_password;
            // Length is measured on the trimmed password, yet the confirmation test compares raw
            // strings, so "pass " and "pass" do not match.
            if (password.trim().length() < SettingsManager.INSTANCE.getMasterPasswordPolicyLength()) return R.string.error_password_to_short;
            if (!DatabaseRequirementsHelper.INSTANCE.hasRequiredPasswordCharacterTypes(password)) return R.string.error_password_wrong_symbols;
            if (!password.equals(confirm)) return R.string.error_password_not_same;
            // Rejects a hint that contains the trimmed password in any letter case; the
            // empty-password check above runs first, so an empty needle never gets here.
            if (StringHelper.containsIgnoreCase(hint, password.trim())) return R.string.error_wrong_hint;
        }

        // PasswordAndExtKey passes through both blocks, so it needs both a valid password and a
        // loaded key.
        if (authType == PassFile.AuthenticationType.ExtKeyOnly || authType == PassFile.AuthenticationType.PasswordAndExtKey) {
            if (this.externalKey == null) return R.string.error_wrong_external_key;
        }

        return 0;
    }

    /**
     * Positions follow the order of R.array.extensions; any other position, such as -1 when
     * nothing is selected, throws.
     */
    private FileType getFileType() {
        switch (spinner.getSelectedItemPosition()) {
            case 0:
                return FileType.PSWE;
            case 1:
                return FileType.PSWD;
        }
        throw new IllegalStateException("Unknown item");
    }

    /**
     * Does nothing when the fragment is no longer attached to a manager.
     */
    private void finish() {
        FragmentManager manager = getFragmentManager();
        if (manager == null) return;
        manager.popBackStack();
    }

    /**
     * When biometry is allowed, stores the password and key path for later biometric unlock, then
     * makes the new database the primary one.
     */
    private void openDB(CreateFileModel model) {
        if (getContext() == null) return;

        DatabaseInfo info = model.makeDatabaseInfo();
        if (BiometryManager.isBiometryAllowed(requireContext())) {
            BiometryManager.storage.updateRecord(getContext(), info, model.getCredentials().getPassword(), this.externalKeyPath);
        }
        getMainManager().getModelManager().setAsPrimary(info, true);
    }

    /**
     * ProtectedDevice looks up the filename in app storage, SharedDevice looks it up by filename
     * and folder, and every other location is treated as remote. On error only a toast is shown
     * and the callback never runs, so creation stops there.
     */
    private void checkIfFileExists(CreateFileModel model, Action<Boolean> callback) {
        if (location == FileLocation.ProtectedDevice) {
            StorageManager.INSTANCE.getAppStorage(getMainManager().getDataRequester(), location).checkIfExists(model.getFilenameWithExtension(), response -> {
                callback.start(response);
                return null; }, s -> {
                getMainManager().getPopupManager().showErrorToast(s);
                return null; });
        } else if (location == FileLocation.SharedDevice) {
            StorageManager.INSTANCE.getSharedStorage(getMainManager().getDataRequester()).checkIfExists(model.getFilenameWithExtension(), model.getPath(), response -> {
                callback.start(response);
                return null;
            }, s -> {
                getMainManager().getPopupManager().showErrorToast(s);
                return null;
            });
        } else {
            StorageManager.INSTANCE.getRemoteStorage(getMainManager().getDataRequester(), location).checkIfExists(model.getFilenameWithExtension(), response -> {
                callback.start(response);
                return null; }, s -> {
                getMainManager().getPopupManager().showErrorToast(s);
                return null; });
        }
    }

    /**
     * Both local branches create the file and then finish. A remote location first creates the
     * file in app storage for that location, then registers its DatabaseInfo in remote storage.
     * finish and openDB run only after both steps succeed.
     */
    private void createFile(CreateFileModel model) {
        if (location == FileLocation.ProtectedDevice) {
            StorageManager.INSTANCE.getAppStorage(getMainManager().getDataRequester(), FileLocation.ProtectedDevice).createFile(model, () -> {
                // popBackStack only schedules the pop, so openDB runs right after it, while the
                // fragment normally still has its context.
                finish();
                openDB(model);
                return null; }, s -> {
                getMainManager().getPopupManager().showErrorToast(s);
                return null; });
        } else if (location == FileLocation.SharedDevice) {
            StorageManager.INSTANCE.getSharedStorage(getMainManager().getDataRequester()).createFile(model, () -> {
                finish();
                openDB(model);
                return null;
            }, s -> {
                getMainManager().getPopupManager().showErrorToast(s);
                return null;
            });
        } else {
            StorageManager.INSTANCE.getAppStorage(getMainManager().getDataRequester(), location).createFile(model, () -> {
                StorageManager.INSTANCE.getRemoteStorage(getMainManager().getDataRequester(), location).createFile(model.makeDatabaseInfo(), () -> {
                    finish();
                    openDB(model);
                    return null; }, s -> {
                    getMainManager().getPopupManager().showErrorToast(s);
                    return null; });
                return null; }, s -> {
                getMainManager().getPopupManager().showErrorToast(s);
                return null; });
        }
    }

    /**
     * Builds a simple spinner adapter with the password, password-and-key, and key-only labels, in
     * that order.
     */
    private ArrayAdapter<String> createAuthTypeAdapter() {
        String[] dataset = new String[] { getString(R.string.auth_pass), getString(R.string.auth_pass_and_key), getString(R.string.auth_key) };
        ArrayAdapter<String> adapter = new ArrayAdapter<>(requireContext(), android.R.layout.simple_spinner_item, dataset);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        return adapter;
    }

    /**
     * Records the chosen type and shows or hides the password-related and key-related fields to
     * match. It also picks the old or new key layout from the feature check.
     */
    private void syncAuthSelection(PassFile.AuthenticationType type) {
        this.authType = type;

        RelativeLayout parent = view.findViewById(R.id.content_container);

        View passwordValidation = view.findViewById(R.id.password_validation);
        View passwordInput = view.findViewById(R.id.password_input_container);
        View confirmInput = view.findViewById(R.id.confirm_input_container);
        View externalKeyInput = view.findViewById(R.id.external_key_container);

        boolean newKey = ExternalKeyStorage.Companion.isFeatureSupported();
        view.findViewById(R.id.key_container_old).setVisibility(newKey ? View.GONE : View.VISIBLE);
        view.findViewById(R.id.key_container_new).setVisibility(newKey ? View.VISIBLE : View.GONE);

        // Must be called before the visibility changes below so those changes are animated.
        TransitionManager.beginDelayedTransition(parent);

        switch (authType) {
            case PasswordOnly:
                pwnedCheckButton.setVisibility(View.VISIBLE);
                passwordValidation.setVisibility(View.VISIBLE);
                passwordInput.setVisibility(View.VISIBLE);
                confirmInput.setVisibility(View.VISIBLE);
                externalKeyInput.setVisibility(View.GONE);
                break;
            case PasswordAndExtKey:
                pwnedCheckButton.setVisibility(View.VISIBLE);
                passwordValidation.setVisibility(View.VISIBLE);
                passwordInput.setVisibility(View.VISIBLE);
                confirmInput.setVisibility(View.VISIBLE);
                externalKeyInput.setVisibility(View.VISIBLE);
                break;
            case ExtKeyOnly:
                pwnedCheckButton.setVisibility(View.GONE);
                passwordValidation.setVisibility(View.GONE);
                passwordInput.setVisibility(View.GONE);
                confirmInput.setVisibility(View.GONE);
                externalKeyInput.setVisibility(View.VISIBLE);
                break;
            default: throw new IllegalStateException("Unknown auth type");
        }

        passwordValidation.setVisibility(passwordValidation.getVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE);
    }

    /**
     * Matches the localized labels ignoring case and returns null when none matches.
     */
    private PassFile.AuthenticationType getAuthType(String value) {
        if (value.equalsIgnoreCase(getString(R.string.auth_pass))) return PassFile.AuthenticationType.PasswordOnly;
        if (value.equalsIgnoreCase(getString(R.string.auth_pass_and_key))) return PassFile.AuthenticationType.PasswordAndExtKey;
        if (value.equalsIgnoreCase(getString(R.string.auth_key))) return PassFile.AuthenticationType.ExtKeyOnly;
        return null;
    }

    /**
     * Stores the key and its path together so they stay consistent. The old layout also shows only
     * the file name, for example "k.pdk" for "/x/y/k.pdk", or an empty text for null.
     */
    private void updateExternalKeyData(Key256 key, String path) {
        this.externalKey = key;
        this.externalKeyPath = path;

        if (!ExternalKeyStorage.Companion.isFeatureSupported()) {
            ((TextInputEditText) view.findViewById(R.id.path_input_old)).setText(path == null ? "" : new File(path).getName());
        }
    }

    /**
     * Asks for storage permission first; only when it is granted does the file chooser open, and
     * its choice is sent to onFileChoseCallback.
     */
    private final View.OnClickListener chooseKeyClickedOld = v -> getMainManager().getPermissionsManager().requestStoragePermission(requireActivity(), response -> {
        if (response) {
            ChooseFileDialog.createDialogForKey(this.onFileChoseCallback).show(getChildFragmentManager(), "dialog");
        } else {
            getMainManager().getPopupManager().showErrorToast("Storage permission is denied");
        }
        return null;
    });

    /**
     * Same permission gate, but opens the save dialog, which reports the written key path through
     * onFileChoseCallback.
     */
    private final View.OnClickListener createKeyClickedOld = v -> getMainManager().getPermissionsManager().requestStoragePermission(requireActivity(), response -> {
        if (response) {
            SaveExternalKeyDialog.createDialog(getMainManager(), this.onFileChoseCallback).show(getChildFragmentManager(), "dialog");
        } else {
            getMainManager().getPopupManager().showErrorToast("Storage permission is denied");
        }
        return null;
    });

    /**
     * Asks for a key name, with name as the prefilled value. An empty answer aborts, otherwise
     * ".pdk" is appended, so "work" becomes "work.pdk". If that file exists the user may overwrite
     * it or get the dialog again with the same name.
     */
    private void showCreationDialog(String name) {
        CreateExternalKeyDialog.Companion.createDialog(name, selectedName -> {
            if (TextUtils.isEmpty(selectedName)) return null;

            String filename = selectedName + ".pdk";
            StorageManager.INSTANCE.getExternalKeysStorage(getMainManager().getDataRequester()).checkIfExists(filename, response -> {
                if (!response) createKey(filename);
                else getMainManager().getPopupManager().showConfirmDialog(R.string.create_database_exists_dialog_title,
                        R.string.key_exists, () -> {
                            createKey(filename);
                            return null;
                        }, () -> {
                            showCreationDialog(selectedName);
                            return null;
                        });
                return null;
            }, error -> {
                getMainManager().getPopupManager().showErrorToast(error);
                return null;
            });

            return null;
        }).show(getChildFragmentManager(), "dialog");
    }

    /**
     * After the key is created, the dropdown is rebuilt with the new file selected, and that
     * selection then parses and loads it.
     */
    private void createKey(String filename) {
        StorageManager.INSTANCE.getExternalKeysStorage(getMainManager().getDataRequester()).createNewKey(filename, () -> {
            refreshExternalKeys(filename);
            return null;
        }, error -> {
            getMainManager().getPopupManager().showErrorToast( error);
            return null;
        });
    }

    /**
     * Opens the name dialog with nothing prefilled.
     */
    private final View.OnClickListener createKeyClickedNew = v -> showCreationDialog(null);

    /**
     * Clears the current key, then parses the file at path. A non-zero error id shows that
     * validation message and leaves the key unset. Exceptions are logged and their message shown,
     * again with no key kept.
     */
    private final Action<String> onFileChoseCallback = path -> {
        updateExternalKeyData(null, null);
        try {
            ExternalKeyHelper.Result result = ExternalKeyHelper.INSTANCE.tryParseKey(path);
            if (result.getErrorId() != 0) {
                getMainManager().getPopupManager().showValidationAlertDialog(result.getErrorId());
                return;
            }
            updateExternalKeyData(result.getKey(), path);
        } catch (Exception e) {
            LoggerFactory.INSTANCE.getLogger().logException(e);
            getMainManager().getPopupManager().showErrorToast(e.getMessage());
        }
    };

    /**
     * Shows a progress label and blocks repeated taps while the trimmed password is checked. Both
     * are restored in the callback whether the check fails or succeeds.
     */
    private final View.OnClickListener pwnedCheckClickedListener = (v -> {
        pwnedCheckButton.setText(R.string.pwned_button_progress);
        pwnedCheckButton.setClickable(false);
        PwnedCheckClient client = new PwnedCheckClient();
        client.isPwned(requireContext(), passwordInput.getEditableText().toString().trim(), (result, error) -> {
            pwnedCheckButton.setText(R.string.pwned_button);
            pwnedCheckButton.setClickable(true);
            // An error shows its message; a result of 0 shows the "not contained" text; any other
            // count, such as 42, is formatted into the "contained" text.
            String message = error != null ? error.getMessage() : (result == 0 ? getString(R.string.pwned_not_contains) : getString(R.string.pwned_contains_formatted, result));
            getMainManager().getPopupManager().showToast(message, false);
            return null;
        });
    });

    /**
     * The order here sets the dropdown positions; the labels come from ResourcesHelper so that
     * getAuthTypeFromString can map them back.
     */
    private String[] getAuthTypesNames() {
        return new String[]{
                ResourcesHelper.getAuthTypePrettyName(requireContext(), PassFile.AuthenticationType.PasswordOnly),
                ResourcesHelper.getAuthTypePrettyName(requireContext(), PassFile.AuthenticationType.PasswordAndExtKey),
                ResourcesHelper.getAuthTypePrettyName(requireContext(), PassFile.AuthenticationType.ExtKeyOnly)
        };
    }
}
