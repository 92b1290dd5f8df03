/*
 * Shows one folder of the open password database as a list and handles browsing, searching,
 * per-entry actions and multi-item copy, cut, paste and delete inside it. The adapter holds the
 * same currentItems list that updateItems refills, so every folder change goes through
 * setCurrentFolder, which sets currentCollection and currentFolder and then redraws the title, the
 * add button and the selection bar. Selection state lives in selectionInfo and is shared with the
 * adapter; after each change the code calls notifyDataSetChanged and then syncSelectionMode.
 * Changes that go to the server for enterprise databases are sent before or next to the matching
 * local model change.
 */
package de.velmerix.passworddepot.fragment.overviewEntries

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.SearchView
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import de.velmerix.passworddepot.R
import de.velmerix.passworddepot.activities.MainActivity
import de.velmerix.passworddepot.adapter.overview.ContentOverviewAdapter
import de.velmerix.passworddepot.adapter.overview.OnEntryActionsListener
import de.velmerix.passworddepot.adapter.overview.OverviewListItem
import de.velmerix.passworddepot.adapter.overview.SelectionInfo
import de.velmerix.passworddepot.databinding.FragmentOverviewBinding
import de.velmerix.passworddepot.dialog.EntryActionsDialog
import de.velmerix.passworddepot.dialog.SortByDialog
import de.velmerix.passworddepot.fragment.ChangePasswordFragment
import de.velmerix.passworddepot.fragment.INavigationBackHandler
import de.velmerix.passworddepot.fragment.OnBackPressed
import de.velmerix.passworddepot.fragment.ScreenData
import de.velmerix.passworddepot.fragment.dbManager.DatabaseManagerFragment
import de.velmerix.passworddepot.fragment.entries.display.EntryDetailsFragment
import de.velmerix.passworddepot.fragment.export.ExportFragment
import de.velmerix.passworddepot.managers.ModelModifier
import de.velmerix.passworddepot.managers.OfflineSyncManager
import de.velmerix.passworddepot.managers.SettingsManager
import de.velmerix.passworddepot.model.PassFile
import de.velmerix.passworddepot.model.enums.InfoClass
import de.velmerix.passworddepot.model.info2items.Info2Item
import de.velmerix.passworddepot.model.info2items.Info2Items
import de.velmerix.passworddepot.model.rights.RightsHelper
import de.velmerix.passworddepot.storage.FileLocation
import de.velmerix.passworddepot.storage.StorageManager
import de.velmerix.passworddepot.utils.EntryHelper
import de.velmerix.passworddepot.utils.LockHelper
import de.velmerix.passworddepot.utils.ResourcesHelper
import de.velmerix.passworddepot.utils.ReviewUsHelper
import de.velmerix.passworddepot.utils.RightsHelperExtended
import de.velmerix.passworddepot.utils.TotpHelper
import de.velmerix.passworddepot.utils.UIElementsHelper

/**
 * Host fragment for the folder overview; it also handles the system back action and the toolbar
 * back arrow, both of which step up one folder.
 */
class ContentOverviewFragment: BaseOverviewFragment(), OnBackPressed, INavigationBackHandler {
    /**
     * Backing list shared by reference with ContentOverviewAdapter; it is refilled in place and
     * never replaced, so the adapter always sees the current folder.
     */
    private val currentItems = mutableListOf<OverviewListItem>()
    /**
     * Whether the user may create entries in the current folder; set in setCurrentFolder and
     * checked by the scroll listener and setMode before showing the add button.
     */
    private var canAddFiles = false
    private var _binding: FragmentOverviewBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null then.
     */
    private val binding get() = _binding!!
    private var searchViewMenuItem: MenuItem? = null

    /**
     * Set directly by createFragment rather than stored in arguments; onViewCreated reads it and
     * clears it so the first-unlock sync runs once per instance.
     */
    private var isFirstDbUnlock: Boolean = false
    private var mode = Mode.Display

    /**
     * Group item that owns currentCollection; null when the collection has no owner, in which case
     * the title falls back to the database name or the root label.
     */
    private var currentFolder: Info2Item? = null

