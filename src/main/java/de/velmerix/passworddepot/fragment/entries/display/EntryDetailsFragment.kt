/*
 * Shows one password entry, found by the id placed in the arguments by createScreen, as a
 * RecyclerView list and offers an Edit menu action. onCreateView resolves the open file and then
 * the entry, returning null if either is missing. The menu enables Edit only when the entry is
 * editable and the file grants modify rights. Choosing Edit first checks the link target and the
 * server requirement, then runs the warning, second-key unlock and lock steps as a nested callback
 * chain before pushing the edit screen. onUpdate refreshes the adapter.
 */
package de.velmerix.passworddepot.fragment.entries.display

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import de.velmerix.passworddepot.R
import de.velmerix.passworddepot.adapter.entryDetails.EntryDetailsAdapter
import de.velmerix.passworddepot.databinding.FragmentDisplayEntryBinding
import de.velmerix.passworddepot.fragment.TextToolbarFragment
import de.velmerix.passworddepot.fragment.entries.edit.EditEntryFragment
import de.velmerix.passworddepot.model.PassFile
import de.velmerix.passworddepot.model.info2items.Info2Item
import de.velmerix.passworddepot.model.rights.RightsHelper
import de.velmerix.passworddepot.storage.FileLocation
import de.velmerix.passworddepot.utils.EntryHelper
import de.velmerix.passworddepot.utils.UIElementsHelper

class EntryDetailsFragment : TextToolbarFragment() {
    private var _binding: FragmentDisplayEntryBinding? = null
    private val binding get() = _binding!!

    /**
     * Both are assigned in onCreateView; reading them before that assignment throws.
     */
    private lateinit var item: Info2Item
    private lateinit var file: PassFile

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentDisplayEntryBinding.inflate(layoutInflater, container, false)

        // The file must be set first because getItem searches it.
        this.file = mainManager.modelManager.file ?: return null
        this.item = getItem() ?: return null

        activity?.setTitle(item.id)
        // Without this call onCreateOptionsMenu is never invoked.
        setHasOptionsMenu(true)

        binding.recyclerContainer.adapter =
            EntryDetailsAdapter(requireContext(), childFragmentManager, this.item, file, mainManager)
        binding.recyclerContainer.layoutManager = LinearLayoutManager(requireContext())

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.display_entry_menu, menu)

        // Both checks must pass; an editable entry in a file without modify rights leaves Edit
        // shown but disabled.
        val enabled = EntryHelper.isEntryEditable(item) &&
            RightsHelper.checkModifyRights(file, item)

        UIElementsHelper.setEnabledForMenu(menu, R.id.edit, enabled)

        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        val id = menuItem.itemId

        return when (id) {
            R.id.edit -> {
                val item = item

                // A link whose referenced entry cannot be resolved cannot be edited; the click is
                // consumed after the warning.
                if (item.isLink && item.tryGetReferenceEntry() == null) {
                    mainManager.popupManager.showWarningAlertDialog(R.string.reference_entry_not_found)
                    return true
                }

                if (item.isServerRequired) {
                    val dbInfo = mainManager.modelManager.databaseInfo
                    // A null databaseInfo also fails this test, since null is never equal to
                    // Enterprise.
                    if (dbInfo?.location != FileLocation.Enterprise) {
                        mainManager.popupManager.showWarningAlertDialog(R.string.require_server_error)
                        return true
                    }
                }

                // Each step continues only by invoking the lambda passed to it, so the edit screen
                // opens only after the final lock step calls back; a lock failure shows its
                // message instead.
                EntryHelper.showWarningDialogIfNeed(mainManager, childFragmentManager, item) {
                    EntryHelper.unlockSecondKeyIfNeed(childFragmentManager, this.item) {
                        EntryHelper.lockEntry(mainManager, this.item, false, {
                            // The editor receives the entry's fingerPrint, not the id used by this
                            // screen.
                            val fragment = EditEntryFragment.createFragmentForEdit(this.item.fingerPrint)
                            mainManager.navigation.addScreen(fragment)
                        }, { errorMessage: String ->
                            mainManager.popupManager.showWarningAlertDialog(
                                errorMessage
                            )
                        })
                    }
                }

                // Returns at once even if the callback chain is still waiting on dialogs.
                true
            }
            else -> false
        }
    }

    override fun onUpdate() {
        super.onUpdate()
        val adapter = binding.recyclerContainer.adapter
        (adapter as? EntryDetailsAdapter)?.onUpdate()
    }

    private fun getItem(): Info2Item? {
        // Missing arguments or a missing id yield null, which makes onCreateView return null.
        val arguments = arguments ?: return null
        val itemId = arguments.getString(KEY_ID) ?: return null
        return file.findItemInPasswords(itemId)
    }

    override fun getUpdateDelay(): Long {
        return 1000
    }

    companion object {
        private const val KEY_ID = "key_id"
        fun createScreen(id: String): EntryDetailsFragment {
            val bundle = Bundle()
            bundle.putString(KEY_ID, id)
            val fragment = EntryDetailsFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
