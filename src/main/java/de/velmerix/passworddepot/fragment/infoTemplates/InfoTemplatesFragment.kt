/*
 * Shows the open database's info templates as a sortable list, with search, multi-selection,
 * deletion, and navigation to the create and edit screens. onCreateView wires the controls first,
 * then loads the templates collection and fills the list through setupCurrentFolder, but only when
 * a database file is open. The adapter holds the same displayItems and selectionInfo objects as
 * the fragment. Because of that, every change to either one is followed by notifyDataSetChanged
 * and syncSelectionsMode, which keep the list and the bottom bar in step. The current Mode and the
 * create-rights flag together decide whether the floating create button is shown.
 */
package de.velmerix.passworddepot.fragment.infoTemplates

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import de.velmerix.passworddepot.R
import de.velmerix.passworddepot.dependencies.helpers.StringHelper
import de.velmerix.passworddepot.adapter.infoTemplates.InfoTemplatesAdapter
import de.velmerix.passworddepot.databinding.FragmentInfoTemplatesBinding
import de.velmerix.passworddepot.dialog.InfoTemplatesSortDialog
import de.velmerix.passworddepot.fragment.ScreenData
import de.velmerix.passworddepot.fragment.TextToolbarFragment
import de.velmerix.passworddepot.managers.ModelModifier
import de.velmerix.passworddepot.managers.SettingsManager
import de.velmerix.passworddepot.model.PassFile
import de.velmerix.passworddepot.model.info2items.Info2Item
import de.velmerix.passworddepot.model.info2items.Info2Items
import de.velmerix.passworddepot.model.rights.RightsHelper
import de.velmerix.passworddepot.storage.FileLocation
import de.velmerix.passworddepot.storage.StorageManager
import de.velmerix.passworddepot.utils.EntryHelper
import de.velmerix.passworddepot.utils.LockHelper
import de.velmerix.passworddepot.utils.RightsHelperExtended
import de.velmerix.passworddepot.utils.UIElementsHelper

/**
 * file and templatesCollection are lateinit and are assigned only in onCreateView when a database
 * is open. Code that reads them without an opened file, such as setupCurrentFolder,
 * openCreateScreen or refreshData, throws UninitializedPropertyAccessException.
 */
class InfoTemplatesFragment : TextToolbarFragment() {
    /**
     * The mode only affects the floating button: in Search it is hidden, and the scroll listener
     * does not show it again.
     */
    enum class Mode {
        Default,
        Search,
    }

    /**
     * Selection state that the adapter holds by reference. In Select mode, taps toggle membership
     * instead of opening the editor.
     */
    class SelectionInfo {
        enum class Mode {
            Default,
            Select,
        }

        var mode: Mode = Mode.Default
        var items: MutableList<Info2Item> = mutableListOf()

        /**
         * Resets both fields, so leaving select mode also drops every selected item.
         */
        fun clear() {
            mode = Mode.Default
            items.clear()
        }
    }

    private var _binding: FragmentInfoTemplatesBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; any access outside that span fails on the
     * !! with a NullPointerException.
     */
    private val binding
        get() = _binding!!

    /**
     * Changed in place with clear, addAll and sort, never replaced, because the adapter was built
     * around this exact list instance.
     */
    private val displayItems = mutableListOf<Info2Item>()
    lateinit var file: PassFile
    lateinit var templatesCollection: Info2Items
    /**
     * Cached create-rights result. The scroll listener reads it so that scrolling never shows the
     * button to a user who may not create.
     */
    private var canDisplayCreateButton = false
    private var mode = Mode.Default
    var selectionInfo = SelectionInfo()
    /**
     * In Default mode, a tap opens the editor and a long press enters Select mode with only that
     * item. In Select mode, both gestures toggle the item.
     */
    private val itemActionsListener = object: InfoTemplatesAdapter.OnItemActionsListener {
        override fun onItemClicked(item: Info2Item) {
            when(selectionInfo.mode) {
                SelectionInfo.Mode.Default -> openEditScreen(item)
                SelectionInfo.Mode.Select -> changeSelection(item)
            }
        }

        override fun onItemLongClicked(item: Info2Item) {
            when(selectionInfo.mode) {
                SelectionInfo.Mode.Default -> {
                    // Clearing first makes the new selection start with just the pressed item.
                    selectionInfo.clear()
                    selectionInfo.items.add(item)
                    selectionInfo.mode = SelectionInfo.Mode.Select
                    binding.templatesContainer.adapter?.notifyDataSetChanged()
                    syncSelectionsMode()
                }
                SelectionInfo.Mode.Select -> changeSelection(item)
            }
        }

        // Toggles membership without leaving Select mode. For example, with [A, B] selected,
        // tapping A leaves [B]; tapping B then leaves [], and the bar stays visible with remove
        // and edit disabled.
        private fun changeSelection(item: Info2Item) {
            if (selectionInfo.items.contains(item)) {
                selectionInfo.items.remove(item)
            } else {
                selectionInfo.items.add(item)
            }
            binding.templatesContainer.adapter?.notifyDataSetChanged()
            syncSelectionsMode()
        }
    }

