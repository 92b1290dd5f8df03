/*
 * Hosts a database file browser: a toolbar spinner picks a storage type, and each pick swaps in a
 * matching storage child fragment that fills the main container. The child reports back through
 * IDatabaseManager. It uses those calls to fill the save-as name and extension, toggle the save
 * button and refresh the selection bar. Remove, done and save clicks are forwarded to whichever
 * child is current. The save mode flag and the starting storage come from the arguments bundle
 * built by createFragment. The spinner listener is attached in onResume and detached in onPause,
 * so storage switches are handled only while the fragment is resumed.
 */
package de.velmerix.passworddepot.fragment.dbManager;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.textfield.TextInputEditText;

import de.velmerix.passworddepot.BaseFragment;
import de.velmerix.passworddepot.R;
import de.velmerix.passworddepot.adapter.dbManager.SpinnerAdapter;
import de.velmerix.passworddepot.adapter.dbManager.pswFiles.SelectionInfo;
import de.velmerix.passworddepot.fragment.OnBackPressed;
import de.velmerix.passworddepot.managers.SettingsManager;
import de.velmerix.passworddepot.managers.model.DatabaseInfo;
import de.velmerix.passworddepot.model.FileFormats;
import de.velmerix.passworddepot.model.enums.FileType;
import de.velmerix.passworddepot.utils.DatabaseRequirementsHelper;
import de.velmerix.passworddepot.utils.ResourcesHelper;
import de.velmerix.passworddepot.utils.UIElementsHelper;

import java.util.List;
import java.util.Locale;

public class DatabaseManagerFragment extends BaseFragment implements OnBackPressed, IDatabaseManager {

    private static final String KEY_SAVE_MODE = "key_save_mode";
    private static final String KEY_STORAGE = "key_storage";

    /**
     * Only open mode stores a starting storage, as the ordinal of the preferred storage; in save
     * mode KEY_STORAGE is absent, so getPreferredStorage falls back to the field default, Local.
     */
    public static DatabaseManagerFragment createFragment(boolean isSaveMode) {
        Bundle bundle = new Bundle();
        bundle.putBoolean(KEY_SAVE_MODE, isSaveMode);
        if (!isSaveMode) {
            bundle.putInt(KEY_STORAGE, SettingsManager.INSTANCE.getPreferredStorage().ordinal());
        }

        DatabaseManagerFragment fragment = new DatabaseManagerFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_db_manager, container, false);

        FragmentActivity activity = getActivity();
        if (activity instanceof AppCompatActivity) {
            AppCompatActivity appCompatActivity = (AppCompatActivity) activity;

            // Both spinner views live in the activity toolbar, not in this layout, so they are
            // looked up through the activity; if either is missing, storage switching is simply
            // not offered.
            spinnerContainer = appCompatActivity.findViewById(R.id.toolbar_spinner_container);
            spinner = appCompatActivity.findViewById(R.id.toolbar_spinner);
            if (spinnerContainer != null && spinner != null) {
                spinnerContainer.setVisibility(View.VISIBLE);
                spinner.setAdapter(new SpinnerAdapter(requireContext(), items));
            }
        }

        view.findViewById(R.id.save_as_container).setVisibility(isSaveMode() ? View.VISIBLE : View.GONE);

        selectionContainer = view.findViewById(R.id.remove_selected_container);
        removeButton = view.findViewById(R.id.actions_remove);

        removeButton.setOnClickListener(v -> {
            if (currentFragment != null) currentFragment.onSelectionRemoveClicked();
        });

        View done = view.findViewById(R.id.actions_done);
        done.setOnClickListener(v -> {
            if (currentFragment != null) currentFragment.onSelectionDoneClicked();
        });

        nameView = view.findViewById(R.id.file_name_input);
        saveAsButton = view.findViewById(R.id.save_button);
        selectedCountView = view.findViewById(R.id.selectedCount);
        extensionsSpinner = view.findViewById(R.id.extension_spinner);

        extensionsAdapter = ArrayAdapter.createFromResource(requireContext(), R.array.extensions, android.R.layout.simple_spinner_item);
        extensionsAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        extensionsSpinner.setAdapter(extensionsAdapter);

