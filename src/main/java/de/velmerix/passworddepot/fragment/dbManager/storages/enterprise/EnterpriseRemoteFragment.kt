/*
 * Lists the database files held in enterprise remote storage and lets the user connect, refresh,
 * disconnect, open a file, or hand a file name to the database manager while it is in save mode.
 * onCreateView gets the storage from StorageManager, wires the connect button, swipe refresh and
 * FilesAdapter, then calls updateMode, which picks the not-connected, empty or list view from the
 * storage's connection state. refreshItems fetches file info asynchronously, and setLoadedItems
 * filters, sorts and publishes it into the files list and selectionInfo that the adapter reads.
 * Build instances through createFragment so databaseManager is set before onCreateView reads it.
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
import de.velmerix.passworddepot.fragment.dbManager.IDatabaseManager
import de.velmerix.passworddepot.managers.model.DatabaseInfo
import de.velmerix.passworddepot.storage.DatabaseFileInfo
import de.velmerix.passworddepot.storage.FileLocation
import de.velmerix.passworddepot.storage.StorageManager
import de.velmerix.passworddepot.storage.remote.IRemoteStorage
import de.velmerix.passworddepot.utils.FilesHelper
import java.io.File

class EnterpriseRemoteFragment : BaseFragment(), IEnterpriseSource {
    /**
     * Non-null only between onCreateView and onDestroyView, so asynchronous storage callbacks
     * check _binding before touching views that may already be gone.
     */
    private var _binding: FragmentSourceDefaultBinding? = null

    private val binding: FragmentSourceDefaultBinding
        get() = _binding!!

    private val selectionInfo = SelectionInfo()
    /**
     * The adapter receives this exact list instance, so it is changed in place and the adapter
     * notified, never reassigned.
     */
    private val files = mutableListOf<DatabaseFileInfo>()

    private lateinit var remoteStorage: IRemoteStorage
    /**
     * Assigned only by createFragment, and read in onCreateView, updateMode and every callback;
     * without it those fail with UninitializedPropertyAccessException.
     */
    private lateinit var databaseManager: IDatabaseManager
    private val itemActionListener = object : FilesAdapter.OnItemClicked {
        override fun onClicked(fileInfo: DatabaseFileInfo) {
            // In save mode a tap only reports the name; otherwise the file is loaded and, on
            // success, set as the primary database with Enterprise location.
            if (databaseManager.isSaveMode()) {
                databaseManager.onSaveModeItemClicked(fileInfo.name)
            } else {
                remoteStorage.loadFile(
                    fileInfo.name,
                    {
                        mainManager?.modelManager
                            ?.setAsPrimary(
                                DatabaseInfo(
                                    fileInfo.name,
                                    FileLocation.Enterprise,
                                    null
                                ), true
                            )
                    },
                    { message ->
                        mainManager.popupManager.showErrorToast(message)
                    }
                )
            }
        }

        // A long press acts like a plain tap, so no multi-selection starts from this list.
        override fun onItemSelectionStart(fileInfo: DatabaseFileInfo) {
            onClicked(fileInfo)
        }
    }
    private val onConnectClickListener = View.OnClickListener {
        // Returns early when already connected, so repeated taps or the menu item do not open a
        // second connection.
        if (remoteStorage.isConnected()) return@OnClickListener
        remoteStorage.connect(
            {
                // The connect result can arrive after the view is destroyed; returning here avoids
                // dereferencing a null binding.
                if (_binding == null) return@connect
                updateMode()
                refreshItems()
            },
            { message ->
                if (_binding == null) return@connect
                mainManager.popupManager.showErrorToast(message)
            }
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSourceDefaultBinding.inflate(inflater, container, false)
        val dataRequester = mainManager.dataRequester
        // The cast throws ClassCastException if the returned storage does not implement
        // IRemoteStorage.
        remoteStorage = StorageManager.getEnterpriseStorage(dataRequester) as IRemoteStorage

        binding.sourceEmptyPart.emptyFolderIcon.setImageResource(R.drawable.nav_enterprise_icon)
        binding.sourceNotConnectedPart.notConnectedIcon.setImageResource(R.drawable.nav_enterprise_icon)
        binding.sourceNotConnectedPart.connectButton.setText(R.string.connect_to_enterprise)
        binding.sourceNotConnectedPart.connectButton.setOnClickListener(onConnectClickListener)
        binding.sourceFilesPart.swipeLayout.setColorSchemeResources(
            R.color.colorAccent,
            R.color.colorAccent,
            R.color.colorAccent
        )
        binding.sourceFilesPart.swipeLayout.setOnRefreshListener { refreshItems() }
        binding.sourceFilesPart.filesContainer.adapter =
            FilesAdapter(files, selectionInfo, itemActionListener)
        binding.sourceFilesPart.filesContainer.layoutManager =
            LinearLayoutManager(requireContext())

        // The menu depends on connection state; updateMode invalidates it so onCreateOptionsMenu
        // chooses again after each change.
        setHasOptionsMenu(true)
        updateMode()

        // Files are fetched only when a connection already exists; otherwise updateMode has left
        // the connect prompt showing.
        if (remoteStorage.isConnected()) {
            refreshItems()
        }
        // Sync after the first updateMode so the manager sees this source's current selection.
        databaseManager.syncSelectionMode()
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        val menuId = if (remoteStorage.isConnected()) {
            R.menu.db_manager_enterprise_connected
        } else {
            R.menu.db_manager_not_connected
        }
        inflater.inflate(menuId, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Reuses the button listener; the null view is harmless because the listener never
            // reads its argument.
            R.id.connect -> onConnectClickListener.onClick(null)
            R.id.refresh -> refreshItems()
            R.id.disconnect -> disconnect()
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    override fun getSelectionInfo() = selectionInfo

    override fun getItemsCount() = files.size

    /**
     * Selection actions have no effect for this source, so both handlers are left empty.
     */
    override fun onSelectionDoneClicked() {
        // need empty
    }

    override fun onSelectionRemoveClicked() {
        // need empty
    }

    /**
     * Shows exactly one of three states: not connected (prompt only), connected with no files
     * (empty view plus list), or connected with files (list only).
     */
    internal fun updateMode() {
        if (!remoteStorage.isConnected()) {
            binding.sourceNotConnectedPart.notConnectedContainer.visibility = View.VISIBLE
            binding.sourceEmptyPart.emptyFolderContainer.visibility = View.GONE
            binding.sourceFilesPart.filesContainer.visibility = View.GONE
            binding.sourceFilesPart.swipeLayout.visibility = View.GONE

            // A disconnect drops any selection so the manager does not keep referring to rows that
            // are now hidden.
            selectionInfo.clear()
            databaseManager.syncSelectionMode()
        } else {
            binding.sourceNotConnectedPart.notConnectedContainer.visibility = View.GONE
            binding.sourceEmptyPart.emptyFolderContainer.visibility =
                if (files.isEmpty()) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            binding.sourceFilesPart.filesContainer.visibility = View.VISIBLE
            binding.sourceFilesPart.swipeLayout.visibility = View.VISIBLE
        }
        // In both states this source hides the create button and tells the manager that creating a
        // database is unavailable.
        binding.sourceFilesPart.fab.visibility = View.GONE
        databaseManager.onCreateAbilityChanged(false)
        activity?.invalidateOptionsMenu()
    }

    internal fun refreshItems() {
        if (!remoteStorage.isConnected()) return
        // The spinner is turned on before the request, and each callback turns it off again.
        binding.sourceFilesPart.swipeLayout.isRefreshing = true
        remoteStorage.loadFilesInfo(
            { result ->
                _binding?.sourceFilesPart?.swipeLayout?.isRefreshing = false
                setLoadedItems(result)
            },
            { message ->
                if (_binding == null) return@loadFilesInfo
                binding.sourceFilesPart.swipeLayout.isRefreshing = false
                mainManager.popupManager.showErrorToast(message)
            }
        )
    }

    private fun setLoadedItems(filesInfo: List<DatabaseFileInfo>) {
        // A result arriving while the fragment is not visible is dropped, and files keeps its
        // previous contents.
        if (!isVisible) return
        files.clear()
        // Only names that FilesHelper accepts as a database extension are kept.
        files.addAll(filesInfo.filter {
            FilesHelper.isCorrectExtension(File(it.name))
        })
        // Sorting ignores case, so "beta", "Alpha", "alpha2" become "Alpha", "alpha2", "beta".
        files.sortWith(Comparator { a, b ->
            a.name.compareTo(b.name, ignoreCase = true)
        })
        // Selection is cleared because its positions referred to the old list.
        selectionInfo.clear()
        binding.sourceFilesPart.filesContainer.adapter?.notifyDataSetChanged()
        binding.sourceFilesPart.filesContainer.scrollToPosition(0)
        databaseManager.syncSelectionMode()
        // Called last so the empty view reflects the new list size.
        updateMode()
    }

    private fun disconnect() {
        // The warning differs when the open database lives in enterprise storage, since it will
        // also be closed.
        val message = if (currentDbIsEnterprise()) {
            R.string.enterprise_disconnect_warning_with_clear
        } else {
            R.string.enterprise_disconnect_warning
        }
        mainManager.popupManager
            .showConfirmDialog(R.string.create_database_exists_dialog_title, message, {
                // Re-checked at confirmation time, because the open database may have changed
                // while the dialog was shown.
                if (currentDbIsEnterprise()) {
                    remoteStorage.disconnect({}, {})
                    // The view is not refreshed on this branch, unlike the other.
                    mainManager.modelManager.close()
                } else {
                    remoteStorage.disconnect({
                        // The binding check guards against the dialog outliving the view.
                        if (_binding != null) updateMode()
                    }, {})
                }
            })
    }

    private fun currentDbIsEnterprise(): Boolean {
        // Requires both a login and an Enterprise location; a null databaseInfo counts as not
        // enterprise.
        return mainManager.modelManager.isLoggedIn
                && mainManager.modelManager.databaseInfo?.location == FileLocation.Enterprise
    }

    companion object {
        /**
         * The only path here that sets databaseManager, so create the fragment through this
         * factory.
         */
        fun createFragment(databaseManager: IDatabaseManager): EnterpriseRemoteFragment {
            return EnterpriseRemoteFragment().apply {
                this.databaseManager = databaseManager
            }
        }
    }
}
