/*
 * Lists, opens, saves into and removes the database files of one remote storage, chosen by the
 * subclass's getFileLocation. onCreateView resolves the storage, wires the views and listeners,
 * and loads the listing only if the storage is already connected. A load goes from refreshItems
 * through loadFilesInfo into onFilesLoaded, which filters, sorts and resets the selection and then
 * calls updateMode to choose which containers show. The files list is shared by the adapter, the
 * sort dialog and getItemsCount. Selection state lives in getSelectionInfo, so both are reset
 * together whenever the listing changes.
 */
package de.velmerix.passworddepot.fragment.dbManager.storages.cloud;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.snackbar.Snackbar;

import de.velmerix.passworddepot.R;
import de.velmerix.passworddepot.adapter.dbManager.pswFiles.FilesAdapter;
import de.velmerix.passworddepot.dialog.DbManagerSortDialog;
import de.velmerix.passworddepot.fragment.dbManager.BaseStorageFragment;
import de.velmerix.passworddepot.fragment.dbManager.CreateDatabaseFragment;
import de.velmerix.passworddepot.fragment.overviewEntries.ContentOverviewFragment;
import de.velmerix.passworddepot.managers.RecentFilesManager;
import de.velmerix.passworddepot.managers.SettingsManager;
import de.velmerix.passworddepot.managers.model.DatabaseInfo;
import de.velmerix.passworddepot.storage.DatabaseFileInfo;
import de.velmerix.passworddepot.storage.FileLocation;
import de.velmerix.passworddepot.storage.StorageManager;
import de.velmerix.passworddepot.storage.remote.IRemoteStorage;
import de.velmerix.passworddepot.utils.FilesHelper;
import de.velmerix.passworddepot.utils.WebHelper;
import de.velmerix.passworddepot.utils.callbacks.Action;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class BaseRemoteSourceFragment extends BaseStorageFragment {
	/**
	 * Filtered and sorted listing that the adapter holds by reference; it is only cleared and
	 * refilled in place, so notifyDataSetChanged is enough to redraw it.
	 */
	private final List<DatabaseFileInfo> files = new ArrayList<>();
	/**
	 * Assigned in onCreateView and dereferenced by nearly every other method, so none of them may
	 * run before the view is created.
	 */
	protected IRemoteStorage remoteStorage;
	private View root;
	private View emptyFolderContainer;
	private View notConnectedContainer;
	private SwipeRefreshLayout swipeContainer;
	private View createButton;
	private FilesAdapter adapter;
	private RecyclerView recyclerView;
	/**
	 * Indefinite Google Drive warning kept here so onStop, or a later connect, can dismiss it.
	 */
	private Snackbar warningSnackbar;

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		root = inflater.inflate(R.layout.fragment_source_default, container, false);
		initView(root);
		// The storage instance comes from the subclass's file location; the same lookup key is
		// used later for paths and for the Google Drive check.
		remoteStorage = StorageManager.INSTANCE.getRemoteStorage(getMainManager().getDataRequester(), getFileLocation());
		emptyFolderContainer = root.findViewById(R.id.source_empty_part);
		notConnectedContainer = root.findViewById(R.id.source_not_connected_part);
		swipeContainer = root.findViewById(R.id.source_files_part);
		swipeContainer.setColorSchemeResources(R.color.color_ui_items, R.color.color_ui_items, R.color.color_ui_items);
		swipeContainer.setProgressBackgroundColorSchemeResource(R.color.popup_background);
		swipeContainer.setOnRefreshListener(this::refreshItems);
		createButton = root.findViewById(R.id.fab);
		createButton.setOnClickListener(createListener);
		root.findViewById(R.id.connect_button).setOnClickListener(connectListener);
		// The adapter shares both the files list and the selection info, so changes to either
		// appear after notifyDataSetChanged.
		adapter = new FilesAdapter(files, getSelectionInfo(), itemListener);
		recyclerView = root.findViewById(R.id.files_container);
		recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
		recyclerView.setAdapter(adapter);

		setHasOptionsMenu(true);
		// Runs before any load so the not-connected or listing layout is right even when nothing
		// is fetched; when disconnected it also clears the selection.
		updateMode();
		if(remoteStorage.isConnected()) {
			refreshItems();
		}
		manager.syncSelectionMode();
		return root;
	}

	@Override
	public void onStop() {
		super.onStop();
		dismissSnackbar();
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		// The menu depends on the connection state; updateMode calls invalidateOptionsMenu, so
		// this reruns after every connect or disconnect.
		inflater.inflate(remoteStorage.isConnected() ? R.menu.db_manager_connected : R.menu.db_manager_not_connected, menu);
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public boolean onOptionsItemSelected(@NonNull MenuItem item) {
		switch (item.getItemId()) {
			case R.id.connect:
				connectListener.onClick(null);
				return true;
			case R.id.disconnect:
				disconnect();
				return true;
			case R.id.refresh:
				refreshItems();
				return true;
			case R.id.newFile:
				createListener.onClick(null);
				return true;
			case R.id.action_sort:
				// After the sort options change, the current listing is re-sorted by passing a
				// copy through onFilesLoaded; the copy is needed because onFilesLoaded clears
				// this.files before reading its argument, so passing the list itself would empty
				// it.
				DbManagerSortDialog.Companion.createDialog(() -> {
					onFilesLoaded.start(new ArrayList<>(files));
					return null;
				}).show(getChildFragmentManager(), "dialog");
				return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void saveCurrent(String fileName) {
		// An existing name needs confirmation before it is overwritten; otherwise the file is
		// saved directly, and a failed check only shows an error toast.
		remoteStorage.checkIfExists(fileName, (exists) -> {
			if(exists) {
				getMainManager().getPopupManager().showConfirmDialog(R.string.create_database_exists_dialog_title, R.string.create_database_exists_dialog_description, () -> {
					saveFile(fileName);
					return null;
				});
			} else {
				saveFile(fileName);
			}
			return null;
		}, errorMessage -> {
			getMainManager().getPopupManager().showErrorToast(errorMessage);
			return null;
		});
	}

	@Override
	public void onSelectionDoneClicked() {
		getSelectionInfo().clear();
		adapter.notifyDataSetChanged();
		manager.syncSelectionMode();
	}

	@Override
	public void onSelectionRemoveClicked() {
		// Nothing happens with an empty selection or a disconnected storage.
		if(getSelectionInfo().selectedItems.isEmpty() || !remoteStorage.isConnected()) {
			return;
		}
		getMainManager().getPopupManager().showConfirmDialog(R.string.dialog_remove_title, R.string.dialog_remove_message, () -> {
			List<String> files = new ArrayList<>();
			for(DatabaseFileInfo item: getSelectionInfo().selectedItems) {
				files.add(item.getName());
			}
			remoteStorage.removeFiles(files, () -> {
				Context context = getContext();
				// The fragment may be detached by the time removal finishes; then the local
				// cleanup is skipped.
				if(context == null) {
					return null;
				}

				List<String> paths = new ArrayList<>();
				for(DatabaseFileInfo item: getSelectionInfo().selectedItems) {
					// Local path built as folder, separator, name, the same form saveFile uses, so
					// it matches recent-file entries; for example folder "/d" and name "a" give
					// "/d/a".
					paths.add(String.format("%s%s%s", FilesHelper.getDbFolderForType(getContext(), getFileLocation()), File.separator, item.getName()));
				}
				RecentFilesManager.INSTANCE.remove(requireContext(), paths);
				final DatabaseInfo model = getMainManager().getModelManager().getDatabaseInfo();
				if(model != null) {
					final String activeFile = model.transformToPath(requireContext());
					for(String path: paths) {
						// Compared case-insensitively; if the open database was among the removed
						// files it is closed and the method returns without refreshing the list.
						if(activeFile.equalsIgnoreCase(path)) {
							getMainManager().getModelManager().close();
							return null;
						}
					}
				}
				refreshItems();
				return null;
			}, errorMessage -> {
				getMainManager().getPopupManager().showErrorToast(errorMessage);
				return null;
			});
			return null;
		});
	}

	@Override
	public int getItemsCount() {
		// Counts only the files that passed the extension filter in onFilesLoaded.
		return files.size();
	}

	/**
	 * Sets both icons and the connect text from the subclass's resource hooks.
	 */
	private void initView(View root) {
		ImageView emptyIcon = root.findViewById(R.id.empty_folder_icon);
		ImageView notConnectedIcon = root.findViewById(R.id.not_connected_icon);
		TextView notConnectedInfo = root.findViewById(R.id.connect_button);

		emptyIcon.setImageResource(getStorageIcon());
		notConnectedIcon.setImageResource(getStorageIcon());
		notConnectedInfo.setText(getStorageConnectText());
	}

	/**
	 * Disconnected shows only the not-connected part and reports that creating is not possible.
	 * Connected shows the list, the empty hint only when files is empty, and the create button
	 * only outside save mode.
	 */
	private void updateMode() {
		if(!remoteStorage.isConnected()) {
			notConnectedContainer.setVisibility(View.VISIBLE);
			emptyFolderContainer.setVisibility(View.GONE);
			recyclerView.setVisibility(View.GONE);
			createButton.setVisibility(View.GONE);
			swipeContainer.setVisibility(View.GONE);
			manager.onCreateAbilityChanged(false);
			getSelectionInfo().clear();
			manager.syncSelectionMode();
		} else {
			notConnectedContainer.setVisibility(View.GONE);
			recyclerView.setVisibility(View.VISIBLE);
			swipeContainer.setVisibility(View.VISIBLE);
			emptyFolderContainer.setVisibility(files.isEmpty() ? View.VISIBLE : View.GONE);
			createButton.setVisibility(manager.isSaveMode() ? View.GONE : View.VISIBLE);
			manager.onCreateAbilityChanged(true);
		}
		// Rebuilds the menu so it matches the new connection state; skipped when the fragment has
		// no activity.
		final Activity activity = getActivity();
		if(activity != null) {
			activity.invalidateOptionsMenu();
		}
	}

	private void saveFile(String fileName) {
		// Target path is the local folder for this location plus the name; on success the user is
		// taken to the content overview.
		String filePath = String.format("%s%s%s", FilesHelper.getDbFolderForType(requireContext(), getFileLocation()), File.separator, fileName);
		remoteStorage.saveFile(filePath, getMainManager().getModelManager(), () -> {
			getMainManager().getPopupManager().showToast("File was saved", false);
			getMainManager().getNavigation().setScreen(ContentOverviewFragment.Companion.createFragment());
			return null;
		}, errorMessage -> {
			getMainManager().getPopupManager().showErrorToast(errorMessage);
			return null;
		});
	}

	/**
	 * Ignored when the fragment is not visible or the list is null, so late results do not touch a
	 * hidden view.
	 */
	private final Action<List<DatabaseFileInfo>> onFilesLoaded = files -> {
		if(isVisible() && (files != null)) {
			this.files.clear();
			for(DatabaseFileInfo info: files) {
				// Only names with an accepted extension are kept; other remote files never reach
				// the adapter.
				if(FilesHelper.isCorrectExtension(new File(info.getName()))) {
					this.files.add(info);
				}
			}
			final SettingsManager.FilesSortOptions options = SettingsManager.INSTANCE.getFilesSortOptions();
			final SettingsManager.SortOrder order = SettingsManager.INSTANCE.getFilesSortOrder();
			// Any sort order other than Ascending negates the type comparator; for example a
			// comparator result of 1 (a after b) becomes -1, putting a first.
			Collections.sort(this.files, (a, b) -> {
				int result = BaseStorageFragment.Companion.sortFilesByType(options, a, b);
				if(order != SettingsManager.SortOrder.Ascending) {
					result = -result;
				}
				return result;
			});
			// The selection is cleared because previously selected items may no longer be in the
			// new listing.
			getSelectionInfo().clear();
			adapter.notifyDataSetChanged();
			recyclerView.scrollToPosition(0);
			manager.syncSelectionMode();
			updateMode();
			swipeContainer.setRefreshing(false);
		}
	};

	/**
	 * Success and failure both call updateMode; the failure path only does so while the fragment
	 * is added.
	 */
	protected void disconnect() {
		remoteStorage.disconnect(()-> {
			updateMode();
			return null;
		}, errorMessage -> {
			if (isAdded()) {
				getMainManager().getPopupManager().showErrorToast(errorMessage);
				updateMode();
			}
			return null;
		});
	}

	/**
	 * No-op when disconnected; the refresh spinner is turned off on both outcomes before the
	 * result is handled.
	 */
	private void refreshItems() {
		if(!remoteStorage.isConnected()) {
			return;
		}
		swipeContainer.setRefreshing(true);
		remoteStorage.loadFilesInfo(databaseFileInfos -> {
			swipeContainer.setRefreshing(false);
			onFilesLoaded.start(databaseFileInfos);
			return null;
		}, errorMessage -> {
			swipeContainer.setRefreshing(false);
			getMainManager().getPopupManager().showErrorToast(errorMessage);
			return null;
		});
	}

	/**
	 * The view argument is unused, which lets the menu call this with null. After connecting, the
	 * layout is updated and the listing loaded; for Google Drive any old warning is dismissed
	 * before a new one is shown.
	 */
	private final View.OnClickListener connectListener = view -> {
		if(remoteStorage.isConnected()) {
			return;
		}
		remoteStorage.connect(() -> {
			updateMode();
			refreshItems();
			if(getFileLocation() == FileLocation.GDrive) {
				dismissSnackbar();
				warningSnackbar = createGDriveProblemWarningSnackbar(root);
				warningSnackbar.show();
			}
			return null;
		}, (errorMessage) -> {
			getMainManager().getPopupManager().showErrorToast(errorMessage);
			return null;
		});
	};

	/**
	 * Opens the create screen for this storage location; ignored while disconnected.
	 */
	private final View.OnClickListener createListener = view -> {
		if(!remoteStorage.isConnected()) {
			return;
		}
		getMainManager().getNavigation().addScreen(CreateDatabaseFragment.createFragment(getFileLocation(), null));
	};

	/**
	 * Starts selection mode with the given item as its first selected entry.
	 */
	private void initSelectMode(DatabaseFileInfo file) {
		getSelectionInfo().isSelectionMode = true;
		getSelectionInfo().addIfNotExists(file);
		adapter.notifyDataSetChanged();
		manager.syncSelectionMode();
	}

	/**
	 * Toggles the item in the selection and then syncs the selection mode with the manager.
	 */
	private void checkChanged(DatabaseFileInfo item) {
		if(getSelectionInfo().selectedItems.contains(item)) {
			getSelectionInfo().selectedItems.remove(item);
		} else {
			getSelectionInfo().selectedItems.add(item);
		}
		adapter.notifyDataSetChanged();
		manager.syncSelectionMode();
	}

	/**
	 * Indefinite warning whose action opens a help article in the default browser.
	 */
	private Snackbar createGDriveProblemWarningSnackbar(View root) {
		return Snackbar
				.make(requireContext(), root, getString(R.string.gdrive_warning_missing_db_title), Snackbar.LENGTH_INDEFINITE)
				.setAction(getString(R.string.button_open), v -> WebHelper.openInDefaultBrowser(requireContext(), getString(R.string.gdrive_warning_missing_db_article)))
				.setBackgroundTint(ContextCompat.getColor(requireContext(), R.color.snackbar_warning_color))
				.setTextColor(ContextCompat.getColor(requireContext(), R.color.snackbar_warning_text_color))
				.setActionTextColor(ContextCompat.getColor(requireContext(), R.color.snackbar_warning_text_color))
				.setAnimationMode(Snackbar.ANIMATION_MODE_SLIDE);
	}

	private final FilesAdapter.OnItemClicked itemListener = new FilesAdapter.OnItemClicked() {
		// Save mode takes priority and passes the name to the manager; otherwise the item is
		// toggled in selection mode or starts selection mode.
		public void onItemSelectionStart(DatabaseFileInfo item) {
			if(manager.isSaveMode()) {
				manager.onSaveModeItemClicked(item.getName());
			} else if(getSelectionInfo().isSelectionMode) {
				checkChanged(item);
			} else {
				initSelectMode(item);
			}
		}

		public void onClicked(DatabaseFileInfo item) {
			if(manager.isSaveMode()) {
				manager.onSaveModeItemClicked(item.getName());
				return;
			}
			if(getSelectionInfo().isSelectionMode) {
				checkChanged(item);
				return;
			}
			// Any connected enterprise storage is disconnected before a file is opened, and the
			// outcome of that disconnect is ignored.
			final IRemoteStorage storage = StorageManager.INSTANCE.getEnterpriseStorage(getMainManager().getDataRequester());
			if(storage.isConnected()) {
				storage.disconnect(() -> null, error -> null);
			}

			// After loading, the file becomes the primary database, unless the fragment has
			// already lost its context.
			remoteStorage.loadFile(item.getName(), () -> {
				if(getContext() == null) {
					return null;
				}
				getMainManager().getModelManager().setAsPrimary(new DatabaseInfo(item.getName(), getFileLocation(), null), true);
				return null;
			}, errorMessage -> {
				getMainManager().getPopupManager().showErrorToast(errorMessage);
				return null;
			});
		}
	};

	@StringRes
	protected abstract int getStorageConnectText();

	@DrawableRes
	protected abstract int getStorageIcon();

	/**
	 * Used to pick the storage, to build the local folder paths and to detect Google Drive.
	 */
	protected abstract FileLocation getFileLocation();

	private void dismissSnackbar() {
		// The reference is cleared after dismissing so a second call does nothing.
		if(warningSnackbar != null) {
			warningSnackbar.dismiss();
			warningSnackbar = null;
		}
	}
}