    lateinit var file: PassFile
    /**
     * Set only through setCurrentFolder; onCreateView checks isInitialized so a recreated view can
     * return to the folder it last showed.
     */
    lateinit var currentCollection: Info2Items

    /**
     * Shared with the adapter; its mode (Default, Select, Paste), selected items and copied items
     * decide row rendering and which bar buttons are enabled.
     */
    val selectionInfo = SelectionInfo()


    companion object {
        private const val EXTRA_CURRENT_FOLDER = "extra_current_folder"

        fun createFragment(): ContentOverviewFragment {
            return createFragment(null, false)
        }

        fun createFragmentAfterFirstUnlock(): ContentOverviewFragment {
            return createFragment(null, true)
        }

        // A null folderId is stored as a null string; onCreateView then reads "" and, if no group
        // matches, falls back to the last collection or the database root.
        fun createFragment(folderId: String?, isFirstUnlock: Boolean): ContentOverviewFragment {
            val bundle = Bundle().apply {
                putString(EXTRA_CURRENT_FOLDER, folderId)
            }
            return ContentOverviewFragment().apply {
                arguments = bundle
                isFirstDbUnlock = isFirstUnlock
            }
        }
    }

    /**
     * Adding an entry may first require unlocking the folder or the database second key; the add
     * handler runs only after that callback.
     */
    private val fabClickListener = View.OnClickListener {
        EntryHelper.unlockFolderOrDatabaseSecondKeyIfNeed(childFragmentManager, currentCollection, file) {
            AddEntryClickHandler(this)()
        }
    }

    /**
     * Ends copy/paste: clears the selection, redraws every row so checkmarks disappear, and hides
     * the bar through syncSelectionMode.
     */
    private val copyPasteDoneClickListener = View.OnClickListener {
        selectionInfo.clear()
        binding.overviewContainer.adapter?.notifyDataSetChanged()
        syncSelectionMode()
    }

    private val entryActionsListener = object : OnEntryActionsListener {
        override fun onItemSelected(item: Info2Item, position: Int) {
            // A row tap means open in Default and Paste modes but toggle selection in Select mode,
            // so a folder can still be browsed while items wait to be pasted.
            when (selectionInfo.mode) {
                SelectionInfo.Mode.Default, SelectionInfo.Mode.Paste -> {
                    if (item.isGroup) {
                        closeSearchView()
                        // Collapsing the search first stops the filtered results from staying over
                        // the new folder's list.
                        setCurrentFolder(item.subItems)
                    } else {
                        // A tap on a non-group entry opens the same action dialog as its menu
                        // button.
                        onItemMenuSelected(item, position)
                    }
                }

                SelectionInfo.Mode.Select -> {
                    checkChanged(item)
                }

                else -> {}
            }
        }

        // Opens the entry action dialog; the chosen action comes back through actionCallback.
        override fun onItemMenuSelected(item: Info2Item, position: Int) {
            EntryActionsDialog.createDialog(
                mainManager,
                item,
                file,
                EntryActionsDialog.SourceScreen.ContentOverview,
                actionCallback
            ).show(childFragmentManager, "dialog")
        }

        // A tap on a row icon is the way into Select mode; once in it, icon taps toggle the item
        // like row taps.
        override fun onItemIconSelected(item: Info2Item) {
            when (selectionInfo.mode) {
                SelectionInfo.Mode.Default, SelectionInfo.Mode.Paste -> {
                    initSelectMode(item)
                }

                SelectionInfo.Mode.Select -> {
                    checkChanged(item)
                }

                else -> {}
            }
        }
    }

