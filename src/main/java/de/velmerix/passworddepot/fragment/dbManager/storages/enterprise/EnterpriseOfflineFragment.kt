/*
 * Lists the offline enterprise database files kept in app device storage and lets the user open
 * one, pick one in save mode, or multi-select files for removal. onCreateView sets up storage, the
 * adapter and pull-to-refresh, then refreshItems loads file info asynchronously and setLoadedItems
 * filters, sorts and copies it into the files list that FilesAdapter reads. Selection state lives
 * in selectionInfo, which the adapter shares; each change notifies the adapter and calls
 * databaseManager.syncSelectionMode so the host can update its UI. databaseManager is assigned
 * only by createFragment and is used in onCreateView, so it must be set before the view is
 * created.
 */
package de.velmerix.passworddepot.fragment.dbManager.storages.enterprise

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import de.velmerix.passworddepot.BaseFragment
import de.velmerix.passworddepot.R
import de.velmerix.passworddepot.adapter.dbManager.pswFiles.FilesAdapter
import de.velmerix.passworddepot.adapter.dbManager.pswFiles.SelectionInfo
import de.velmerix.passworddepot.databinding.FragmentSourceDefaultBinding
import de.velmerix.passworddepot.dialog.DbManagerSortDialog
import de.velmerix.passworddepot.fragment.dbManager.BaseStorageFragment
import de.velmerix.passworddepot.fragment.dbManager.IDatabaseManager
import de.velmerix.passworddepot.managers.RecentFilesManager
import de.velmerix.passworddepot.managers.SettingsManager
import de.velmerix.passworddepot.managers.model.DatabaseInfo
import de.velmerix.passworddepot.storage.DatabaseFileInfo
import de.velmerix.passworddepot.storage.FileLocation
import de.velmerix.passworddepot.storage.StorageManager
import de.velmerix.passworddepot.storage.local.impl.AppDeviceStorage
import de.velmerix.passworddepot.utils.FilesHelper
import de.velmerix.passworddepot.utils.ResourcesHelper

import java.io.File

class EnterpriseOfflineFragment : BaseFragment(), IEnterpriseSource {

    private var _binding: FragmentSourceDefaultBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    private lateinit var storage: AppDeviceStorage
    private lateinit var databaseManager: IDatabaseManager

    private val selectionInfo = SelectionInfo()
    override fun getSelectionInfo() = selectionInfo

    /**
     * The same list instance is handed to FilesAdapter, so it is changed in place and the adapter
     * is told with notifyDataSetChanged.
     */
    private val files = mutableListOf<DatabaseFileInfo>()
    override fun getItemsCount() = files.size

