/*
 * Shows the open database's favorite entries as a list and routes both the toolbar menu commands
 * and each entry's actions. onCreateView sets the title, attaches a ContentOverviewAdapter to
 * displayItems, and calls setItems. setItems turns the file's favorite fingerprints into
 * favorites, and updateItems wraps those into displayItems and refreshes the adapter. Tapping an
 * entry or its menu button opens EntryActionsDialog, and the chosen action comes back through
 * actionCallback. Both lists are changed in place and the adapter is then notified, so the list
 * object handed to the adapter stays the same.
 */
package de.velmerix.passworddepot.fragment.overviewEntries

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import de.velmerix.passworddepot.R
import de.velmerix.passworddepot.adapter.overview.ContentOverviewAdapter
import de.velmerix.passworddepot.adapter.overview.OnEntryActionsListener
import de.velmerix.passworddepot.adapter.overview.OverviewListItem
import de.velmerix.passworddepot.adapter.overview.SelectionInfo
import de.velmerix.passworddepot.databinding.FragmentFavoritesBinding
import de.velmerix.passworddepot.dialog.EntryActionsDialog
import de.velmerix.passworddepot.dialog.EntryActionsDialog.ActionType
import de.velmerix.passworddepot.dialog.EntryActionsDialog.OnActionSelectedCallback
import de.velmerix.passworddepot.dialog.EntryActionsDialog.SourceScreen
import de.velmerix.passworddepot.dialog.SortByDialog
import de.velmerix.passworddepot.fragment.ChangePasswordFragment
import de.velmerix.passworddepot.fragment.ScreenData
import de.velmerix.passworddepot.fragment.ScreenData.Screen
import de.velmerix.passworddepot.fragment.dbManager.DatabaseManagerFragment
import de.velmerix.passworddepot.fragment.entries.display.EntryDetailsFragment
import de.velmerix.passworddepot.fragment.entries.edit.EditEntryFragment
import de.velmerix.passworddepot.fragment.export.ExportFragment
import de.velmerix.passworddepot.fragment.web.WebFragment
import de.velmerix.passworddepot.model.PassFile
import de.velmerix.passworddepot.model.info2items.Info2Item
import de.velmerix.passworddepot.model.rights.RightsHelper
import de.velmerix.passworddepot.storage.FileLocation
import de.velmerix.passworddepot.storage.StorageManager
import de.velmerix.passworddepot.utils.ClipboardHelper
import de.velmerix.passworddepot.utils.EntryHelper
import de.velmerix.passworddepot.utils.LockHelper
import de.velmerix.passworddepot.utils.RightsHelperExtended
import de.velmerix.passworddepot.utils.TotpHelper
import de.velmerix.passworddepot.utils.UIElementsHelper

