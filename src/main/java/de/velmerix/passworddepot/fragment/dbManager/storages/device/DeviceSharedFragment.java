/*
 * Browses shared external storage below Android 10, listing folders and database files. A tapped
 * file is opened as the primary database, the current database can be saved into the shown folder,
 * and selected files can be removed. openFolder is the central path: it sets currentFolder and
 * clears the list, then loads entries asynchronously, filters and sorts them, and refreshes the
 * path labels, selection state and panel visibility. files and selectionInfo are handed to the
 * ExplorerAdapter, so each change to them is followed by notifyDataSetChanged. On newer systems
 * only an import panel is shown, which copies a picked file into app folders.
 */
package de.velmerix.passworddepot.fragment.dbManager.storages.device;

import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.documentfile.provider.DocumentFile;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.jetbrains.annotations.NotNull;

import de.velmerix.passworddepot.BaseFragment;
import de.velmerix.passworddepot.R;
import de.velmerix.passworddepot.adapter.dbManager.device.SharedFileContainer;
import de.velmerix.passworddepot.adapter.dbManager.pswFiles.ExplorerAdapter;
import de.velmerix.passworddepot.adapter.dbManager.pswFiles.SelectionInfo;
import de.velmerix.passworddepot.fragment.OnBackPressed;
import de.velmerix.passworddepot.fragment.dbManager.BaseStorageFragment;
import de.velmerix.passworddepot.fragment.dbManager.CreateDatabaseFragment;
import de.velmerix.passworddepot.fragment.dbManager.IDatabaseManager;
import de.velmerix.passworddepot.fragment.overviewEntries.ContentOverviewFragment;
import de.velmerix.passworddepot.managers.RecentFilesManager;
import de.velmerix.passworddepot.managers.SettingsManager;
import de.velmerix.passworddepot.managers.model.DatabaseInfo;
import de.velmerix.passworddepot.storage.DatabaseFileInfo;
import de.velmerix.passworddepot.storage.FileLocation;
import de.velmerix.passworddepot.storage.StorageManager;
import de.velmerix.passworddepot.storage.local.impl.FileSystemDeviceStorage;
import de.velmerix.passworddepot.storage.remote.IRemoteStorage;
import de.velmerix.passworddepot.utils.FilesHelper;
import de.velmerix.passworddepot.utils.SimpleStorageFilesHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DeviceSharedFragment extends BaseFragment implements ILocalDevice, OnBackPressed {

    /**
     * Same list instance the adapter renders; after a load it holds only directories and files
     * whose extension FilesHelper accepts.
     */
    private final List<SharedFileContainer> files = new ArrayList<>();
    /**
     * Shared with the adapter and reported to the database manager; cleared on every successful
     * folder load.
     */
    private final SelectionInfo selectionInfo = new SelectionInfo();

    /**
     * Adapter callbacks. A tap is handled in this order: directories open, then save mode reports
     * the name, then selection mode toggles the item, otherwise the file becomes the primary
     * database.
     */
    private final ExplorerAdapter.OnFileSelected fileSelected = new ExplorerAdapter.OnFileSelected() {
        @Override
        public void onSelected(@NotNull SharedFileContainer container) {
            File file = container.getFile();
            DatabaseFileInfo fileInfo = container.getFileInfo();
            if (file.isDirectory()) {
                openFolder(file);
            } else {
                // Save mode wins over selection mode, so in save mode a tap only passes the file
                // name to the manager.
                if (databaseManager != null && databaseManager.isSaveMode()) {
                    databaseManager.onSaveModeItemClicked(file.getName());
                } else if (selectionInfo.isSelectionMode) {
                    checkChanged(fileInfo);
                } else {
                    // A connected enterprise storage is disconnected with ignored callbacks, and
                    // setAsPrimary runs right after without waiting for them; the database is
                    // recorded as SharedDevice with its parent folder path.
                    IRemoteStorage enterpriseStorage = StorageManager.INSTANCE.getEnterpriseStorage(getMainManager().getDataRequester());
                    if (enterpriseStorage.isConnected()) {
                        enterpriseStorage.disconnect(() -> null, error -> null);
                    }
                    getMainManager().getModelManager().setAsPrimary(new DatabaseInfo(file.getName(), FileLocation.SharedDevice, file.getParent()), true);
                }
            }
        }
        // Long press; unlike onSelected, directories get no separate handling here, and save mode
        // again takes priority.
        @Override
        public void onItemSelectionStart(@NotNull SharedFileContainer container) {
            File file = container.getFile();
            DatabaseFileInfo fileInfo = container.getFileInfo();
            if (databaseManager != null && databaseManager.isSaveMode()) {
                databaseManager.onSaveModeItemClicked(file.getName());
                return;
            }
            if (selectionInfo.isSelectionMode) checkChanged(fileInfo);
            else initSelectMode(fileInfo);
        }
    };

    /**
     * Used only by the import flow to switch to the protected storage page after a database is
     * copied.
     */
    private IDevicePager pager;

    /**
     * Can be null, so every use is guarded.
     */
    private IDatabaseManager databaseManager;
    private ExplorerAdapter adapter;
    private FileSystemDeviceStorage sharedStorage;

    private View pathContainer, emptyFolderView, permissionsView;
    private TextView prevPathText, currentPathText;
    private View sdCardButton;
    private RecyclerView explorerView;
    private View notSupportedContainer;

    /**
     * Set only by openFolder, before loading finishes; null until a folder has been requested.
     */
    private File currentFolder;

    // Browsing shared storage directly is only available below Android 10
    public static boolean isFeatureSupported() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.Q;
    }

    /**
     * The manager and pager are assigned as plain fields, not fragment arguments, so they exist
     * only on this instance.
     */
    public static DeviceSharedFragment createFragment(IDatabaseManager manager, IDevicePager pager) {
        DeviceSharedFragment fragment = new DeviceSharedFragment();
        fragment.databaseManager = manager;
        fragment.pager = pager;
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Storage and adapter are created before the views, because openFolder below needs both.
        View layout = inflater.inflate(R.layout.fragment_device_shared, container, false);
        sharedStorage = StorageManager.INSTANCE.getSharedStorage(getMainManager().getDataRequester());
        adapter = new ExplorerAdapter(files, selectionInfo, fileSelected);

        pathContainer = layout.findViewById(R.id.folder_path);
        emptyFolderView = layout.findViewById(R.id.empty_folder_container);
        permissionsView = layout.findViewById(R.id.no_permissions_container);

        prevPathText = layout.findViewById(R.id.path_prev);
        currentPathText = layout.findViewById(R.id.path_current);

        sdCardButton = layout.findViewById(R.id.button_sd_card);
        notSupportedContainer = layout.findViewById(R.id.not_supported_container);

        /* Listeners */
        layout.findViewById(R.id.button_up).setOnClickListener(upListener);
        layout.findViewById(R.id.button_home).setOnClickListener(homeListener);
        layout.findViewById(R.id.button_sd_card).setOnClickListener(sdCardListener);
        layout.findViewById(R.id.button_backup).setOnClickListener(backUpListener);
        layout.findViewById(R.id.not_supported_button).setOnClickListener(importListener);

        explorerView = layout.findViewById(R.id.explorer_container);
        explorerView.setLayoutManager(new LinearLayoutManager(getContext()));
        explorerView.setAdapter(adapter);

        TextView notSupportedDescription = layout.findViewById(R.id.not_supported_description);
        // Makes links in the description text clickable.
        notSupportedDescription.setMovementMethod(LinkMovementMethod.getInstance());

        /* Listeners */
        layout.findViewById(R.id.request_permission_button).setOnClickListener(view -> getMainManager().getPermissionsManager().requestStoragePermission(requireActivity(), yes -> {
            // On grant the home directory is loaded, whose callback also runs updateMode, and the
            // parent's FAB is refreshed because canCreateFiles now becomes true.
            if (yes) {
                openFolder(Environment.getExternalStorageDirectory());
                Fragment fragment = getParentFragment();
                if (fragment instanceof SourceDeviceFragment) {
                    ((SourceDeviceFragment) fragment).updateFabButton();
                }
            } else {
                getMainManager().getPopupManager().showErrorToast("Storage permission is denied");
            }
            return null;
        }));

        // Panels are set before any load; with files still empty the empty-folder view shows until
        // results arrive.
        updateMode();
        if (isFeatureSupported() && hasPermission()) {
            openFolder(Environment.getExternalStorageDirectory());
        }

        syncSelectionMode();

        return layout;
    }

    @Override
    public boolean canCreateFiles() {
        // Creating needs both the supported system version and storage permission.
        return isFeatureSupported() && hasPermission();
    }

    @Override
    public void createFile() {
        if (!canCreateFiles()) return;

        // Checks write access to the folder being shown before opening the creation screen.
        if (!FilesHelper.canWriteFiles(currentFolder)) {
            getMainManager().getPopupManager().showWarningAlertDialog(R.string.error_create_file_denied);
            return;
        }

        // The new database is created in the shown folder under the SharedDevice location.
        getMainManager().getNavigation().addScreen(CreateDatabaseFragment.createFragment(FileLocation.SharedDevice, currentFolder.getAbsolutePath()));
    }

    @Override
    public void saveCurrent(@NotNull String fileName) {
        if (!FilesHelper.canWriteFiles(currentFolder)) {
            getMainManager().getPopupManager().showWarningAlertDialog(R.string.error_save_file_denied);
            return;
        }

        // Existence check is asynchronous: an existing name asks for overwrite confirmation, a new
        // name saves right away, and errors are shown as toasts.
        sharedStorage.checkIfExists(fileName, currentFolder.getPath(), exists -> {
            if (exists) {
                getMainManager().getPopupManager().showConfirmDialog(R.string.create_database_exists_dialog_title, R.string.create_database_exists_dialog_description, () -> {
                    saveFile(fileName);
                    return null;
                });
            } else saveFile(fileName);
            return null;
        }, error -> {
            getMainManager().getPopupManager().showErrorToast(error);
            return null;
        });
    }

    /* Selection */
    @Override
    public void onSelectionDoneClicked() {
        // Leaves selection mode and redraws so checkmarks disappear.
        selectionInfo.clear();
        adapter.notifyDataSetChanged();
        syncSelectionMode();
    }

    @Override
    public void onSelectionRemoveClicked() {
        // With nothing selected no confirmation dialog is shown.
        if (selectionInfo.selectedItems.isEmpty()) return;

        getMainManager().getPopupManager().showConfirmDialog(R.string.dialog_remove_title, R.string.dialog_remove_message, () -> {
            // Removal runs only after the user confirms.
            sharedStorage.removeFiles(selectionInfo.selectedItems, () -> {
                // Fragment no longer attached: the result is dropped.
                if (getContext() == null) return null;

                // Full names of removed files are also dropped from the recent files list.
                List<String> items = new ArrayList<>();
                for (DatabaseFileInfo info : selectionInfo.selectedItems) {
                    items.add(info.getFullName());
                }
                RecentFilesManager.INSTANCE.remove(requireContext(), items);

                // If the open database's path matches a removed item (ignoring case) the model is
                // closed and the folder is not reloaded; otherwise the folder reloads to show what
                // is left.
                DatabaseInfo databaseInfo = getMainManager().getModelManager().getDatabaseInfo();
                if (databaseInfo != null) {
                    String path = databaseInfo.transformToPath(requireContext());
                    for (String item : items) {
                        if (path.equalsIgnoreCase(item)) {
                            getMainManager().getModelManager().close();
                            return null;
                        }
                    }
                }

                openFolder(currentFolder);
                return null;
            }, error -> {
                getMainManager().getPopupManager().showErrorToast(error);
                return null;
            });
            return null;
        });
    }

    @NotNull
    @Override
    public SelectionInfo getSelectionInfo() {
        return selectionInfo;
    }

    @Override
    public int getItemsCount() {
        int counter = 0;
        for (SharedFileContainer container : files) {
            if (container.getFile() != null && !container.getFile().isDirectory()) {
                counter++;
            }
        }
        return counter;
    }

    @Override
    public void refreshItemsForce() {
        // Reloads the shown folder; openFolder ignores a null folder.
        openFolder(currentFolder);
    }

    private void saveFile(@NotNull String fileName) {
        // Joins folder and name with the platform separator, e.g. "/sdcard/Docs" and "db" give
        // "/sdcard/Docs/db".
        String fullPath = String.format("%s%s%s", currentFolder.getPath(), File.separator, fileName);
        // On success the screen is replaced by the content overview.
        sharedStorage.saveFile(fullPath, getMainManager().getModelManager(), () -> {
            getMainManager().getPopupManager().showToast("File was saved", false);
            getMainManager().getNavigation().setScreen(ContentOverviewFragment.Companion.createFragment());
            return null;
        }, error -> {
            getMainManager().getPopupManager().showErrorToast(error);
            return null;
        });
    }

    /* Listeners */
    @Override
    public boolean onBackPressed() {
        // Returns true only when it moved up a level; false lets the caller handle back.
        if (!hasPermission() || currentFolder == null) return false;

        String currentPath = currentFolder.getAbsolutePath();
        String homePath = Environment.getExternalStorageDirectory().getAbsolutePath();
        String sdCardPath = FilesHelper.getExternalRemovableStoragePath(getContext());

        // The home and SD card roots act as stops, so back never climbs above them; a null SD card
        // path never matches.
        if (!currentPath.equalsIgnoreCase(homePath) && !currentPath.equalsIgnoreCase(sdCardPath)) {
            File parent = currentFolder.getParentFile();
            if (parent != null) {
                openFolder(parent);
                return true;
            }
        }
        return false;
    }

    /* Data requests */
    private void updateMode() {
        // Exactly one of three states is shown: unsupported, permission request, or the explorer.
        if (!isFeatureSupported()) {
            permissionsView.setVisibility(View.GONE);
            explorerView.setVisibility(View.GONE);
            emptyFolderView.setVisibility(View.GONE);
            pathContainer.setVisibility(View.GONE);
            notSupportedContainer.setVisibility(View.VISIBLE);
        } else if (!hasPermission()) {
            permissionsView.setVisibility(View.VISIBLE);
            explorerView.setVisibility(View.GONE);
            emptyFolderView.setVisibility(View.GONE);
            pathContainer.setVisibility(View.GONE);
            notSupportedContainer.setVisibility(View.GONE);
        } else {
            permissionsView.setVisibility(View.GONE);
            explorerView.setVisibility(View.VISIBLE);
            // Reflects files at call time, which is why openFolder calls this again after filling
            // the list.
            emptyFolderView.setVisibility(files.isEmpty() ? View.VISIBLE : View.GONE);
            pathContainer.setVisibility(View.VISIBLE);
            notSupportedContainer.setVisibility(View.GONE);

            // The SD card button appears only when a removable storage path is found.
            String path = FilesHelper.getExternalRemovableStoragePath(getContext());
            sdCardButton.setVisibility(path == null ? View.GONE : View.VISIBLE);
        }
    }

    private boolean hasPermission() {
        return getMainManager().getPermissionsManager().hasStoragePermission(getContext());
    }

    private void openFolder(@Nullable File folder) {
        // No-op without permission or folder, leaving currentFolder unchanged.
        if (!hasPermission() || folder == null) return;

        this.currentFolder = folder;
        // Cleared at once so entries of the old folder are not shown while loading.
        files.clear();
        adapter.notifyDataSetChanged();

        sharedStorage.loadFilesInfo(folder, true, results -> {
            // Results arriving after the fragment is detached are ignored.
            if (!isAdded()) return null;

            files.clear();
            for (SharedFileContainer container : results) {
                // Directories are always kept; files only with an accepted extension.
                if (!container.getFile().isDirectory() && !FilesHelper.isCorrectExtension(container.getFile())) continue;

                files.add(container);
            }

            SettingsManager.FilesSortOptions sortOptions = SettingsManager.INSTANCE.getFilesSortOptions();
            SettingsManager.SortOrder sortOrder = SettingsManager.INSTANCE.getFilesSortOrder();
            // Directories come first, ordered by name ignoring case and never reversed; files
            // follow the configured sort option, inverted unless ascending. Example with folders
            // "b", "A" and files x, y: A, b, then x and y in the chosen order.
            Collections.sort(files, (o1, o2) -> {
                File f1 = o1.getFile();
                File f2 = o2.getFile();

                if (f1.isDirectory() && f2.isDirectory()) return f1.getName().compareToIgnoreCase(f2.getName());
                else if (f1.isDirectory() && !f2.isDirectory()) return -1;
                else if (!f1.isDirectory() && f2.isDirectory()) return 1;

                int order = BaseStorageFragment.Companion.sortFilesByType(sortOptions, o1.getFileInfo(), o2.getFileInfo());
                if (sortOrder != SettingsManager.SortOrder.Ascending) order = -order;
                return order;
            });

            // Selection is reset because selected items may not exist in the new listing.
            selectionInfo.clear();
            adapter.notifyDataSetChanged();
            // Jumps to the top so the new folder is not shown mid-scroll.
            explorerView.scrollToPosition(0);

            // Shows the parent's name next to the current folder's name.
            prevPathText.setText(currentFolder.getParentFile().getName());
            currentPathText.setText(currentFolder.getName());
            syncSelectionMode();
            // Run after filling files so the empty-folder view is correct.
            updateMode();
            return null;
        }, error -> {
            getMainManager().getPopupManager().showErrorToast(error);
            return null;
        });
    }

    /**
     * Long press on a file starts selection mode with that file already selected.
     */
    private void initSelectMode(@NotNull DatabaseFileInfo fileInfo) {
        selectionInfo.isSelectionMode = true;
        selectionInfo.addIfNotExists(fileInfo);
        adapter.notifyDataSetChanged();
        syncSelectionMode();
    }

    /**
     * Toggles membership of the item in the selection.
     */
    private void checkChanged(@NotNull DatabaseFileInfo fileInfo) {
        if (selectionInfo.selectedItems.contains(fileInfo)) {
            selectionInfo.selectedItems.remove(fileInfo);
        } else {
            selectionInfo.selectedItems.add(fileInfo);
        }
        adapter.notifyDataSetChanged();
        syncSelectionMode();
    }

    private void syncSelectionMode() {
        // Lets the manager update its display of the selection state.
        if (databaseManager != null) {
            databaseManager.syncSelectionMode();
        }
    }

    /* Controls */
    private final View.OnClickListener upListener = view -> onBackPressed();

    /**
     * Goes back to the external storage root when permission is held.
     */
    private final View.OnClickListener homeListener = view -> {
        if (hasPermission()) {
            openFolder(Environment.getExternalStorageDirectory());
        }
    };

    /**
     * Jumps to the removable storage root if one is found.
     */
    private final View.OnClickListener sdCardListener = view -> {
        String path = FilesHelper.getExternalRemovableStoragePath(getContext());
        if (path != null) openFolder(new File(path));
    };

    /**
     * Opens the backup folder.
     */
    private final View.OnClickListener backUpListener = view -> openFolder(FilesHelper.getBackupFolder());

    /**
     * Import: the result callback is registered first, then the system picker is opened.
     */
    private final View.OnClickListener importListener = view -> {
        getMainManager().getStorageHelper().setOnFileSelected((__, files) -> {
            // Picker closed without a choice.
            if (files.isEmpty()) {
                getMainManager().getPopupManager().showErrorToast(R.string.import_not_selected);
                return null;
            }

            // Only the first picked document is imported.
            DocumentFile file = files.get(0);
            if (file == null || !file.isFile() || !file.exists()) {
                getMainManager().getPopupManager().showErrorToast(R.string.import_not_found);
                return null;
            }

            // Database files are copied into the protected device folder and the pager switches
            // there; external key files go to the keys folder with no page switch; other
            // extensions are rejected.
            if (FilesHelper.isCorrectExtension(file.getName())) {
                SimpleStorageFilesHelper.INSTANCE.copy(requireContext(), file, FilesHelper.getDbFolderForType(requireContext(), FileLocation.ProtectedDevice), () -> {
                    getMainManager().getPopupManager().showToast(getString(R.string.import_success, file.getName()), false);
                    pager.goToProtectedStorage();
                    getMainManager().getPopupManager().showConfirmDialog(R.string.create_database_exists_dialog_title, R.string.remove_original_confirmation, () -> {
                        // The picked original is deleted only after a successful copy and the
                        // user's confirmation.
                        if (file.delete()) getMainManager().getPopupManager().showToast(getString(R.string.remove_original_success), false);
                        else getMainManager().getPopupManager().showErrorToast(R.string.remove_original_error);
                        return null;
                    });
                    return null;
                });
            } else if (FilesHelper.isExternalKeyExtension(file.getName())) {
                SimpleStorageFilesHelper.INSTANCE.copy(requireContext(), file, FilesHelper.getExternalKeysFolder(requireContext()).getAbsolutePath(), () -> {
                    getMainManager().getPopupManager().showToast(getString(R.string.import_success_extended, file.getName()), false);
                    getMainManager().getPopupManager().showConfirmDialog(R.string.create_database_exists_dialog_title, R.string.remove_original_confirmation, () -> {
                        // Same optional removal of the original, here after a key file import.
                        if (file.delete()) getMainManager().getPopupManager().showToast(getString(R.string.remove_original_success), false);
                        else getMainManager().getPopupManager().showErrorToast(R.string.remove_original_error);
                        return null;
                    });
                    return null;
                });
            } else {
                getMainManager().getPopupManager().showErrorToast(R.string.format_is_not_supported);
            }
            return null;
        });
        // Opens the picker that will invoke the callback registered above.
        getMainManager().getStorageHelper().openFilePicker();
    };
}
