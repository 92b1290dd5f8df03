/*
 * Shows a tabbed screen for creating a new info template in the open PassFile or editing an
 * existing one. onCreateView reads the file and builds an EditTabContext from the fragment
 * arguments. It then builds the tabs with TabsConfigurator and lets each IEditTab view model
 * prepare or fill its fields. It also puts the matching second-key data into the activity-wide
 * SecuritySharedViewModel. The OK menu item runs save(), which validates every tab, writes the tab
 * values and second-key state into an Info2Item, and hands it to ModelModifier. When the screen
 * closes, an editable entry is unlocked in Enterprise storage.
 */
package de.velmerix.passworddepot.fragment.infoTemplates

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider

import com.google.android.material.tabs.TabLayout

import de.velmerix.passworddepot.EntryType
import de.velmerix.passworddepot.R
import de.velmerix.passworddepot.adapter.createEntry.CreateEntryTabsAdapter
import de.velmerix.passworddepot.databinding.FragmentEditEntryBinding
import de.velmerix.passworddepot.fragment.TextToolbarFragment
import de.velmerix.passworddepot.fragment.entries.Tab
import de.velmerix.passworddepot.fragment.entries.edit.EditTabContext
import de.velmerix.passworddepot.fragment.entries.edit.EditTabContext.Mode
import de.velmerix.passworddepot.fragment.entries.edit.TabsConfigurator
import de.velmerix.passworddepot.managers.ModelModifier
import de.velmerix.passworddepot.model.PassFile
import de.velmerix.passworddepot.model.helper.DateTimeHelper
import de.velmerix.passworddepot.model.info2items.Info2Item
import de.velmerix.passworddepot.storage.FileLocation
import de.velmerix.passworddepot.storage.StorageManager
import de.velmerix.passworddepot.utils.UIElementsHelper
import de.velmerix.passworddepot.viewModel.IEditTab
import de.velmerix.passworddepot.viewModel.SecuritySharedViewModel

class EditInfoTemplateFragment : TextToolbarFragment() {
    private lateinit var tabsAdapter: CreateEntryTabsAdapter
    private var _binding: FragmentEditEntryBinding? = null
    /**
     * Throws if read between onDestroyView and the next onCreateView, because _binding is null
     * during that time.
     */
    private val binding get() = _binding!!

    /**
     * Becomes true after the first view is created. When the view is built again, the tabs skip
     * initFields and setFields, so values already in their view models are kept.
     */
    private var alreadyLoaded = false
    private lateinit var screenContext: EditTabContext
    private lateinit var file: PassFile
    /**
     * Holds the item that save() added in Create mode. A later save() reuses it instead of adding
     * a second template.
     */
    private var createdEntry: Info2Item? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentEditEntryBinding.inflate(layoutInflater, container, false)
        // Without an open file, the bare layout is returned and all of the setup below is skipped.
        file = mainManager.modelManager.file ?: return binding.root
        screenContext = initScreenContext()
        setHasOptionsMenu(true)
        // The second argument is true only in Create mode.
        val screenData = TabsConfigurator.createTemplatesScreenData(requireContext(),
            screenContext.mode == EditTabContext.Mode.Create
        )
        activity?.title = getScreenTitle(screenData.title)
        setupViewPager(screenData.tabs)
        updateTabLayoutMode()

        screenData.tabs.forEach {
            // The view model is created for every tab on every view creation. Only the field
            // loading below depends on alreadyLoaded.
            it.fragment.createViewModel(this)
            (it.fragment.viewModel as? IEditTab)?.let { tab ->
                if (!alreadyLoaded) {
                    tab.initFields(screenContext)
                    if (screenContext.mode == Mode.Edit) {
                        // In Edit mode, the existing item's values are copied into the tab.
                        screenContext.editItem?.let { item -> tab.setFields(item, file) }
                    }
                }
            }
        }