        // In save mode the name field and extension start from the open database's current name.
        if (isSaveMode()) {
            DatabaseInfo info = getMainManager().getModelManager().getDatabaseInfo();
            if (info != null) {
                onSaveModeItemClicked(info.getName());
            }
        }

        saveAsButton.setOnClickListener(saveAsListener);

        if (SettingsManager.INSTANCE.isFirstDBOpen()) {
            View anchor = requireActivity().findViewById(R.id.spinner_wizard_goal);
            getMainManager().getWizardManager().runDbManagerWizard(anchor);
        }

        // The first-open check above runs before setDbOpen, so it sees the flag as it was before
        // this visit.
        SettingsManager.INSTANCE.setDbOpen(requireContext());

        // Only when no child exists yet is the starting storage read from the arguments; after the
        // view is recreated, the last spinner choice kept in currentStorage wins and onResume
        // selects it again.
        if (currentFragment == null) {
            currentStorage = getPreferredStorage();
        }

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        FragmentActivity activity = getActivity();
        if (activity instanceof AppCompatActivity) {
            AppCompatActivity appCompatActivity = (AppCompatActivity) activity;
            if (spinnerContainer != null && spinner != null) {
                spinnerContainer.setVisibility(View.VISIBLE);
                spinner.setOnItemSelectedListener(listener);

                // Selecting the stored storage lets the spinner report it to the listener, which
                // builds the child fragment; a storage missing from items leaves the selection
                // untouched.
                int position = items.indexOf(currentStorage);
                if (position != -1) {
                    spinner.setSelection(position);
                }
            }

            if (appCompatActivity.getSupportActionBar() != null) {
                appCompatActivity.getSupportActionBar().setDisplayShowTitleEnabled(false);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Detaching prevents spinner changes while paused from replacing child fragments.
        if (spinner != null) spinner.setOnItemSelectedListener(null);
        getMainManager().getWizardManager().cancel();
    }

    @Override
    public boolean onBackPressed() {
        // The first child that implements OnBackPressed decides the result; false means the press
        // is not consumed here.
        List<Fragment> fragmentList = getChildFragmentManager().getFragments();
        for (Fragment fragment : fragmentList) {
            if (fragment instanceof OnBackPressed) {
                return ((OnBackPressed) fragment).onBackPressed();
            }
        }
        return false;
    }

    @Override
    public boolean isSaveMode() {
        Bundle bundle = getArguments();
        // Without arguments the fragment behaves as open mode.
        if (bundle == null) return false;
        return bundle.getBoolean(KEY_SAVE_MODE, false);
    }

    @Override
    public void onSaveModeItemClicked(String fileName) {
        // The name goes into the text field without its extension, and the extension selects the
        // matching spinner entry, ignoring case; if no entry matches, the previous selection
        // stays.
        String trimName = FileFormats.removeExtension(fileName);
        String extension = FileFormats.getExtension(fileName);

        nameView.setText(trimName);
        setExtensionValue(extension);
    }

    @Override
    public void onCreateAbilityChanged(boolean enable) {
        // The save button matters only in save mode; in open mode the call is ignored.
        if (isSaveMode()) {
            saveAsButton.setEnabled(enable);
        }
    }

    @Override
    public void syncSelectionMode() {
        if (currentFragment == null) return;

        SelectionInfo selectionInfo = currentFragment.getSelectionInfo();

        // Shows selected against total, for example 3 of 10 items as "3 / 10"; Locale.US keeps
        // ASCII digits whatever the device locale.
        selectedCountView.setText(String.format(Locale.US, "%d / %d",
                selectionInfo.selectedItems.size(), currentFragment.getItemsCount()));

        // Remove is enabled only with at least one selected item, and the bar is shown only in
        // selection mode.
        UIElementsHelper.INSTANCE.setEnabledForIcon(removeButton, !selectionInfo.selectedItems.isEmpty());

        selectionContainer.setVisibility(selectionInfo.isSelectionMode ? View.VISIBLE : View.GONE);
    }

    private TextInputEditText nameView;
    private ArrayAdapter<CharSequence> extensionsAdapter;
    private Spinner spinner;
    private Spinner extensionsSpinner;
    private View saveAsButton;
    private View spinnerContainer;

    /**
     * The storage child now in the container; null until the first spinner selection, so every
     * forwarded click checks it.
     */
    private BaseStorageFragment currentFragment;

    private TextView selectedCountView;
    private View selectionContainer;
    private View removeButton;

    /**
     * Spinner positions index straight into this list, since the spinner adapter is built from it.
     */
    private final List<SettingsManager.StorageType> items = ResourcesHelper.getSupportedStorages();
    private SettingsManager.StorageType currentStorage = SettingsManager.StorageType.Local; // stored here only to identify last SpinnerItem

    private final View.OnClickListener saveAsListener = v -> {
        String originalName = nameView.getEditableText().toString();
        CharSequence extensionValue = extensionsAdapter.getItem(extensionsSpinner.getSelectedItemPosition());
        if (extensionValue == null) return;

        // Joins name and lowercased extension, so name "backup" with entry "ABC" gives
        // "backup.abc".
        String fileName = String.format("%s.%s", originalName, extensionValue.toString().toLowerCase());
        // The raw name is tested for blank first because fileName always contains the dot and
        // extension and so never trims to empty in validateName.
        int status = originalName.trim().isEmpty() ? R.string.error_empry_name : validateName(fileName);

        // A non-zero status is the string resource id of the error to show; 0 means the name
        // passed every check.
        if (status != 0) {
            getMainManager().getPopupManager().showValidationAlertDialog(status);
            return;
        }

        if (currentFragment != null) currentFragment.saveCurrent(fileName);
    };

    private final AdapterView.OnItemSelectedListener listener = new AdapterView.OnItemSelectedListener() {

        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
            // Positions past the list and callbacks without an item view are ignored, leaving the
            // current child in place.
            if (position >= items.size() || view == null) return;

            currentStorage = items.get(position);

            // A fresh child is created on each selection, even if the same storage is picked
            // again.
            BaseStorageFragment fragment = BaseStorageFragment.Companion.createFragment(currentStorage, DatabaseManagerFragment.this);
            setFragment(fragment);
        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {

        }
    };

    private void setFragment(BaseStorageFragment fragment) {
        currentFragment = fragment;
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // replace removes the previous child from the container; commit is asynchronous, so
        // currentFragment points to the new child before it is attached.
        transaction.replace(R.id.db_manager_container, fragment);
        transaction.commit();
    }

    private int validateName(String fileName) {
        // Checks run in order and the first failure's string id is returned.
        if (fileName.trim().isEmpty()) {
            return R.string.error_empry_name;
        }
        // The limit of 200 characters applies to the trimmed name including dot and extension.
        if (fileName.trim().length() > 200) {
            return R.string.error_name_too_long;
        }

        if (DatabaseRequirementsHelper.INSTANCE.hasReservedSymbol(fileName)) {
            return R.string.error_wrong_symbols;
        }

        FileType fileType = FileFormats.getFileType(fileName);
        List<String> docs = getMainManager().getModelManager().getFile().getDocumentsNames();
        // When the open database holds documents, saving under any file type other than PSWE is
        // refused.
        if (fileType != FileType.PSWE && !docs.isEmpty()) {
            return R.string.save_file_with_docs_as_pswd;
        }

        return 0;
    }

    private void setExtensionValue(String value) {
        // Linear scan where the first case-insensitive match wins; null entries compare as an
        // empty string.
        for (int i = 0; i < extensionsAdapter.getCount(); ++i) {
            CharSequence item = extensionsAdapter.getItem(i);
            String itemValue = (item == null) ? "" : item.toString();
            if (itemValue.equalsIgnoreCase(value)) {
                extensionsSpinner.setSelection(i);
                break;
            }
        }
    }

    private SettingsManager.StorageType getPreferredStorage() {
        Bundle args = getArguments();
        if (args == null) return currentStorage;

        int value = args.getInt(KEY_STORAGE, currentStorage.ordinal());
        // An ordinal outside the enum range falls back to currentStorage instead of throwing
        // ArrayIndexOutOfBoundsException.
        if (value < 0 || value >= SettingsManager.StorageType.values().length) {
            value = currentStorage.ordinal();
        }
        return SettingsManager.StorageType.values()[value];
    }

}