class FavoritesFragment : BaseOverviewFragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView; binding throws if it is read outside that
     * window.
     */
    private var _binding: FragmentFavoritesBinding? = null
    private val binding get() = _binding!!

    /**
     * Assigned in onCreateView only when the model has an open file; setItems and every action
     * depend on it.
     */
    private lateinit var file: PassFile

    /**
     * Resolved non-group entries, in the order the file lists its favorites; rebuilt by setItems
     * and shrunk when an entry is unfavorited.
     */
    private val favorites = mutableListOf<Info2Item>()
    /**
     * Rows the adapter shows, filled from favorites by OverviewListItem.wrapCollection.
     */
    private val displayItems = mutableListOf<OverviewListItem>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is inflated first so that the early returns below still give the fragment a
        // root view.
        _binding = FragmentFavoritesBinding.inflate(layoutInflater, container, false)

        // Without database info the bare layout is returned, with no title, menu or list set up.
        val databaseInfo = mainManager.modelManager.databaseInfo ?: return binding.root
        // Enterprise databases get their own title string; all other locations get the plain
        // favorites title.
        activity?.setTitle(
            if (databaseInfo.location == FileLocation.Enterprise) {
                R.string.favorites_local
            } else {
                R.string.screen_favorites
            }
        )

        // This is requested before the file check, so the options menu is asked for even when the
        // list is never wired.
        setHasOptionsMenu(true)

        // If no file is open, the list keeps no adapter and setItems is not run.
        file = mainManager.modelManager.file ?: return binding.root

        binding.overviewContainer.layoutManager = LinearLayoutManager(requireContext())
        // The adapter starts with an empty selection and reports taps to entryActionsListener.
        binding.overviewContainer.adapter =
            ContentOverviewAdapter(requireContext(), displayItems, SelectionInfo(), entryActionsListener)

        // The offline banner shows only when isOfflineStorage() is true.
        binding.offlineContainer.root.visibility = if (isOfflineStorage()) VISIBLE else GONE

        setItems()
        return binding.root
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.favorite_menu, menu)
        // Each item's enabled state comes from a rights check. Save As needs DB rights, and it is
        // also disabled for enterprise files opened without the master password and for offline
        // storage.
        UIElementsHelper.setEnabledForMenu(menu, R.id.lock, RightsHelperExtended.checkAbilityToLockApp(mainManager))
        UIElementsHelper.setEnabledForMenu(menu, R.id.saveAs, RightsHelper.checkDBSaveAsRights(file) && !mainManager.modelManager.isEnterpriseAndNotMasterPassword && !isOfflineStorage())
        UIElementsHelper.setEnabledForMenu(menu, R.id.save, RightsHelperExtended.checkAbilityToSaveDatabase(mainManager))
        UIElementsHelper.setEnabledForMenu(menu, R.id.changePassword, RightsHelperExtended.checkAbilityToChangeDatabasePassword(mainManager))
        UIElementsHelper.setEnabledForMenu(menu, R.id.backup, RightsHelperExtended.checkAbilityToBackupDatabase(mainManager))
        UIElementsHelper.setEnabledForMenu(menu, R.id.export, RightsHelper.checkDBExportRights(file))

        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Picking a sort order reruns setItems, which rebuilds both lists from the file.
            R.id.action_sort ->
                SortByDialog.createDialog { setItems() }.show(childFragmentManager, "dialog")

            R.id.saveAs ->
                mainManager.navigation.addScreen(DatabaseManagerFragment.createFragment(true))

            R.id.lock ->
                LockHelper.inactiveLock(mainManager, false)

            R.id.save ->
                mainManager.saveDatabaseFile()

            R.id.backup ->
                mainManager.backupFile(null)

            // Enterprise storage is asked to disconnect with empty callbacks only if it is
            // connected; the model is closed right after that request, not from its callbacks.
            R.id.closeDb -> {
                StorageManager.getEnterpriseStorage(mainManager.dataRequester).apply {
                    if (this.isConnected()) {
                        this.disconnect({}, {})
                    }
                }
                mainManager.modelManager.close()
            }

            R.id.changePassword ->
                mainManager.navigation.addScreen(ChangePasswordFragment())

            R.id.export ->
                mainManager.navigation.addScreen(ExportFragment.createFragment(ExportFragment.Mode.Favorites))

            // Reloads the database and names the favorites screen as the one to return to.
            R.id.refresh ->
                refreshDatabase(file, ScreenData(Screen.Favorites, null), true)

            else ->
                return super.onOptionsItemSelected(item)
        }
        // Every branch except the fallback counts as handled.
        return true
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the view hierarchy is not held after the view is destroyed.
        _binding = null
    }

    /**
     * Fingerprints that findItemInPasswords cannot resolve are skipped, and groups are left out.
     * For example, favorites [A, G, X], where G is a group and X is missing, give favorites = [A].
     */
    private fun setItems() {
        favorites.clear()
        file.getFavorites().forEach { fingerPrint ->
            val item = file.findItemInPasswords(fingerPrint) ?: return@forEach
            if (!item.isGroup) {
                favorites.add(item)
            }
        }
        updateItems(favorites)
    }

    /**
     * The adapter is notified of a full data change after the wrap, and the empty placeholder
     * shows when no rows remain.
     */
    private fun updateItems(items: MutableList<Info2Item>) {
        OverviewListItem.wrapCollection(requireContext(), items, displayItems, file)

        binding.overviewContainer.adapter?.notifyDataSetChanged()
        binding.emptyFolderContainer.visibility = if (displayItems.isEmpty()) VISIBLE else GONE
    }

    private val entryActionsListener = object : OnEntryActionsListener {
        // Tapping a non-group row opens the same actions dialog as its menu button; taps on groups
        // do nothing.
        override fun onItemSelected(item: Info2Item, position: Int) {
            if (!item.isGroup) {
                onItemMenuSelected(item, position)
            }
        }

        // Taps on the icon are ignored.
        override fun onItemIconSelected(item: Info2Item) {}

        override fun onItemMenuSelected(item: Info2Item, position: Int) {
            // The dialog is told it came from Favorites and reports the chosen action to
            // actionCallback.
            val dialog = EntryActionsDialog.createDialog(
                mainManager,
                item,
                file,
                SourceScreen.Favorites,
                actionCallback
            )
            dialog.show(childFragmentManager, dialog.tag)
        }
    }

    private val actionCallback = object : OnActionSelectedCallback {
        override fun onSelected(item: Info2Item, action: ActionType, payload: Any?) {
            when (action) {
                ActionType.OpenDetails ->
                    mainManager.navigation.addScreen(EntryDetailsFragment.createScreen(item.fingerPrint))

                ActionType.OpenEdit -> {
                    // A link whose referenced entry cannot be resolved cannot be edited.
                    if (item.isLink && item.tryGetReferenceEntry() == null) {
                        mainManager.popupManager.showWarningAlertDialog(R.string.reference_entry_not_found)
                        return
                    }
                    // Entries that need the server can be edited only when the database is on
                    // Enterprise storage.
                    if (item.isServerRequired && mainManager.modelManager.databaseInfo?.location != FileLocation.Enterprise) {
                        mainManager.popupManager.showWarningAlertDialog(R.string.require_server_error)
                        return
                    }
                    // The steps run in a chain: an optional warning, then an optional second-key
                    // unlock, then locking the entry. The edit screen opens only after the lock
                    // succeeds; a lock failure shows its message instead.
                    EntryHelper.showWarningDialogIfNeed(mainManager, childFragmentManager, item) {
                        EntryHelper.unlockSecondKeyIfNeed(childFragmentManager, item) {
                            EntryHelper.lockEntry(
                                mainManager,
                                item,
                                false,
                                {
                                    mainManager.navigation.addScreen(EditEntryFragment.createFragmentForEdit(item.fingerPrint))
                                },
                                { message ->
                                    mainManager.popupManager.showWarningAlertDialog(message)
                                }
                            )
                        }
                    }
                }

                // Links cannot be created from this screen; the user gets an error toast.
                ActionType.CreateLink ->
                    mainManager.popupManager.showErrorToast(R.string.create_link_in_favorites_error)

                ActionType.Favorite -> {
                    // Rows are matched by object identity, not by equality.
                    val index = displayItems.indexOfFirst { it.item === item }
                    // Only an unfavorite (payload false) for an entry that is shown is handled.
                    // The entry is removed from the favorites manager and from both lists, and the
                    // list is then redrawn.
                    if (payload is Boolean && index != -1 && !payload) {
                        mainManager.favoritesManager.remove(item)
                        displayItems.removeAt(index)
                        favorites.remove(item)
                        updateItems(favorites)
                    }
                }

                // Nothing happens when the login is null. The copy runs in the success callback of
                // the access logging, and a logging failure shows a toast instead.
                ActionType.CopyUsername ->
                    item.login?.let { username ->
                        EntryHelper.logAccessToEntryIfNeed(
                            mainManager, item,
                            { ClipboardHelper.copyToClipboard(requireContext(), username) },
                            { mainManager.popupManager.showErrorToast(it) }
                        )
                    }

                ActionType.CopyPassword ->
                    EntryHelper.unlockSecondKeyIfNeed(childFragmentManager, item) {
                        // Here the context is read with context?.let, so nothing is copied if the
                        // fragment has no context when the unlock callback runs.
                        context?.let { context ->
                            item.pass?.let { pass ->
                                EntryHelper.logAccessToEntryIfNeed(
                                    mainManager, item,
                                    { ClipboardHelper.copyToClipboard(context, pass) },
                                    { mainManager.popupManager.showErrorToast(it) }
                                )
                            }
                        }
                    }

                // makeCode derives the current code from the entry's secret; a null result means
                // nothing is copied or logged.
                ActionType.CopyTotp ->
                    TotpHelper.makeCode(item.secret)?.let { code ->
                        EntryHelper.logAccessToEntryIfNeed(
                            mainManager, item,
                            { ClipboardHelper.copyToClipboard(requireContext(), code) },
                            { mainManager.popupManager.showErrorToast(it) }
                        )
                    }

                // The web screen opens only after the second key is unlocked and the access has
                // been logged.
                ActionType.OpenUrl ->
                    EntryHelper.unlockSecondKeyIfNeed(childFragmentManager, item) {
                        EntryHelper.logAccessToEntryIfNeed(
                            mainManager, item,
                            { mainManager.navigation.addScreen(WebFragment.createFragment(item)) },
                            { mainManager.popupManager.showErrorToast(it) }
                        )
                    }

                ActionType.OpenDocument ->
                    EntryHelper.logAccessToEntryIfNeed(
                        mainManager, item,
                        {
                            // The document is written to the cache folder and then offered through
                            // the share chooser. Failures in either the logging or the load show
                            // an error toast.
                            mainManager.modelManager.loadDocumentToCacheFolder(
                                item,
                                { file -> showShareChooser(file) },
                                { mainManager.popupManager.showErrorToast(it) }
                            )
                        },
                        { mainManager.popupManager.showErrorToast(it) }
                    )

                ActionType.OpenReferenceEntry -> {
                    // Nothing opens when the referenced entry cannot be resolved; otherwise the
                    // details of the target entry are shown.
                    val entry = item.tryGetReferenceEntry() ?: return
                    mainManager.navigation.addScreen(EntryDetailsFragment.createScreen(entry.fingerPrint))
                }

                else -> {}
            }
        }
    }
}