    private val actionCallback = object : EntryActionsDialog.OnActionSelectedCallback {
        override fun onSelected(
            item: Info2Item,
            action: EntryActionsDialog.ActionType,
            payload: Any?
        ) {
            // Dispatches the action picked in EntryActionsDialog; several branches end with a
            // silent return when the entry lacks the needed data.
            when (action) {
                EntryActionsDialog.ActionType.OpenDetails -> {
                    mainManager.navigation.addScreen(EntryDetailsFragment.createScreen(item.fingerPrint))
                }

                EntryActionsDialog.ActionType.OpenEdit -> {
                    openForEdit(item)
                }

                EntryActionsDialog.ActionType.Favorite -> {
                    // Searched by identity (===) among the wrapped rows, so only the exact item
                    // shown in the current list counts; with no match, or a payload that is not a
                    // Boolean, nothing changes.
                    val position = currentItems.indexOfFirst { it.item === item }
                    if (payload is Boolean && position != -1) {
                        // True marks the entry as a favorite and false removes it; only that one
                        // row is redrawn.
                        if (payload) {
                            mainManager.favoritesManager.add(item)
                        } else {
                            mainManager.favoritesManager.remove(item)
                        }
                        binding.overviewContainer.adapter?.notifyItemChanged(position)
                    }
                }

                EntryActionsDialog.ActionType.CopyUsername -> {
                    // An entry without a login does nothing here.
                    val username = item.login ?: return
                    EntryHelper.logAccessToEntryIfNeed(mainManager, item,
                        success = CopyTextToClipboard(this@ContentOverviewFragment, username),
                        error = ShowCopyAccessError(this@ContentOverviewFragment))
                }

                EntryActionsDialog.ActionType.CopyPassword -> {
                    // The password is copied only after any second-key unlock succeeds; the
                    // handler also logs the access.
                    EntryHelper.unlockSecondKeyIfNeed(
                        childFragmentManager,
                        item
                    ) { LogAccessAndCopyPassword(this@ContentOverviewFragment, item)() }
                }

                EntryActionsDialog.ActionType.CopyTotp -> {
                    // If no code can be made from the entry's secret, nothing is copied and no
                    // access is logged.
                    val key = TotpHelper.makeCode(item.secret) ?: return
                    EntryHelper.logAccessToEntryIfNeed(mainManager, item,
                        success = CopyTextAfterAccess(this@ContentOverviewFragment, key),
                        error = ShowAccessError(this@ContentOverviewFragment))
                }

                EntryActionsDialog.ActionType.OpenUrl -> {
                    // Needs the same second-key unlock as copying the password before the URL is
                    // opened.
                    EntryHelper.unlockSecondKeyIfNeed(childFragmentManager, item) {
                        LogAccessAndOpenWeb(this@ContentOverviewFragment, item)()
                    }
                }

                EntryActionsDialog.ActionType.OpenDocument -> {
                    EntryHelper.logAccessToEntryIfNeed(mainManager, item,
                        success = LoadDocumentForShare(this@ContentOverviewFragment, item),
                        error = ShowLoadError(this@ContentOverviewFragment))
                }

                EntryActionsDialog.ActionType.OpenReferenceEntry -> {
                    // A link whose target cannot be found does nothing.
                    val reference = item.tryGetReferenceEntry() ?: return
                    mainManager.navigation.addScreen(
                        EntryDetailsFragment.createScreen(reference.fingerPrint)
                    )
                }

                EntryActionsDialog.ActionType.CreateLink -> {
                    // Builds a link entry: a copy of the item with a name unique in this folder,
                    // flagged as a link to the item's fingerprint, with the link icon and no
                    // history.
                    val newEntry = item.copy(file).apply {
                        id = currentCollection.getUniqueItemName(id)
                        isLink = true
                        linkedItem = item.fingerPrint
                        imageIndex = ResourcesHelper.getLinkedEntryIconIndex()
                        historyItems.clear()
                    }
                    // The link is added to the local collection first; ModelModifier then stores
                    // it under the current folder, using a null parent id when there is no owning
                    // folder.
                    currentCollection.add(newEntry)
                    ModelModifier.addEntry(
                        mainManager, newEntry, parentId = currentFolder?.fingerPrint,
                        shouldUpdateModel = true,
                        success = SetCurrentFolderFromCollection(this@ContentOverviewFragment),
                        error = ShowFolderError(this@ContentOverviewFragment)
                    )
                }

                else -> {}
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentOverviewBinding.inflate(layoutInflater, container, false)

        setHasOptionsMenu(true)

        binding.fab.setOnClickListener(fabClickListener)
        binding.copyPasteDone.setOnClickListener(copyPasteDoneClickListener)

        // The adapter gets currentItems by reference, so later updateItems calls only need to
        // notify it.
        binding.overviewContainer.adapter = ContentOverviewAdapter(
            requireContext(),
            currentItems,
            selectionInfo,
            entryActionsListener
        )
        binding.overviewContainer.layoutManager =  LinearLayoutManager(requireContext())

        // Hides the add button while scrolling down and shows it while scrolling up, but only
        // where creating entries is allowed and search is not active.
        binding.overviewContainer.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (!canAddFiles || mode != Mode.Display) {
                    return
                }
                if(dy > 0 && binding.fab.visibility == View.VISIBLE) {
                    binding.fab.hide()
                } else if(dy < 0 && binding.fab.visibility != View.VISIBLE) {
                    binding.fab.show()
                }
            }
        })

