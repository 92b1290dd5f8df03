/*
 * Lists the database files kept in the app's protected device storage and lets the user open one,
 * select several for removal, or save the open model under a path there. onCreateView gets the
 * storage, builds the adapter over the shared files list and selectionInfo, and starts an
 * asynchronous load. The onFilesLoaded callback then filters, sorts and redraws that list. Item
 * clicks go first to the database manager's save mode, then to selection toggling, and otherwise
 * open the file. The database manager is optional: each use of it is null-checked, and
 * syncSelectionMode reports selection changes to it.
 */
package de.velmerix.passworddepot.fragment.dbManager.storages.device;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import de.velmerix.passworddepot.BaseFragment;
import de.velmerix.passworddepot.R;
import de.velmerix.passworddepot.adapter.dbManager.pswFiles.FilesAdapter;
import de.velmerix.passworddepot.adapter.dbManager.pswFiles.SelectionInfo;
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
import de.velmerix.passworddepot.storage.local.impl.AppDeviceStorage;
import de.velmerix.passworddepot.storage.remote.IRemoteStorage;
import de.velmerix.passworddepot.utils.FilesHelper;
import de.velmerix.passworddepot.utils.callbacks.Action;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DeviceProtectedFragment extends BaseFragment implements ILocalDevice {

    /**
     * The database manager is set only through this field; when it is absent, the null checks
     * below skip save mode and selection syncing.
     */
    static public DeviceProtectedFragment createFragment(IDatabaseManager databaseManager) {
        DeviceProtectedFragment resp = new DeviceProtectedFragment();
        resp.databaseManager = databaseManager;
        return resp;
    }

    /**
     * The adapter is built on this exact list instance, so it is cleared and refilled in place and
     * never reassigned.
     */
    private final List<DatabaseFileInfo> files = new ArrayList<>();
    /**
     * The same selection object is shared with the adapter and returned by getSelectionInfo, so
     * changes made here show up in both.
     */
    private final SelectionInfo selectionInfo = new SelectionInfo();
    private AppDeviceStorage protectedStorage;
    private IDatabaseManager databaseManager;
    private FilesAdapter adapter;
    private View emptyInfoView;
    private RecyclerView recyclerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_device_protected, container, false);
        // The storage must be assigned before refreshItems runs, because the load goes through it.
        protectedStorage = StorageManager.INSTANCE.getAppStorage(getMainManager().getDataRequester(), FileLocation.ProtectedDevice);
        emptyInfoView = view.findViewById(R.id.empty_folder_container);
        adapter = new FilesAdapter(files, selectionInfo, itemListener);
        recyclerView = view.findViewById(R.id.recyclerContainer);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        // The load is asynchronous, so the list stays empty until onFilesLoaded receives the
        // results.
        refreshItems();
        syncSelectionMode();
        return view;
    }

    @Override
    public void createFile() {
        getMainManager().getNavigation().addScreen(CreateDatabaseFragment.createFragment(FileLocation.ProtectedDevice, null));
    }

    @Override
    public void saveCurrent(String path) {
        // If a file already exists at the path, saving waits for the user to confirm overwriting
        // it; otherwise it saves at once. Lookup errors are shown as a toast.
        protectedStorage.checkIfExists(path, exists -> {
                    if (exists) {
                        getMainManager().getPopupManager().showConfirmDialog(R.string.create_database_exists_dialog_title, R.string.create_database_exists_dialog_description, () -> {
                            saveFile(path);
                            return null;
                        });
                    } else {
                        saveFile(path);
                    }
                    return null;
                },
                error -> {
                    getMainManager().getPopupManager().showErrorToast(error);
                    return null;
                });
    }

    @Override
    public boolean canCreateFiles() {
        return true;
    }

    @Override
    public void onSelectionDoneClicked() {
        // Redraws every row and tells the manager, so checkmarks and the selection toolbar match
        // the cleared state.
        selectionInfo.clear();
        adapter.notifyDataSetChanged();
        syncSelectionMode();
    }

    @Override
    public void onSelectionRemoveClicked() {
        // With nothing selected, no confirmation dialog is shown.
        if (selectionInfo.selectedItems.isEmpty()) return;
        getMainManager().getPopupManager().showConfirmDialog(R.string.dialog_remove_title, R.string.dialog_remove_message, () -> {
            protectedStorage.removeFiles(selectionInfo.selectedItems, () -> {
                        // The removal callback can arrive after the fragment has detached; with no
                        // context, the recent-files cleanup and the refresh are both skipped.
                        final Context context = getContext();
                        if (context == null) return null;
                        List<String> recentPaths = new ArrayList<>();
                        for (DatabaseFileInfo item : selectionInfo.selectedItems) {
                            // Rebuilds each removed file's full path as folder, separator and
                            // name; for example, folder "/data/f" and name "db1" give
                            // "/data/f/db1". This matches the form used in the recent-files list.
                            recentPaths.add(String.format("%s%s%s", FilesHelper.getDbFolderForType(context, FileLocation.ProtectedDevice), File.separator, item.getName()));
                        }
                        RecentFilesManager.INSTANCE.remove(requireContext(), recentPaths);
                        DatabaseInfo databaseInfo = getMainManager().getModelManager().getDatabaseInfo();
                        if (databaseInfo != null) {
                            // Compares the open database's path with each removed path. On a match
                            // it closes the model and returns early, so refreshItems is not called
                            // on that branch.
                            String modelPath = databaseInfo.transformToPath(requireContext());
                            for (String path : recentPaths) {
                                // The currently open database was removed, so close it
                                if (modelPath.equals(path)) {
                                    getMainManager().getModelManager().close();
                                    return null;
                                }
                            }
                        }
                        refreshItems();
                        return null;
                    },
                    error -> {
                        getMainManager().getPopupManager().showErrorToast(error);
                        return null;
                    });
            return null;
        });
    }

    @Override
    public SelectionInfo getSelectionInfo() {
        return selectionInfo;
    }

    @Override
    public int getItemsCount() {
        return files.size();
    }

    @Override
    public void refreshItemsForce() {
        refreshItems();
    }

    private void saveFile(String path) {
        // On success it shows a toast and replaces the current screen with the content overview.
        // On failure it shows the error toast and the user stays on this screen.
        protectedStorage.saveFile(path, getMainManager().getModelManager(), () -> {
                    getMainManager().getPopupManager().showToast("File was saved", false);
                    getMainManager().getNavigation().setScreen(ContentOverviewFragment.Companion.createFragment());
                    return null;
                },
                error -> {
                    getMainManager().getPopupManager().showErrorToast(error);
                    return null;
                });
    }

    private void refreshItems() {
        protectedStorage.loadFilesInfo(newItems -> {
                    onFilesLoaded.start(newItems);
                    return null;
                },
                error -> {
                    getMainManager().getPopupManager().showErrorToast(error);
                    return null;
                });
    }

    private void updateMode() {
        // The empty-folder placeholder is visible only when the filtered list has no entries.
        emptyInfoView.setVisibility(files.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void initSelectMode(DatabaseFileInfo item) {
        selectionInfo.isSelectionMode = true;
        // addIfNotExists keeps a long-pressed item from being added twice if it is already
        // selected.
        selectionInfo.addIfNotExists(item);
        adapter.notifyDataSetChanged();
        syncSelectionMode();
    }

    private void checkChanged(DatabaseFileInfo item) {
        // Toggles the item's membership. contains and remove depend on how DatabaseFileInfo
        // defines equality.
        if (selectionInfo.selectedItems.contains(item)) {
            selectionInfo.selectedItems.remove(item);
        } else {
            selectionInfo.selectedItems.add(item);
        }
        adapter.notifyDataSetChanged();
        syncSelectionMode();
    }

    private void syncSelectionMode() {
        if (databaseManager != null) databaseManager.syncSelectionMode();
    }

    private final FilesAdapter.OnItemClicked itemListener = new FilesAdapter.OnItemClicked() {
        @Override
        public void onClicked(DatabaseFileInfo item) {
            Context context = getContext();
            if (context == null) return;
            // Save mode takes priority, so a tap only passes the file name to the manager and
            // neither selects nor opens the file.
            if (databaseManager != null && databaseManager.isSaveMode()) {
                databaseManager.onSaveModeItemClicked(item.getName());
            } else {
                if (selectionInfo.isSelectionMode) {
                    checkChanged(item);
                } else {
                    // An enterprise storage connection is dropped before a local file is opened.
                    // The result and any error from disconnecting are ignored.
                    IRemoteStorage storage = StorageManager.INSTANCE.getEnterpriseStorage(getMainManager().getDataRequester());
                    if (storage.isConnected()) {
                        storage.disconnect(() -> null, err -> null);
                    }
                    // Opens the tapped file by name from the protected device location, with null
                    // as the third argument.
                    getMainManager().getModelManager().setAsPrimary(new DatabaseInfo(item.getName(), FileLocation.ProtectedDevice, null), true);
                }
            }
        }

        @Override
        public void onItemSelectionStart(DatabaseFileInfo item) {
            if (databaseManager != null && databaseManager.isSaveMode()) {
                databaseManager.onSaveModeItemClicked(item.getName());
            } else {
                if (selectionInfo.isSelectionMode) {
                    checkChanged(item);
                } else {
                    initSelectMode(item);
                }
            }
        }
    };

    private Action<List<DatabaseFileInfo>> onFilesLoaded = newItems -> {
        // Results that arrive while the fragment is not visible, or that are null, are dropped,
        // and the current list stays unchanged.
        if (!isVisible() || newItems == null) return;

        files.clear();
        for (DatabaseFileInfo item : newItems) {
            // Only names that pass FilesHelper's extension check are listed; all other files are
            // hidden.
            if (FilesHelper.isCorrectExtension(new File(item.getName()))) {
                files.add(item);
            }
        }
        final SettingsManager.FilesSortOptions sortOption = SettingsManager.INSTANCE.getFilesSortOptions();
        final SettingsManager.SortOrder sortOrder = SettingsManager.INSTANCE.getFilesSortOrder();
        // Descending order negates the shared comparison. For example, a result of -1 puts lhs
        // first in ascending order but becomes 1, putting rhs first, in descending order.
        Collections.sort(files, (lhs, rhs) -> {
            int sortByType = BaseStorageFragment.Companion.sortFilesByType(sortOption, lhs, rhs);
            return sortOrder == SettingsManager.SortOrder.Ascending ? sortByType : -sortByType;
        });
        // Each reload clears the selection, so no stale selection carries over to the new list.
        selectionInfo.clear();
        adapter.notifyDataSetChanged();
        // Scrolls back to the top, since the list contents and order may have changed.
        recyclerView.scrollToPosition(0);
        syncSelectionMode();
        updateMode();
    };
}
