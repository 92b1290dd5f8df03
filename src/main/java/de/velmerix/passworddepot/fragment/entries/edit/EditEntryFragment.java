/*
 * Edits an existing password entry or creates a new one on a set of tabs that TabsConfigurator
 * builds. The factory methods store the mode and ids as arguments; onCreateView turns them into an
 * EditTabContext using the open file, gives each tab a view model and, on the first load only,
 * fills the fields and seeds the activity-scoped second-key data. save checks every tab, then
 * writes the second-key hash, the date, the template and each tab's values into the target item,
 * and hands it to ModelModifier to add or modify it. The screen closes on success. Closing the
 * screen unlocks an edited entry when the database lives in enterprise storage.
 */
package de.velmerix.passworddepot.fragment.entries.edit;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import de.velmerix.passworddepot.EntryType;
import de.velmerix.passworddepot.R;
import de.velmerix.passworddepot.adapter.createEntry.CreateEntryTabsAdapter;
import de.velmerix.passworddepot.dependencies.logger.LoggerFactory;
import de.velmerix.passworddepot.fragment.TextToolbarFragment;
import de.velmerix.passworddepot.fragment.entries.ScreenData;
import de.velmerix.passworddepot.fragment.entries.Tab;
import de.velmerix.passworddepot.managers.ModelModifier;
import de.velmerix.passworddepot.managers.model.DatabaseInfo;
import de.velmerix.passworddepot.model.PassFile;
import de.velmerix.passworddepot.model.enums.InfoClass;
import de.velmerix.passworddepot.model.helper.DateTimeHelper;
import de.velmerix.passworddepot.model.info2items.Info2Item;
import de.velmerix.passworddepot.model.info2items.Info2Items;
import de.velmerix.passworddepot.model.key.Key128;
import de.velmerix.passworddepot.storage.FileLocation;
import de.velmerix.passworddepot.storage.StorageManager;
import de.velmerix.passworddepot.storage.remote.IEnterpriseRemoteStorage;
import de.velmerix.passworddepot.utils.EntryHelper;
import de.velmerix.passworddepot.utils.callbacks.Action;
import de.velmerix.passworddepot.viewModel.IEditTab;
import de.velmerix.passworddepot.viewModel.SecuritySharedViewModel;

import java.util.List;

import kotlin.Pair;

public class EditEntryFragment extends TextToolbarFragment {
    private static final String KEY_MODE_TYPE = "key_mode_type";
    private static final String KEY_CURRENT_ID = "key_current_id";
    private static final String KEY_ENTRY_TYPE = "key_entry_type";
    private static final String KEY_PARENT_ID = "key_parent_id";
    private static final String KEY_TEMPLATE_ID = "key_template_id";

    private EditTabContext editTabContext;
    private CreateEntryTabsAdapter tabsAdapter;
    private TabLayout tabLayout;

    /**
     * This is set in onViewCreated after the first fresh creation, so a later onCreateView on the
     * same instance keeps the view models' edited values instead of loading the stored entry
     * again.
     */
    private boolean alreadyLoaded;
    /**
     * This holds the entry already added to the parent collection by a save that failed, so a
     * retry writes into it instead of adding a second one.
     */
    private Info2Item createdItem;

    public static EditEntryFragment createFragmentForEdit(String uniqueId) {
        Bundle bundle = new Bundle();
        // The mode is stored as its ordinal and compared with ordinal() in initScreenContext.
        bundle.putInt(KEY_MODE_TYPE, EditTabContext.Mode.Edit.ordinal());
        bundle.putString(KEY_CURRENT_ID, uniqueId);

        EditEntryFragment fragment = new EditEntryFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    public static EditEntryFragment createFragment(EntryType entryType, String parentId, String templateId) {
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_MODE_TYPE, EditTabContext.Mode.Create.ordinal());
        // The type is stored by name and read back with EntryType.valueOf; the parent and template
        // ids may be null and are then looked up as empty strings.
        bundle.putString(KEY_ENTRY_TYPE, entryType.name());
        bundle.putString(KEY_PARENT_ID, parentId);
        bundle.putString(KEY_TEMPLATE_ID, templateId);

        EditEntryFragment fragment = new EditEntryFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_edit_entry, container, false);