        // With no open file the bare view is returned, before any folder is set or the selection
        // bar is synced.
        file = mainManager.modelManager.file ?: return binding.root
        file.updateItemsCount()

        binding.offlineContainer.root.isVisible = isOfflineStorage()

        // A missing argument, or one cleared earlier, becomes "", which normally matches no item
        // and leads to the fallback below.
        val rootFolderId = arguments?.getString(EXTRA_CURRENT_FOLDER) ?: ""
        val rootFolder = file.findItemInPasswords(rootFolderId)
        // A local val that shadows the property so the lateinit property is read only after
        // checking isInitialized.
        val currentCollection = if(this::currentCollection.isInitialized) this.currentCollection else null
        // Order of choice: the group named in arguments, then the collection shown before the view
        // was recreated, then the database root.
        setCurrentFolder(
            if(rootFolder == null || !rootFolder.isGroup) {
                currentCollection ?: file.passwords
            } else {
                rootFolder.subItems
            }
        )
        // Clearing arguments makes a recreated view keep the folder the user moved to instead of
        // jumping back to the starting one.
        arguments = null
        syncSelectionMode()
        
        // The review prompt is shown at most when settings ask for it and is then marked as shown,
        // so it does not repeat.
        if (SettingsManager.shouldDisplayRateDialog()) {
            ReviewUsHelper.showReviewDialog(requireActivity())
            SettingsManager.setRateWasShown(requireContext(), true)
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs only after the first unlock of an enterprise database and only if the user may save
        // it.
        if(isFirstDbUnlock) {
            isFirstDbUnlock = false
            if(isEnterpriseStorage() && RightsHelperExtended.checkAbilityToSaveDatabase(mainManager)) {
                // On a successful offline sync the data is reloaded without the menu flag; on
                // failure the database is saved locally if saving is still allowed.
                OfflineSyncManager(mainManager) { success ->
                    if(success) {
                        refreshData(false)
                    } else if(RightsHelperExtended.checkAbilityToSaveDatabase(mainManager)) {
                        mainManager.saveDatabaseFile()
                    }
                }.start()
            }
        }
    }