        if (!alreadyLoaded) {
            val editItem = screenContext.editItem
            // An existing item's own hash selects its second key. A new template uses the file's
            // hash. save() later reads this shared value to decide whether the entry uses the
            // second key.
            val hash = if (editItem == null) file.hash else editItem.hash
            ViewModelProvider(requireActivity())
                .get(SecuritySharedViewModel::class.java)
                .secondKeyData.value = PassFile.secondKeys.getSecondKeyDataOrNull(hash)
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The flag is set only on a fresh start with no saved state.
        if (savedInstanceState == null && !alreadyLoaded) {
            alreadyLoaded = true
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        updateTabLayoutMode()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.edit_entry_menu, menu)
        // OK is disabled in read-only mode, so save() cannot be reached from the menu.
        UIElementsHelper.setEnabledForMenu(menu, R.id.ok, !screenContext.isReadOnly)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.ok) {
            save()
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onScreenClosed() {
        // The unlock is attempted only while the fragment is still attached to a context.
        if (context != null) {
            screenContext.editItem?.let {
                if (!screenContext.isReadOnly) {
                    unlockEntry(it)
                }
            }
        }
    }

    private fun initScreenContext(): EditTabContext {
        val bundle = arguments ?: Bundle()
        val uuid = bundle.getString(KEY_ENTRY_ID, "")

        // Edit mode is used only if the id matches an existing info template. Otherwise the screen
        // falls back to Create mode, and read-only is always false there.
        return file.findItemInInfoTemplates(uuid)?.let {
            EditTabContext(
                context = requireContext(),
                mainManager = mainManager,
                mode = Mode.Edit,
                type = EntryType.Custom,
                isReadOnly = bundle.getBoolean(KEY_READ_ONLY, false),
                editItem = it,
                parentCollection = file.infoTemplates,
                templateItem = null
            )
        } ?: run {
            EditTabContext(
                context = requireContext(),
                mainManager = mainManager,
                mode = Mode.Create,
                type = EntryType.Custom,
                isReadOnly = false,
                editItem = null,
                parentCollection = file.infoTemplates,
                templateItem = null
            )
        }
    }

    private fun getScreenTitle(baseTitle: String): String =
        if (screenContext.isReadOnly) {
            baseTitle + " " + getString(R.string.read_only)
        } else {
            baseTitle
        }

    private fun setupViewPager(tabs: List<Tab>) {
        tabsAdapter = CreateEntryTabsAdapter(childFragmentManager)
        tabs.forEach(tabsAdapter::addFragment)

        with(binding) {
            viewPager.adapter = tabsAdapter
            tabLayout.setupWithViewPager(viewPager)

            // The tab strip is hidden when there is only one tab.
            tabLayout.visibility = if (tabs.size > 1) View.VISIBLE else View.GONE
        }
    }

    private fun updateTabLayoutMode() {
        // Landscape allows up to 6 fixed tabs and portrait up to 3. For example, 4 tabs become
        // scrollable in portrait but stay fixed in landscape. Any other orientation value leaves
        // the current mode unchanged.
        when (resources.configuration.orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> {
                setTabModeByAdapterSize(6)
            }
            Configuration.ORIENTATION_PORTRAIT -> {
                setTabModeByAdapterSize(3)
            }
        }
    }

    private fun setTabModeByAdapterSize(scrollableTabThreshold: Int) {
        binding.tabLayout.tabMode = if (tabsAdapter.count <= scrollableTabThreshold) {
            TabLayout.MODE_FIXED
        } else {
            TabLayout.MODE_SCROLLABLE
        }
    }

    /**
     * Order matters here: all tabs must pass validation before any entry is created or changed.
     * The entry is picked or added next, then the security state and tab values are applied, and
     * finally the change is persisted.
     */
    private fun save() {
        tabsAdapter.tabs
            .asSequence()
            .map { it.fragment.viewModel }
            .filterIsInstance<IEditTab>()
            .forEach {
                val validation = it.validateFields()
                // The first tab with a non-zero code shows its alert and ends the save. Any later
                // tabs are not checked.
                if (validation != 0) {
                    mainManager.popupManager.showValidationAlertDialog(validation)
                    return
                }
            }

        // get edit item or create new
        val entry = screenContext.editItem ?: createdEntry
            ?: file.infoTemplates.add().also { createdEntry = it }
        // The date is set again on every save, in both modes.
        entry.setcDate(DateTimeHelper.now())

        ViewModelProvider(requireActivity())
            .get(SecuritySharedViewModel::class.java)
            .secondKeyData.value?.let { secondKeyData ->
                PassFile.secondKeys.addWithoutReplacing(secondKeyData)
                // The first element of the shared pair becomes the entry's hash.
                // addWithoutReplacing registers the key data without overwriting an existing
                // registration.
                entry.hash = secondKeyData.first
                entry.isSecondEye = true
            } ?: run {
            // When no second key is selected, both the hash and the flag are cleared.
            entry.hash = null
            entry.isSecondEye = false
        }

        // Every IEditTab copies its field values into the entry.
        tabsAdapter.tabs
            .asSequence()
            .map { it.fragment.viewModel }
            .filterIsInstance<IEditTab>()
            .forEach { it.setValues(entry, file) }

        when (screenContext.mode) {
            Mode.Create -> {
                // The new template is added with no parent id and a model update. The screen
                // closes only on success. On error a toast is shown and the screen stays open, so
                // a retry reuses createdEntry.
                ModelModifier.addEntry(
                    manager = mainManager,
                    item = entry,
                    parentId = null,
                    shouldUpdateModel = true,
                    success = {
                        mainManager.closeKeyboard()
                        closeScreen()
                    },
                    error = { message ->
                        mainManager.popupManager.showErrorToast(message)
                    },
                )
            }
            // On error the screen stays open and shows a toast. On success the keyboard is hidden
            // and the screen closes.
            Mode.Edit -> {
                ModelModifier.modifyEntry(
                    manager = mainManager,
                    item = entry,
                    success = {
                        mainManager.closeKeyboard()
                        closeScreen()
                    },
                    error = { message ->
                        mainManager.popupManager.showErrorToast(message)
                    },
                )
            }
            else -> { /* nothing to do */ }
        }
    }

    private fun unlockEntry(editItem: Info2Item) {
        // Nothing happens when there is no database info or the location is not Enterprise.
        mainManager.modelManager.databaseInfo?.let { di ->
            if (di.location != FileLocation.Enterprise) {
                return
            }

            // The unlock runs without a progress dialog, and its result is ignored. Only a failure
            // to get the storage is reported, as a toast.
            StorageManager.requestConnectedEnterpriseStorage(
                mainManager.dataRequester,
                onSuccess = { storage ->
                    storage.setUseProgressDialog(false)
                    storage.unlockEntry(editItem, di.name,
                        onSuccess = { /* nothing to do */ },
                        onError = { /* nothing to do */ }
                    )
                },
                onError = { message ->
                    mainManager.popupManager.showErrorToast(message)
                }
            )
        }
    }

    companion object {
        private const val KEY_READ_ONLY = "key_read_only"
        private const val KEY_ENTRY_ID = "key_entry_id"

        fun createFragmentForCreate() = EditInfoTemplateFragment()

        /**
         * Without arguments, as from createFragmentForCreate, the screen opens in Create mode.
         * These arguments open it in Edit mode only if the id is found in the info templates.
         */
        fun createFragmentForEdit(id: String, isReadOnly: Boolean) =
            EditInfoTemplateFragment().apply {
                arguments = Bundle().apply {
                    putString(KEY_ENTRY_ID, id)
                    putBoolean(KEY_READ_ONLY, isReadOnly)
                }
            }
    }
}