    private val itemActionListener = object : FilesAdapter.OnItemClicked {

        // Save mode takes precedence over selection mode, which takes precedence over opening the
        // file.
        override fun onClicked(fileInfo: DatabaseFileInfo) {
            if (databaseManager.isSaveMode) {
                databaseManager.onSaveModeItemClicked(fileInfo.name)
                return
            }

            if (selectionInfo.isSelectionMode) {
                changeSelectionForItem(fileInfo)
                return
            }

            // Any live enterprise connection is dropped before the offline copy is made primary;
            // both disconnect callbacks are empty, so the outcome is neither awaited nor reported.
            StorageManager.getEnterpriseStorage(mainManager.dataRequester).apply {
                if (isConnected()) {
                    disconnect({}) {}
                }
            }

            mainManager?.modelManager?.setAsPrimary(
                DatabaseInfo(fileInfo.name, FileLocation.EnterpriseOffline, null),
                true
            )
        }

        // A long press enters selection mode if needed, which first clears any old selection, and
        // then toggles this item.
        override fun onItemSelectionStart(fileInfo: DatabaseFileInfo) {
            if (databaseManager.isSaveMode) {
                databaseManager.onSaveModeItemClicked(fileInfo.name)
                return
            }

            if (!selectionInfo.isSelectionMode) {
                initSelectionMode()
            }

            changeSelectionForItem(fileInfo)
        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentSourceDefaultBinding.inflate(inflater, container, false)

        // Must be assigned before refreshItems further down, which uses storage.
        storage = StorageManager.getAppStorage(mainManager.dataRequester, FileLocation.EnterpriseOffline)

        binding.sourceEmptyPart.emptyFolderIcon.setImageResource(
            ResourcesHelper.getStorageIcon(FileLocation.EnterpriseOffline)
        )
        binding.sourceFilesPart.swipeLayout.setColorSchemeResources(R.color.colorAccent, R.color.colorAccent, R.color.colorAccent)
        binding.sourceFilesPart.swipeLayout.setOnRefreshListener {
            refreshItems()
        }

        binding.sourceFilesPart.filesContainer.adapter = FilesAdapter(files, selectionInfo, itemActionListener)
        binding.sourceFilesPart.filesContainer.layoutManager = LinearLayoutManager(requireContext())

        setHasOptionsMenu(true)
        // updateMode runs first so visibility matches whatever files already holds; setLoadedItems
        // calls it again once the load finishes.
        updateMode()
        refreshItems()
        databaseManager.syncSelectionMode()

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.db_manager_device_storage, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_sort -> {
                DbManagerSortDialog.createDialog {
                    refreshItems()
                }.show(childFragmentManager, "dialog")

                // Returns from the method directly, so the dialog is shown and the menu event is
                // consumed.
                return true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onSelectionDoneClicked() {
        selectionInfo.clear()
        binding.sourceFilesPart.filesContainer.adapter?.notifyDataSetChanged()
        databaseManager.syncSelectionMode()
    }

    override fun onSelectionRemoveClicked() {
        // With nothing selected, no confirmation dialog is shown.
        if (selectionInfo.selectedItems.isEmpty()) {
            return
        }

        mainManager.popupManager.showConfirmDialog(R.string.dialog_remove_title, R.string.dialog_remove_message, {
            val selectedItems = selectionInfo.selectedItems

            @Suppress("LABEL_NAME_CLASH")
            storage.removeFiles(selectedItems, ".offline", {
                // The removal callback can arrive after the fragment has detached; without this
                // check requireContext would throw.
                if (context == null) return@removeFiles
                val dbFolder = FilesHelper.getDbFolderForType(requireContext(), FileLocation.EnterpriseOffline)
                // Builds full paths from the database folder and each selected name, so a folder
                // "/d" and the name "a" give "/d/a", which are then compared with recent files and
                // the open database.
                val paths = selectionInfo.selectedItems.map { dbFolder + File.separator + it.name }

                RecentFilesManager.remove(requireContext(), paths)
                // If the currently open database was among the removed files, the model is closed
                // instead of refreshing the list.
                if (mainManager.modelManager.databaseInfo?.transformToPath(requireContext()) in paths) {
                    mainManager.modelManager.close()
                } else {
                    refreshItems()
                }
            }, { error ->
                mainManager.popupManager.showErrorToast(error)
            })
        })
    }

    private fun updateMode() {
        // The not-connected panel and the FAB are always hidden here, and creating a new database
        // is reported as unavailable.
        binding.sourceNotConnectedPart.notConnectedContainer.visibility = View.GONE
        binding.sourceEmptyPart.emptyFolderContainer.visibility = if (files.isEmpty()) View.VISIBLE else View.GONE
        binding.sourceFilesPart.filesContainer.visibility = View.VISIBLE
        binding.sourceFilesPart.swipeLayout.visibility = View.VISIBLE
        binding.sourceFilesPart.fab.visibility = View.GONE
        databaseManager.onCreateAbilityChanged(false)
    }

    internal fun refreshItems() {
        // The spinner is shown until one of the two callbacks clears it.
        binding.sourceFilesPart.swipeLayout.isRefreshing = true
        @Suppress("LABEL_NAME_CLASH")
        storage.loadFilesInfo({ files ->
            if (_binding == null) return@loadFilesInfo
            binding.sourceFilesPart.swipeLayout.isRefreshing = false
            setLoadedItems(files)
        }, { error ->
            if (_binding == null) return@loadFilesInfo
            binding.sourceFilesPart.swipeLayout.isRefreshing = false
            mainManager.popupManager.showErrorToast(error)
        })
    }

    private fun setLoadedItems(filesInfo: List<DatabaseFileInfo>) {
        // Results that arrive while the fragment is not visible are discarded, and files keeps its
        // previous contents.
        if (!isVisible) {
            return
        }

        files.clear()
        // Only names that FilesHelper accepts as having a correct extension are kept.
        files.addAll(
            filesInfo.filter {
                val file = File(it.name)
                FilesHelper.isCorrectExtension(file)
            }
        )
        // The sort options are read from SettingsManager on each comparison; any order other than
        // Ascending negates the result, so a comparison result of 1 becomes -1.
        files.sortWith { fileInfo1, fileInfo2 ->
            val sortOption = SettingsManager.filesSortOptions
            val result = BaseStorageFragment.sortFilesByType(sortOption, fileInfo1, fileInfo2)
            when (SettingsManager.filesSortOrder) {
                SettingsManager.SortOrder.Ascending -> result
                else -> -result
            }
        }

        // The old selection refers to the previous list, so it is cleared whenever the list is
        // replaced.
        selectionInfo.clear()

        binding.sourceFilesPart.filesContainer.adapter?.notifyDataSetChanged()
        binding.sourceFilesPart.filesContainer.scrollToPosition(0)

        databaseManager.syncSelectionMode()
        updateMode()
    }

    private fun changeSelectionForItem(item: DatabaseFileInfo) {
        // Toggles the item, then redraws the list and lets the host show the new selection state.
        selectionInfo.changeSelectionStatusForItem(item)
        binding.sourceFilesPart.filesContainer.adapter?.notifyDataSetChanged()
        databaseManager.syncSelectionMode()
    }

    private fun initSelectionMode() {
        // Starts with an empty selection before turning selection mode on.
        selectionInfo.clear()
        selectionInfo.isSelectionMode = true
        binding.sourceFilesPart.filesContainer.adapter?.notifyDataSetChanged()
        databaseManager.syncSelectionMode()
    }

    companion object {

        /**
         * The only place where databaseManager is set, so the fragment should be created through
         * this factory.
         */
        fun createFragment(databaseManager: IDatabaseManager): EnterpriseOfflineFragment {
            return EnterpriseOfflineFragment().apply {
                this.databaseManager = databaseManager
            }
        }
    }

}