    /**
     * Every menu action is enabled from current rights; Save As is also disabled for enterprise
     * databases opened without the master password and for offline storage.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.overview_menu, menu)
        val searchItem = menu.findItem(R.id.action_search)
        setupSearch(searchItem)
        UIElementsHelper.setEnabledForMenu(menu, R.id.lock, RightsHelperExtended.checkAbilityToLockApp(mainManager))
        UIElementsHelper.setEnabledForMenu(menu, R.id.saveAs, RightsHelper.checkDBSaveAsRights(file) && !mainManager.modelManager.isEnterpriseAndNotMasterPassword && !isOfflineStorage())
        UIElementsHelper.setEnabledForMenu(menu, R.id.save, RightsHelperExtended.checkAbilityToSaveDatabase(mainManager))
        UIElementsHelper.setEnabledForMenu(menu, R.id.changePassword, RightsHelperExtended.checkAbilityToChangeDatabasePassword(mainManager))
        UIElementsHelper.setEnabledForMenu(menu, R.id.backup, RightsHelperExtended.checkAbilityToBackupDatabase(mainManager))
        UIElementsHelper.setEnabledForMenu(menu, R.id.export, RightsHelper.checkDBExportRights(file))
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when(item.itemId) {
            // Sorting re-applies the current collection so its items are wrapped again in the new
            // order.
            R.id.action_sort -> SortByDialog.createDialog { setCurrentFolder(currentCollection) }.show(childFragmentManager, "dialog")
            R.id.save -> mainManager.saveDatabaseFile()
            R.id.backup -> mainManager.backupFile(null)
            R.id.changePassword -> mainManager.navigation.addScreen(ChangePasswordFragment())
            R.id.lock -> LockHelper.inactiveLock(mainManager, false)
            R.id.refresh -> refreshData(true)
            R.id.saveAs -> mainManager.navigation.addScreen(DatabaseManagerFragment.createFragment(true))
            // Disconnects the enterprise storage first, if connected, and ignores the result, then
            // closes the open database.
            R.id.closeDb -> {
                StorageManager.getEnterpriseStorage(mainManager.dataRequester).apply {
                    if(isConnected()) {
                        disconnect(NoOpOptionsAction, IgnoreStringAction)
                    }
                }
                mainManager.modelManager.close()
            }
            R.id.export -> mainManager.navigation.addScreen(ExportFragment.createFragment(ExportFragment.Mode.All))
            else -> super.onOptionsItemSelected(item)
        }
        return true
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * The toolbar back arrow is shown only when the current folder has a parent collection to go
     * to.
     */
    override fun showNavigationBack(): Boolean {
        return currentFolder?.parent != null
    }

    override fun onNavigationBackPressed(): Boolean {
        return onBackPressed()
    }

    /**
     * Returns false at the top level so the host handles back; otherwise it shows the parent
     * collection and consumes the event.
     */
    override fun onBackPressed(): Boolean {
        val folderParent = currentFolder?.parent ?: return false
        setCurrentFolder(folderParent)
        return true
    }

    private fun setupSearch(item: MenuItem) {
        searchViewMenuItem = item
        val view = item.actionView as? SearchView ?: return
        // Returning false keeps the SearchView's own close handling, while the fragment goes back
        // to Display mode.
        view.setOnCloseListener {
            setMode(Mode.Display)
            false
        }
        view.setOnQueryTextListener(newSearchQueryListener(this))

        // Finds the search text field inside SearchView to color its hint and text.
        val searchAutoCompleteTextView = view.findViewById(R.id.search_src_text) as SearchView.SearchAutoComplete
        view.queryHint = getString(R.string.search)
        searchAutoCompleteTextView.setHintTextColor(ResourcesCompat.getColor(resources, R.color.search_hint_color, null))
        searchAutoCompleteTextView.setTextColor(ResourcesCompat.getColor(resources, R.color.white, null))
    }

    /**
     * Repeated calls with the current mode do nothing; in Display mode the add button follows
     * canAddFiles, and in Search mode it is always hidden.
     */
    fun setMode(mode: Mode) {
        if(this.mode == mode) return
        this.mode = mode
        when(mode) {
            Mode.Display -> if (canAddFiles) {
                binding.fab.show()
            } else {
                binding.fab.hide()
            }
            Mode.Search -> binding.fab.hide()
        }
    }

    private fun closeSearchView() {
        searchViewMenuItem?.collapseActionView()
    }

    /**
     * A null collection is ignored; otherwise this is the single place that changes the shown
     * folder and refreshes list, title, drawer toggle, add button, scroll position and selection
     * bar.
     */
    fun setCurrentFolder(folder: Info2Items?) {
        folder ?: return
        currentCollection = folder
        // owner is the group item holding this collection; it drives the title, the back logic and
        // the rights checks.
        currentFolder = folder.owner

        updateItems(folder.items)
        (requireActivity() as? MainActivity)?.apply {
            title = makeTitle()
            syncDrawerToggleState()
        }
        // Create rights are checked for the new folder, so the add button follows the user's
        // rights per folder.
        canAddFiles = RightsHelper.checkCreateRights(file, currentFolder)
        if (canAddFiles) {
            binding.fab.show()
        } else {
            binding.fab.hide()
        }
        // Each folder starts at the top of the list.
        binding.overviewContainer.scrollToPosition(0)
        syncSelectionMode()
    }