    private val searchCallback = SearchCallback(this)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentInfoTemplatesBinding.inflate(layoutInflater, container, false)
        activity?.setTitle(R.string.navigation_template)
        setHasOptionsMenu(true)

        // Runs before the file check so the adapter and listeners exist even when the early return
        // below leaves the screen empty.
        initControls()

        // Without an opened database only the empty layout is shown
        file = mainManager.modelManager.file ?: return binding.root
        file.updateItemsCount()

        templatesCollection = file.infoTemplates

        setupCurrentFolder()

        return binding.root
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.info_templates_menu, menu)

        val searchItem = menu.findItem(R.id.action_search)
        setupSearch(searchItem)

        // The enabled state of each action is decided by rights checks each time the menu is
        // created.
        UIElementsHelper.setEnabledForMenu(menu, R.id.save,
            RightsHelperExtended.checkAbilityToSaveDatabase(mainManager))
        UIElementsHelper.setEnabledForMenu(menu, R.id.backup,
            RightsHelperExtended.checkAbilityToBackupDatabase(mainManager))
        UIElementsHelper.setEnabledForMenu(menu, R.id.lock,
            RightsHelperExtended.checkAbilityToLockApp(mainManager))

        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when(item.itemId) {
            R.id.lock -> {
                LockHelper.inactiveLock(mainManager, false)
                true
            }
            R.id.refresh -> {
                refreshData()
                true
            }
            R.id.closeDb -> {
                val enterpriseStorage = StorageManager.getEnterpriseStorage(mainManager.dataRequester)
                // Disconnects enterprise storage, with no-op callbacks, before the model is
                // closed.
                if (enterpriseStorage.isConnected()) enterpriseStorage.disconnect({}, {})
                mainManager.modelManager.close()
                true
            }
            R.id.save -> {
                mainManager.saveDatabaseFile()
                true
            }
            R.id.backup -> {
                mainManager.backupFile(null)
                true
            }
            R.id.action_sort -> {
                // The dialog's callback runs setupCurrentFolder again, so the new sort settings
                // are applied and the list returns to the top.
                InfoTemplatesSortDialog.createDialog { setupCurrentFolder() }.show(childFragmentManager, "dialog")
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment does not keep the view tree after it is destroyed.
        _binding = null
    }

    private fun initControls() {
        with(binding) {
            // The offline banner appears only when the database location is EnterpriseOffline.
            offlineContainer.root.visibility = if (isOfflineStorage()) {
                View.VISIBLE
            } else {
                View.GONE
            }
            templatesContainer.layoutManager = LinearLayoutManager(requireContext())
            templatesContainer.adapter = InfoTemplatesAdapter(displayItems, selectionInfo, itemActionsListener)
            templatesContainer.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // Scrolling down (dy > 0) hides the button and scrolling up (dy < 0) shows it,
                    // only when the user may create and search is off. dy == 0 changes nothing.
                    if (canDisplayCreateButton && mode == Mode.Default) {
                        if (dy > 0 && fab.visibility == View.VISIBLE) {
                            fab.hide()
                        } else if (dy < 0 && fab.visibility != View.VISIBLE) {
                            fab.show()
                        }
                    }
                }
            })

            fab.setOnClickListener {
                openCreateScreen()
            }
            // The Done button leaves select mode and hides the bottom bar.
            copyPasteDone.setOnClickListener {
                selectionInfo.clear()
                templatesContainer.adapter?.notifyDataSetChanged()
                syncSelectionsMode()
            }
            copyPasteRemove.setOnClickListener(removeItemsClickListener)
            // Acts only with exactly one selected item, which matches the icon's enabled state
            // from syncSelectionsMode.
            copyPasteEdit.setOnClickListener {
                if (selectionInfo.items.size == 1) {
                    openEditScreen(selectionInfo.items[0])
                }
            }
        }
    }

    private fun setupSearch(item: MenuItem) {
        // If the action view is not a SearchView, search is silently left unconfigured.
        val searchView = item.actionView as? SearchView ?: return
        val searchAutoComplete =
            searchView.findViewById<SearchView.SearchAutoComplete>(R.id.search_src_text)
        searchView.queryHint = getString(R.string.search)
        searchAutoComplete.setHintTextColor(
            ResourcesCompat.getColor(resources, R.color.search_hint_color, null))
        searchAutoComplete.setTextColor(
            ResourcesCompat.getColor(resources, R.color.white, null))
        // Closing the search restores Default mode and the button. Returning false keeps
        // SearchView's own close handling.
        searchView.setOnCloseListener {
            setMode(Mode.Default)
            false
        }
        searchView.setOnQueryTextListener(searchCallback)
    }

    private fun setupFabVisibility() {
        canDisplayCreateButton = RightsHelper.checkCreateRights(file, null)
        if (canDisplayCreateButton) {
            binding.fab.show()
        } else {
            binding.fab.hide()
        }
    }

    /**
     * Reloads the full collection, not a search subset, then re-sorts, re-checks create rights,
     * scrolls to the top and syncs the bottom bar. It is called after sorting and after deletion.
     */
    fun setupCurrentFolder() {
        updateDisplayItems(templatesCollection.items)
        setupFabVisibility()
        binding.templatesContainer.scrollToPosition(0)
        syncSelectionsMode()
    }

    /**
     * Copies the given items, sorts them by the current settings, and refreshes the list. An empty
     * input shows the empty-folder placeholder.
     */
    fun updateDisplayItems(items: List<Info2Item>) {
        displayItems.clear()
        displayItems.addAll(items)
        // Name compares ids, Modify compares getcDate and Create compares created. Any order other
        // than Ascending negates the result: with res = -1 and a descending order the comparator
        // returns 1, so item1 is placed after item2. sortWith is stable, so equal keys keep their
        // source order.
        displayItems.sortWith { item1, item2 ->
            val res = when (SettingsManager.templatesSortOptions) {
                SettingsManager.TemplatesSortOptions.Name -> {
                    StringHelper.compareStrings(item1.id, item2.id, true)
                }
                SettingsManager.TemplatesSortOptions.Modify -> {
                    item1.getcDate().compareTo(item2.getcDate())
                }
                SettingsManager.TemplatesSortOptions.Create -> {
                    item1.created.compareTo(item2.created)
                }
            }

            if (SettingsManager.templatesSortOrder != SettingsManager.SortOrder.Ascending) {
                -res
            } else {
                res
            }
        }
        binding.templatesContainer.adapter?.notifyDataSetChanged()
        binding.emptyFolderContainer.visibility =
            if (displayItems.isEmpty()) View.VISIBLE else View.GONE
    }

    /**
     * The bottom bar is visible only in Select mode. Remove needs a non-empty selection plus
     * delete rights on the selected items, and edit needs exactly one item. The && short-circuit
     * skips reading file while the selection is empty.
     */
    private fun syncSelectionsMode() {
        when(selectionInfo.mode) {
            SelectionInfo.Mode.Default -> {
                binding.bottomControlsContainer.visibility = View.GONE
            }
            SelectionInfo.Mode.Select -> {
                binding.bottomControlsContainer.visibility = View.VISIBLE
            }
        }

        UIElementsHelper.setEnabledForIcon(
            binding.copyPasteRemove,
            selectionInfo.items.isNotEmpty() &&
                    RightsHelper.checkDeleteRights(file, selectionInfo.items)
        )
        UIElementsHelper.setEnabledForIcon(binding.copyPasteEdit, selectionInfo.items.size == 1)
    }

    /**
     * Default recomputes the create rights to show or hide the button; Search always hides it.
     */
    fun setMode(newMode: Mode) {
        mode = newMode
        when (newMode) {
            Mode.Default -> setupFabVisibility()
            Mode.Search -> binding.fab.hide()
        }
    }

    private fun isOfflineStorage(): Boolean {
        return mainManager.modelManager.databaseInfo?.location == FileLocation.EnterpriseOffline
    }

    /**
     * An empty selection does nothing, and missing delete rights give an error toast. Otherwise,
     * after confirmation and EntryHelper's delete check, the value it supplies is passed to
     * deleteEntries. Success clears the selection and reloads the list, and failure shows a toast.
     */
    private val removeItemsClickListener = View.OnClickListener {
        if (selectionInfo.items.isEmpty()) return@OnClickListener

        if (!RightsHelper.checkDeleteRights(file, selectionInfo.items)) {
            mainManager.popupManager.showErrorToast("No 'Delete' access for one or more items")
        } else {
            // The singular message is used only for exactly one selected item.
            val msg = if (selectionInfo.items.size == 1) {
                R.string.dialog_remove_message_single
            } else {
                R.string.dialog_remove_message
            }

            mainManager.popupManager.showConfirmDialog(R.string.dialog_remove_title, msg, {
                EntryHelper.checkAbilityToDelete(childFragmentManager, selectionInfo.items, file) { s ->
                    ModelModifier.deleteEntries(mainManager, selectionInfo.items, s, {
                        selectionInfo.clear()
                        setupCurrentFolder()
                    }) { message ->
                        mainManager.popupManager.showErrorToast(message)
                    }
                }
            })
        }
    }

    /**
     * Items that require the server open only when the database location is Enterprise, so
     * EnterpriseOffline also gets the warning. After that, the warning dialog, the second-key
     * unlock and the entry lock run as a chain, each step continuing only through its callback.
     */
    private fun openEditScreen(item: Info2Item) {
        if (item.isServerRequired()) {
            if (mainManager.modelManager.databaseInfo?.location != FileLocation.Enterprise) {
                mainManager.popupManager.showWarningAlertDialog(R.string.require_server_error)
                return
            }
        }

        EntryHelper.showWarningDialogIfNeed(mainManager, childFragmentManager, item) {
            EntryHelper.unlockSecondKeyIfNeed(childFragmentManager, item) {
                // Without modify rights, the editor opens read-only, with the item identified by
                // its fingerPrint.
                val isReadOnly = !RightsHelper.checkModifyRights(file, item)
                EntryHelper.lockEntry(mainManager, item, isReadOnly, {
                    val fragment = EditInfoTemplateFragment.createFragmentForEdit(
                        item.fingerPrint, isReadOnly
                    )
                    mainManager.navigation.addScreen(fragment)
                }) { message ->
                    mainManager.popupManager.showWarningAlertDialog(message)
                }
            }
        }
    }

    /**
     * The create screen opens only after the collection or database second key is unlocked where
     * EntryHelper requires it.
     */
    private fun openCreateScreen() {
        EntryHelper.unlockFolderOrDatabaseSecondKeyIfNeed(childFragmentManager, templatesCollection, file) {
            val fragment = EditInfoTemplateFragment.createFragmentForCreate()
            mainManager.navigation.addScreen(fragment)
        }
    }

    private fun refreshData() {
        // If databaseInfo is null, the callback does nothing.
        val callback = {
            val databaseInfo = mainManager.modelManager.databaseInfo
            if (databaseInfo != null) {
                // Records the Templates screen as the current screen data before the model
                // reloads.
                mainManager.saveCurrentScreenData(ScreenData(ScreenData.Screen.Templates, null))
                // Local databases refresh directly. Remote ones first load the file by name from
                // the connected storage, and refresh runs only after the load succeeds; a
                // connection or load failure shows a toast instead.
                if (databaseInfo.isLocal) {
                    mainManager.modelManager.refresh()
                } else {
                    StorageManager.requestConnectedRemoteStorage(mainManager.dataRequester, databaseInfo.location, { storage ->
                        storage.loadFile(databaseInfo.name, {
                            mainManager.modelManager.refresh()
                        }, { message ->
                            mainManager.popupManager.showErrorToast(message)
                        })
                    }, { message ->
                        mainManager.popupManager.showErrorToast(message)
                    })
                }
            }
        }

        // When file.isModified() reports changes, the user must confirm before the reload runs.
        if (file.isModified()) {
            mainManager.popupManager.showConfirmDialog(
                R.string.create_database_exists_dialog_title,
                R.string.refresh_warning_message,
                callback
            )
        } else {
            callback()
        }
    }
}