        setHasOptionsMenu(true);

        editTabContext = initScreenContext();
        // Without a context the empty layout is returned and tabsAdapter stays null, so save and
        // onResume return early.
        if (editTabContext == null) {
            LoggerFactory.INSTANCE.getLogger().logException(new Exception("Screen context required!"));
            return root;
        }

        ScreenData screenData = TabsConfigurator.INSTANCE.createScreenData(requireContext(),
                editTabContext.getType(), editTabContext.getMode() == EditTabContext.Mode.Create,
                editTabContext.getEditItem());

        for (Tab tab : screenData.getTabs()) {
            // A view model is created on every pass, even after the first load, so getViewModel
            // has one for the tab; only the field setup below is skipped once loaded.
            tab.getFragment().createViewModel(this);
            if (!(tab.getFragment().getViewModel() instanceof IEditTab) || alreadyLoaded) {
                continue;
            }

            IEditTab viewModel = (IEditTab) tab.getFragment().getViewModel();
            viewModel.initFields(editTabContext);

            // Stored values are copied into the fields only when editing an existing item; in
            // create mode the fields keep what initFields set.
            if (editTabContext.getMode() == EditTabContext.Mode.Edit && editTabContext.getEditItem() != null) {
                viewModel.setFields(editTabContext.getEditItem(), getMainManager().getModelManager().getFile());
            }
        }

        if (!alreadyLoaded) {
            // The model is scoped to the activity, so the second-key data survives view recreation
            // and is read back in save.
            SecuritySharedViewModel securitySharedViewModel = new ViewModelProvider(requireActivity()).get(SecuritySharedViewModel.class);

            // A new entry from a template takes the template's second key. Otherwise the edited
            // item's hash is used, or, for a new entry, the hash of the parent collection's owner,
            // or the file's hash when the parent is the top level with no owner.
            if (editTabContext.getMode() == EditTabContext.Mode.Create && editTabContext.getTemplateItem() != null) {
                securitySharedViewModel.getSecondKeyData().setValue(PassFile.secondKeys.getSecondKeyDataOrNull(editTabContext.getTemplateItem().getHash()));
            } else {
                Info2Items parentCollection = editTabContext.getParentCollection();
                String defaultHash = parentCollection.getOwner() == null
                        ? getMainManager().getModelManager().getFile().getHash()
                        : parentCollection.getOwner().getHash();

                Info2Item editItem = editTabContext.getEditItem();
                securitySharedViewModel.getSecondKeyData().setValue(
                        PassFile.secondKeys.getSecondKeyDataOrNull(editItem == null
                                ? defaultHash
                                : editItem.getHash()));
            }
        }

        if (getActivity() != null) {
            getActivity().setTitle(screenData.getTitle());
        }

        ViewPager viewPager = root.findViewById(R.id.view_pager);
        setupViewPager(viewPager, screenData.getTabs());
        tabLayout = root.findViewById(R.id.tab_layout);
        tabLayout.setupWithViewPager(viewPager);
        // The tab strip is hidden when there is one tab or none.
        tabLayout.setVisibility(screenData.getTabs().size() <= 1 ? View.GONE : View.VISIBLE);
        updateTabLayoutMode();

        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The flag is set only on a fresh creation; a restore from saved state leaves it
        // unchanged.
        if (savedInstanceState != null || alreadyLoaded) {
            return;
        }