    /**
     * Without database info the title is "Unauthorized"; inside a folder it is the folder's id;
     * otherwise it is the database name or the root label, as the setting decides.
     */
    private fun makeTitle(): String {
        val databaseInfo = mainManager.modelManager.databaseInfo ?: return "Unauthorized"
        val resultTitle = if(SettingsManager.showFilenameInTitle) {
            databaseInfo.name
        } else {
            getString(R.string.content_root)
        }
        // The database-level title is used only when no folder owns the current collection.
        val currentFolder = currentFolder ?: return resultTitle
        return currentFolder.id
    }

    /**
     * wrapCollection rewrites currentItems from the given entries; the empty-folder view is shown
     * when the result has no rows.
     */
    fun updateItems(items: List<Info2Item>) {
        OverviewListItem.wrapCollection(
            requireContext(),
            items,
            currentItems,
            file
        )
        binding.overviewContainer.adapter?.notifyDataSetChanged()
        binding.emptyFolderContainer.isVisible = currentItems.isEmpty()
    }

    private fun refreshData(fromMenu: Boolean) {
        // Passes this screen and the current folder's fingerprint (null without a folder) to the
        // refresh, along with whether the menu started it.
        refreshDatabase(file, ScreenData(ScreenData.Screen.ContentOverview, currentFolder?.fingerPrint), fromMenu)
    }

