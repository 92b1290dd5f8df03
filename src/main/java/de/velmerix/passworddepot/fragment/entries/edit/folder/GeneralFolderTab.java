/*
 * Shows and edits the general fields of a folder entry: icon, category, an expiry date behind a
 * switch, and importance. As in the other entry tabs, createViewModel must run before
 * onCreateView, whose observers render the view model's LiveData and whose dialogs and listeners
 * write back to it. The expiry, importance and tag sections are hidden when isSupportedNewFields
 * reports that the open database lacks them. That check depends on the database location and, for
 * enterprise databases, on the protocol version.
 */
package de.velmerix.passworddepot.fragment.entries.edit.folder;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import de.velmerix.passworddepot.EntryType;
import de.velmerix.passworddepot.GeneralFolderBinding;
import de.velmerix.passworddepot.IMainManager;
import de.velmerix.passworddepot.R;
import de.velmerix.passworddepot.dialog.ChooseIconDialog;
import de.velmerix.passworddepot.dialog.ListDialog;
import de.velmerix.passworddepot.fragment.entries.edit.EntryTabBaseFragment;
import de.velmerix.passworddepot.managers.model.DatabaseInfo;
import de.velmerix.passworddepot.model.PassFile;
import de.velmerix.passworddepot.model.enums.Importance;
import de.velmerix.passworddepot.model.helper.CheckableDate;
import de.velmerix.passworddepot.network.enterprise.protocol.ProtocolHelper;
import de.velmerix.passworddepot.network.enterprise.protocol.ProtocolVersion;
import de.velmerix.passworddepot.storage.FileLocation;
import de.velmerix.passworddepot.storage.StorageManager;
import de.velmerix.passworddepot.storage.remote.impl.enterprise.EnterpriseCredentials;
import de.velmerix.passworddepot.storage.remote.impl.enterprise.EnterpriseStorage;
import de.velmerix.passworddepot.utils.EntryHelper;
import de.velmerix.passworddepot.utils.ResourcesHelper;
import de.velmerix.passworddepot.utils.UIElementsHelper;
import de.velmerix.passworddepot.viewModel.FolderGeneralTabViewModel;
import de.velmerix.passworddepot.views.UserInteractionAutoCompleteTextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class GeneralFolderTab extends EntryTabBaseFragment {
    private GeneralFolderBinding binding;

    /**
     * Refilled from the open file's categories on every view creation, after a clear, and shared
     * by the adapter and the list dialog.
     */
    private final List<String> categoriesList = new ArrayList<>();
    private ArrayAdapter<String> categoriesAdapter;

    private FolderGeneralTabViewModel viewModel;

    @Override
    public void createViewModel(Fragment fragment) {
        viewModel = new ViewModelProvider(fragment).get(FolderGeneralTabViewModel.class);
    }

    @Override
    public ViewModel getViewModel() {
        return viewModel;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_create_folder_general, container, false);
        binding.setViewModel(viewModel);

        // The view lifecycle owner removes these observers with the view, so repeated view
        // creation does not register duplicates.
        viewModel.getIconPosition().observe(getViewLifecycleOwner(), index ->
                EntryHelper.INSTANCE.setEntryImageByPosition(binding.folderIcon, EntryType.Folder, index));
        // The folder default image is used when no info item is set. Otherwise the info item's
        // image replaces whatever the iconPosition observer drew.
        viewModel.getInfoItem().observe(getViewLifecycleOwner(), infoItem -> {
            if (infoItem == null) {
                binding.folderIcon.setImageResource(ResourcesHelper.getEntryDefaultImage(EntryType.Folder));
            } else {
                EntryHelper.INSTANCE.setEntryImage(binding.folderIcon, infoItem);
            }
        });
        // The observer is given both the date field and the switch, so one CheckableDate drives
        // the checked state and the shown date.
        viewModel.getExpireDate().observe(getViewLifecycleOwner(), date ->
                setCheckedDate(date, binding.expireDateInput, binding.expireSwitch));

        binding.folderIcon.setOnClickListener((view) -> {
            // The chooser's result goes into the icon position LiveData, and the observer above
            // redraws the icon.
            ChooseIconDialog dialog = ChooseIconDialog.Companion.createDialog(viewModel.getIconPosition().getValue(), (index) -> {
                viewModel.getIconPosition().setValue(index);
                return null;
            });
            dialog.show(getChildFragmentManager(), "dialog");
        });

        categoriesList.clear();
        categoriesList.addAll(getMainManager().getModelManager().getFile().getCategories());
        categoriesAdapter = new ArrayAdapter<>(requireContext(), android.R.layout.select_dialog_item, categoriesList);

        // Suggestions start after one character.
        binding.categoryInput.setThreshold(1);
        binding.categoryInput.setAdapter(categoriesAdapter);
        binding.categoryInput.setOnTouchListener(onCategoryDropdownTouched);

        binding.expireSwitch.setOnCheckedChangeListener(((buttonView, isChecked) -> {
            // The switch only changes the checked flag and keeps any stored date. With nothing
            // stored it creates a CheckableDate holding the current time, so turning the switch on
            // gives the picker a date to start from.
            CheckableDate date = viewModel.getExpireDate().getValue();
            viewModel.getExpireDate().setValue(date == null ? new CheckableDate(isChecked, Calendar.getInstance()) :
                    new CheckableDate(isChecked, date.getDate()));
        }));

        // Focus handles the tap that focuses the field, and click handles taps once it is focused.
        binding.expireDateInput.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus) {
                showExpireDateSelector();
            }
        });
        binding.expireDateInput.setOnClickListener((view) -> showExpireDateSelector());

        // Normal is only the initial display value. Unlike the credit card tab, there is no
        // synthetic click, so the view model's importance stays null until the user picks one.
        Importance defaultImportance = viewModel.getImportance().getValue() == null ?
                Importance.Normal : viewModel.getImportance().getValue();

        // The mapping relies on getImportancePrettyNames returning names in Importance.values()
        // order: getItem uses the ordinal, and the listener maps the index back with
        // values()[index].
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(),
                R.layout.item_custom_spinner_field,
                ResourcesHelper.getImportancePrettyNames(requireContext()));

        binding.importanceInput.setSpinnerValue(adapter.getItem(defaultImportance.ordinal()));
        binding.importanceInput.setupAsSpinner(adapter, index -> {
            Importance selectedImportance = Importance.values()[index];
            viewModel.getImportance().setValue(selectedImportance);
        });

        // Only the containers are hidden; any expiry, importance or tag values already in the view
        // model stay there.
        if (!isSupportedNewFields(getMainManager())) {
            binding.expiresDateContainer.setVisibility(View.GONE);
            binding.importanceContainer.setVisibility(View.GONE);
            binding.tagsContainer.setVisibility(View.GONE);
        }

        return binding.getRoot();
    }

    private void showExpireDateSelector() {
        CheckableDate date = viewModel.getExpireDate().getValue();
        // With no stored CheckableDate nothing opens. Toggling the switch once stores a date and
        // enables the picker.
        if (date == null) {
            return;
        }
        UIElementsHelper.INSTANCE.showDatePickerDialog(this, date.getDate(), (calendar) -> {
            // Picking a date always stores checked as true, so choosing a date turns expiry on
            // even if the switch was off.
            viewModel.getExpireDate().setValue(new CheckableDate(true, calendar));
            return null;
        });
    }

    /**
     * Arrow touches are consumed, and only ACTION_UP opens the list dialog; other touches get the
     * text view's normal handling.
     */
    private final View.OnTouchListener onCategoryDropdownTouched = (view, event) -> {
        if (view instanceof UserInteractionAutoCompleteTextView) {
            UserInteractionAutoCompleteTextView dropdownView = (UserInteractionAutoCompleteTextView) view;
            if (isTappedByArrow(event, dropdownView, getResources().getBoolean(R.bool.is_ltr))) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    getMainManager().closeKeyboard();

                    ListDialog dialog = new ListDialog();
                    dialog.setData(categoriesList, R.string.dialog_categories_title, (category -> {
                        // The adapter is removed while setting the text so no filter popup opens,
                        // then restored for typing.
                        dropdownView.setAdapter(null);
                        dropdownView.setText(category);
                        dropdownView.setAdapter(categoriesAdapter);
                    }));
                    dialog.show(getChildFragmentManager(), "dialog");
                }
                return true;
            }
        }
        return false;
    };

    // Enterprise databases on protocol v17 do not support expiry, importance and tags.
    private static boolean isSupportedNewFields(IMainManager manager) {
        // Returns false when either the database info or the file is null, so the new fields stay
        // hidden until both are available.
        DatabaseInfo fileInfo = manager.getModelManager().getDatabaseInfo();
        PassFile passFile = manager.getModelManager().getFile();
        if (fileInfo != null && passFile != null) {
            // Any location other than the two enterprise ones returns true and shows all fields.
            if (fileInfo.getLocation() == FileLocation.Enterprise ||
                    fileInfo.getLocation() == FileLocation.EnterpriseOffline) {
                switch (fileInfo.getLocation()) {
                    case Enterprise: {
                        // For an online enterprise database, the protocol comes from the
                        // enterprise storage's credentials. With no credentials the method returns
                        // false, and any protocol other than v17 returns true.
                        EnterpriseStorage storage = (EnterpriseStorage) StorageManager.INSTANCE.getEnterpriseStorage(manager.getDataRequester());
                        EnterpriseCredentials credentials = storage.getCredentials();
                        if (credentials == null) {
                            return false;
                        } else {
                            return credentials.getProtocol() != ProtocolVersion.v17;
                        }
                    }

                    case EnterpriseOffline: {
                        // An offline enterprise database is judged by the file's stored server
                        // port: a port equal to v17's default port counts as v17 and returns
                        // false, and any other port returns true.
                        return passFile.getServerPort() != ProtocolHelper.INSTANCE.getDefaultPort(ProtocolVersion.v17);
                    }
                }
                return false;
            } else {
                return true;
            }
        }
        return false;
    }
}