        alreadyLoaded = true;
    }

    @Override
    public void onResume() {
        super.onResume();

        if (tabLayout == null || tabsAdapter == null) {
            return;
        }

        // getSelectedTabPosition returns -1 when no tab is selected, and the bounds check keeps
        // the index inside the adapter's tabs.
        int selected = tabLayout.getSelectedTabPosition();
        if (selected < 0 || selected >= tabsAdapter.getTabs().size()) {
            return;
        }

        pageChangeListener.onPageSelected(selected);
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.edit_entry_menu, menu);

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.ok) {
            save();
            return true;
        }

        // Items other than OK return false without going to the superclass.
        return false;
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        updateTabLayoutMode();
    }

    @Override
    public void onScreenClosed() {
        // Only edit mode has an edit item, so a create screen unlocks nothing; the unlock failure
        // message is ignored.
        if (getContext() != null && editTabContext != null && editTabContext.getEditItem() != null) {
            unlockEntry(editTabContext.getEditItem(), s -> {});
        }
    }

    @Nullable
    private EditTabContext initScreenContext() {
        Bundle arguments = getArguments();
        PassFile file = getMainManager().getModelManager().getFile();

        if (arguments == null || file == null) {
            return null;
        }

        // A missing mode reads as -1, which matches neither mode and ends with null.
        int mode = arguments.getInt(KEY_MODE_TYPE, -1);
        if (mode == EditTabContext.Mode.Create.ordinal()) {
            String argType = arguments.getString(KEY_ENTRY_TYPE, EntryType.Unknown.name());
            // valueOf throws IllegalArgumentException for a string that names no constant; the
            // Unknown default is rejected just below.
            EntryType type = EntryType.valueOf(argType);
            if (type == EntryType.Unknown) {
                return null;
            }

            String argParentId = arguments.getString(KEY_PARENT_ID, null);
            // When the parent id is missing or not found, the new entry goes into the top-level
            // passwords collection.
            Info2Item parentItem = file.findItemInPasswords(argParentId == null ? "" : argParentId);
            Info2Items parentCollection = parentItem != null ? parentItem.getSubItems() : file.getPasswords();

            String argTemplateId = arguments.getString(KEY_TEMPLATE_ID, null);
            Info2Item template = file.findItemInInfoTemplates(argTemplateId == null ? "" : argTemplateId);

            // Custom entries need a template; other types go ahead with a null template.
            if (type == EntryType.Custom && template == null) {
                return null;
            }

            return new EditTabContext(requireContext(), getMainManager(), EditTabContext.Mode.Create,
                    type, false, null, parentCollection, template);
        }

        if (mode == EditTabContext.Mode.Edit.ordinal()) {
            String argId = arguments.getString(KEY_CURRENT_ID, null);
            Info2Item editItem = file.findItemInPasswords(argId);
            if (editItem == null) {
                return null;
            }

            // Only custom entries search for their template; the other classes search with an
            // empty id.
            String templateId = editItem.getInfoClass() == InfoClass.Custom
                    ? editItem.getInfoTemplate()
                    : null;
            Info2Item template = file.findItemInInfoTemplates(templateId == null ? "" : templateId);

            return new EditTabContext(requireContext(), getMainManager(), EditTabContext.Mode.Edit,
                    EntryHelper.INSTANCE.convertInfoToCategory(editItem), false, editItem, editItem.getParent(), template);
        }

        return null;
    }

    private void save() {
        // These guards cover a screen whose context failed in onCreateView, or a fragment that is
        // no longer attached.
        if (getContext() == null || editTabContext == null || tabsAdapter == null) {
            return;
        }

        for (Tab tab : tabsAdapter.getTabs()) {
            ViewModel viewModel = tab.getFragment().getViewModel();
            if (!(viewModel instanceof IEditTab)) {
                continue;
            }

            // Every tab is checked before anything is changed; the first non-zero error id is
            // shown as an alert and nothing is written.
            int errorId = ((IEditTab) viewModel).validateFields();
            if (errorId != 0) {
                getMainManager().getPopupManager().showValidationAlertDialog(errorId);
                return;
            }
        }

        PassFile file = getMainManager().getModelManager().getFile();
        // A new entry is added to the parent collection here, before any values are written to it.
        // A save tried again after a failure reuses it.
        if (editTabContext.getEditItem() == null && createdItem == null) {
            createdItem = editTabContext.getParentCollection().add();
        }
        Info2Item resultInfo = editTabContext.getEditItem() == null
                ? createdItem
                : editTabContext.getEditItem();

        SecuritySharedViewModel securitySharedViewModel = new ViewModelProvider(requireActivity()).get(SecuritySharedViewModel.class);

        Pair<String, Key128> secondKeyData = securitySharedViewModel.getSecondKeyData().getValue();
        // With a second key, the key pair is added through addWithoutReplacing, and its first
        // component becomes the item's hash with the second-eye flag set. Without one, both are
        // cleared, so removing the key in the editor also removes it from the entry.
        if (secondKeyData != null) {
            PassFile.secondKeys.addWithoutReplacing(secondKeyData);
            resultInfo.setHash(secondKeyData.getFirst());
            resultInfo.setSecondEye(true);
        } else {
            resultInfo.setHash(null);
            resultInfo.setSecondEye(false);
        }

        // The date is refreshed on both create and edit.
        resultInfo.setcDate(DateTimeHelper.now());

        if (editTabContext.getTemplateItem() != null) {
            resultInfo.setInfoTemplate(editTabContext.getTemplateItem().getFingerPrint());
        }

        // Each editing tab then writes its own fields into the same item, with the file passed
        // along.
        for (Tab tab : tabsAdapter.getTabs()) {
            ViewModel viewModel = tab.getFragment().getViewModel();
            if (viewModel instanceof IEditTab) {
                ((IEditTab) viewModel).setValues(resultInfo, file);
            }
        }

        // A new entry is added under the parent owner's fingerprint, or null for the top level. On
        // failure a toast shows the message, the screen stays open, and createdItem is kept for
        // the next attempt.
        if (editTabContext.getEditItem() == null) {
            Info2Items parentCollection = editTabContext.getParentCollection();
            ModelModifier.INSTANCE.addEntry(getMainManager(), resultInfo, parentCollection.getOwner() != null
                    ? parentCollection.getOwner().getFingerPrint()
                    : null, true, () -> {
                getMainManager().closeKeyboard();
                closeScreen();
                return null;
            }, message -> {
                getMainManager().getPopupManager().showErrorToast(message);
                return null;
            });
        } else {
            // Edits go through modifyEntry and use the same callbacks: on success the keyboard and
            // screen close, and on failure an error toast appears.
            ModelModifier.INSTANCE.modifyEntry(getMainManager(), resultInfo, () -> {
                getMainManager().closeKeyboard();
                closeScreen();
                return null;
            }, message -> {
                getMainManager().getPopupManager().showErrorToast(message);
                return null;
            });
        }
    }

    private void setupViewPager(ViewPager viewPager, List<Tab> tabs) {
        tabsAdapter = new CreateEntryTabsAdapter(getChildFragmentManager());
        for (Tab tab : tabs) {
            tabsAdapter.addFragment(tab);
        }

        viewPager.setAdapter(tabsAdapter);

        viewPager.addOnPageChangeListener(pageChangeListener);
    }

    private void updateTabLayoutMode() {
        if (tabsAdapter == null || tabLayout == null) {
            return;
        }

        // Tabs stay fixed up to 3 in portrait and up to 6 in landscape; for example, 4 tabs scroll
        // in portrait but are fixed in landscape. Any other orientation keeps the current mode.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            tabLayout.setTabMode(tabsAdapter.getCount() <= 3 ? TabLayout.MODE_FIXED : TabLayout.MODE_SCROLLABLE);
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            tabLayout.setTabMode(tabsAdapter.getCount() <= 6 ? TabLayout.MODE_FIXED : TabLayout.MODE_SCROLLABLE);
        }
    }

    private void unlockEntry(Info2Item item, Action<String> action) {
        DatabaseInfo info = getMainManager().getModelManager().getDatabaseInfo();
        // Unlocking applies only to databases whose location is Enterprise; otherwise nothing
        // happens.
        if (info == null || info.getLocation() != FileLocation.Enterprise) {
            return;
        }

        IEnterpriseRemoteStorage enterpriseStorage = StorageManager.INSTANCE.getEnterpriseStorage(getMainManager().getDataRequester());
        // This turns off the storage's progress dialog before the unlock request.
        enterpriseStorage.setUseProgressDialog(false);

        // Success does nothing; a failure message is passed to the caller's action.
        enterpriseStorage.unlockEntry(item, info.getName(), () -> null, message -> {
            action.start(message);
            return null;
        });
    }

    private final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {

    };
}