    /**
     * Brings the copy/paste bar into line with selectionInfo; click listeners are set again on
     * each call, so they always read the latest state.
     */
    fun syncSelectionMode() {
        when(selectionInfo.mode) {
            // The bar is visible in Select and Paste modes and hidden in Default mode.
            SelectionInfo.Mode.Default -> binding.copyPasteContainer.isVisible = false
            SelectionInfo.Mode.Select -> binding.copyPasteContainer.isVisible = true
            SelectionInfo.Mode.Paste -> binding.copyPasteContainer.isVisible = true
            else -> {}
        }

        // Copy needs a non-empty selection with no Document entries and a database that is not in
        // offline storage.
        UIElementsHelper.setEnabledForIcon(binding.copyPasteCopy,
            selectionInfo.selectedItems.isNotEmpty()
                    && !hasDocuments(selectionInfo.selectedItems)
                    && !isOfflineStorage()
        )

        UIElementsHelper.setEnabledForIcon(binding.copyPasteCut,
            selectionInfo.selectedItems.isNotEmpty() && RightsHelper.checkDBCutRights(file) && !isOfflineStorage()
        )

        // Delete needs delete rights on all selected items, as checked by RightsHelper.
        UIElementsHelper.setEnabledForIcon(binding.copyPasteRemove,
            selectionInfo.selectedItems.isNotEmpty() && RightsHelper.checkDeleteRights(file, selectionInfo.selectedItems)
        )

        // Paste depends on copied items and modify rights on the current folder, not on what is
        // currently selected.
        UIElementsHelper.setEnabledForIcon(binding.copyPastePaste,
            selectionInfo.copiedItems.isNotEmpty() && RightsHelper.checkModifyRights(file, currentFolder)
        )

        // Edit is offered only for exactly one selected item that the user may modify and that can
        // be edited.
        UIElementsHelper.setEnabledForIcon(binding.copyPasteEdit,
            selectionInfo.selectedItems.size == 1
                    && RightsHelper.checkModifyRights(file, selectionInfo.selectedItems[0])
                    && EntryHelper.isEntryEditable(selectionInfo.selectedItems[0])
        )

        // Marking for copy or cut moves the selection into the copied list; the rows and the bar
        // are then redrawn.
        binding.copyPasteCopy.setOnClickListener {
            selectionInfo.markForCopy()
            binding.overviewContainer.adapter?.notifyDataSetChanged()
            syncSelectionMode()
        }

        binding.copyPasteCut.setOnClickListener {
            selectionInfo.markForCut()
            binding.overviewContainer.adapter?.notifyDataSetChanged()
            syncSelectionMode()
        }

        binding.copyPasteRemove.setOnClickListener {
            // The empty and rights checks are repeated at click time so the confirm dialog never
            // opens for a selection that cannot be deleted.
            if(selectionInfo.selectedItems.isEmpty()) {
                return@setOnClickListener
            }
            if(!RightsHelper.checkDeleteRights(file, selectionInfo.selectedItems)) {
                mainManager.popupManager.showErrorToast("No 'Delete' access for one or more items")
                return@setOnClickListener
            }
            // The singular message is used for exactly one selected item, the plural message for
            // two or more.
            val messageRes = if (selectionInfo.selectedItems.size == 1) {
                R.string.dialog_remove_message_single
            } else {
                R.string.dialog_remove_message
            }
            mainManager.popupManager.showConfirmDialog(R.string.dialog_remove_title, messageRes, {
                CheckDeleteAbilityAction(this@ContentOverviewFragment)()
            })
        }

        binding.copyPastePaste.setOnClickListener {
            // Nothing happens unless items were copied and a copy mode was chosen.
            if(selectionInfo.copiedItems.isEmpty() || selectionInfo.copyMode == SelectionInfo.CopyMode.None) {
                return@setOnClickListener
            }

            when(selectionInfo.copyMode) {
                SelectionInfo.CopyMode.Cut -> {
                    // Every item is checked before anything moves, so a folder that cannot go into
                    // the target stops the whole paste and nothing is changed.
                    for(item in selectionInfo.copiedItems) {
                        if(!file.isAbleToMove(item, currentCollection)) {
                            mainManager.popupManager.showErrorToast("You can't insert folder into inner folder")
                            return@setOnClickListener
                        }
                    }

                    // The server move command is sent before the local move; its errors are shown
                    // as a toast and the local move still happens.
                    sendEnterpriseMoveCmd(selectionInfo.copiedItems, currentCollection)

                    file.moveItems(selectionInfo.copiedItems, currentCollection)

                    mainManager.modelManager.notifyDataWasUpdated()

                    // After the move the selection is cleared and the target collection is shown
                    // again, which also hides the bar.
                    selectionInfo.clear()
                    setCurrentFolder(currentCollection)
                }
                SelectionInfo.CopyMode.Copy -> {
                    // Parent fingerprint for the server copy requests; null when the target has no
                    // owning folder.
                    val parentFp = currentFolder?.fingerPrint
                    for(item in selectionInfo.copiedItems) {
                        if(!file.isAbleToMove(item, currentCollection)) {
                            mainManager.popupManager.showErrorToast("You can't insert folder into inner folder")
                            return@setOnClickListener
                        }
                    }
                    var someCopiedAreDocuments = false
                    // Document entries are skipped; a copied group is checked for documents only
                    // until the first one is found, which sets the flag for the toast.
                    for(item in selectionInfo.copiedItems) {
                        if(item.infoClass == InfoClass.Document) {
                            continue
                        }
                        if(item.isGroup && !someCopiedAreDocuments) {
                            val documentsCount = file.getDocumentsEntries(item.subItems).size
                            someCopiedAreDocuments = documentsCount != 0
                        }
                        val copy = item.copy(file)
                        // Each copy gets a name unique in the target, so pasting into the same
                        // folder does not make duplicate names.
                        copy.id = currentCollection.getUniqueItemName(copy.id)
                        currentCollection.add(copy)

                        // Each copy is sent to the server on its own with the same parent; for
                        // non-enterprise databases this returns without doing anything.
                        sendEnterpriseCopy(copy, parentFp)
                    }

                    if(someCopiedAreDocuments) {
                        mainManager.popupManager.showToast(getString(R.string.some_copied_are_documents), false)
                    }

                    // Item counts are recomputed after copies are added, before observers of the
                    // model are notified.
                    file.updateItemsCount()
                    mainManager.modelManager.notifyDataWasUpdated()

                    selectionInfo.clear()
                    setCurrentFolder(currentCollection)
                }
                else -> {
                    return@setOnClickListener
                }
            }
        }

        // Edit acts only on a single selected item and takes the same route as the Edit action
        // from the dialog.
        binding.copyPasteEdit.setOnClickListener {
            if(selectionInfo.selectedItems.size != 1) {
                return@setOnClickListener
            }
            val item = selectionInfo.selectedItems[0]
            openForEdit(item)
        }
    }

    /**
     * Toggles the item: it is removed if already selected, otherwise added; the rows and the bar
     * are then redrawn.
     */
    private fun checkChanged(item: Info2Item) {
        if(selectionInfo.selectedItems.contains(item)) {
            selectionInfo.selectedItems.remove(item)
        } else {
            selectionInfo.selectedItems.add(item)
        }
        binding.overviewContainer.adapter?.notifyDataSetChanged()
        syncSelectionMode()
    }

    /**
     * Enters Select mode with the tapped item already selected; addIfNotExists keeps it from being
     * added twice.
     */
    private fun initSelectMode(item: Info2Item) {
        selectionInfo.mode = SelectionInfo.Mode.Select
        selectionInfo.addIfNotExists(item)
        binding.overviewContainer.adapter?.notifyDataSetChanged()
        syncSelectionMode()
    }

    /**
     * Sends a move only for databases stored on the enterprise server; with no database info or
     * another location it returns at once, and a server error becomes a toast.
     */
    private fun sendEnterpriseMoveCmd(items: List<Info2Item>, goalFolder: Info2Items) {
        val databaseInfo = mainManager.modelManager.databaseInfo ?: return
        if(databaseInfo.location != FileLocation.Enterprise) {
            return
        }
        StorageManager.getEnterpriseStorage(mainManager.dataRequester)
            .moveEntries(items, goalFolder, databaseInfo.name, EmptyMoveAction) { error ->
                mainManager.popupManager.showErrorToast(error)
            }

    }

    /**
     * Server-side twin of the local copy, sent only for enterprise databases.
     */
    private fun sendEnterpriseCopy(item: Info2Item, parentFp: String?) {
        val databaseInfo = mainManager.modelManager.databaseInfo ?: return
        if(databaseInfo.location != FileLocation.Enterprise) {
            return
        }
        StorageManager.getEnterpriseStorage(mainManager.dataRequester).
                copyEntry(item, parentFp, databaseInfo.name, EmptyCopyAction) { error ->
                    mainManager.popupManager.showErrorToast(error)
                }
    }

    /**
     * False when no database info is available.
     */
    private fun isEnterpriseStorage(): Boolean {
        val databaseInfo = mainManager.modelManager.databaseInfo ?: return false
        return databaseInfo.location == FileLocation.Enterprise
    }

    /**
     * A link whose target is missing, or an entry that needs the server while the database is not
     * on the enterprise server, gets a warning and is not opened.
     */
    private fun openForEdit(item: Info2Item) {
        if(item.isLink && item.tryGetReferenceEntry() == null) {
            mainManager.popupManager.showWarningAlertDialog(R.string.reference_entry_not_found)
            return
        }
        if(item.isServerRequired && mainManager.modelManager.databaseInfo?.location != FileLocation.Enterprise) {
            mainManager.popupManager.showWarningAlertDialog(R.string.require_server_error)
            return
        }

        // Order matters: any entry warning is shown first, then the second-key unlock, and only
        // then is the entry locked and opened for editing.
        EntryHelper.showWarningDialogIfNeed(mainManager, childFragmentManager, item) {
            EntryHelper.unlockSecondKeyIfNeed(childFragmentManager, item) {
                LockEntryAction(this, item)()
            }
        }
    }

    /**
     * False for an empty list; true as soon as any item is a Document.
     */
    private fun hasDocuments(items: List<Info2Item>): Boolean {
        return items.any { it.infoClass == InfoClass.Document }
    }

    /**
     * Display is the normal list; Search is set while the search view is open and keeps the add
     * button hidden.
     */
    enum class Mode {Display, Search}
}
