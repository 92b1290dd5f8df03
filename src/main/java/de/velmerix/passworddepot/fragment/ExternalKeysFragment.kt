/*
 * Shows the external key files kept in the app's key folder and lets the user create, import,
 * share and remove them. onCreateView binds the layout, wires the buttons and attaches an
 * ExternalKeysAdapter built over this fragment's own `files` list and `selectionInfo`.
 * refreshItems then loads the file names through StorageManager, and dataWasUpdated redraws the
 * list and toggles the control bars. Because the adapter holds these same objects, they are only
 * changed in place, never replaced, and every change must be followed by dataWasUpdated so the
 * adapter is notified. An item callback starts a selection mode, and the share, remove and done
 * actions work on the selected names before returning to the default mode.
 */
package de.velmerix.passworddepot.fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.FileProvider
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import de.velmerix.passworddepot.R
import de.velmerix.passworddepot.adapter.externalkeys.ExternalKeysAdapter
import de.velmerix.passworddepot.databinding.FragmentExternalKeysBinding
import de.velmerix.passworddepot.dialog.CreateExternalKeyDialog
import de.velmerix.passworddepot.storage.StorageManager
import de.velmerix.passworddepot.utils.FilesHelper
import de.velmerix.passworddepot.utils.SimpleStorageFilesHelper
import java.io.File

class ExternalKeysFragment : TextToolbarFragment() {
    private var _binding: FragmentExternalKeysBinding? = null
    /**
     * This is valid only between onCreateView and onDestroyView; reading it outside that window
     * throws a NullPointerException.
     */
    private val binding: FragmentExternalKeysBinding get() = _binding!!

    /**
     * This is the same instance the adapter displays, so refreshItems clears and refills it
     * instead of assigning a new list.
     */
    private val files: MutableList<String> = arrayListOf()

    val selectionInfo = SelectionInfo()

    private val importListener = View.OnClickListener {
        // The handler is assigned on every click, replacing any earlier one, and must be set
        // before openFilePicker so the picker's result reaches it. The request code is ignored.
        mainManager.storageHelper.onFileSelected = { requestCode, files ->
            if (files.isEmpty()) {
                mainManager.popupManager.showErrorToast(R.string.import_not_selected)
            } else {
                // Only the first picked file is imported; any further selections are ignored.
                val file = files[0]
                if (file.isFile && file.exists() && FilesHelper.isExternalKeyExtension(file.name)) {
                    SimpleStorageFilesHelper
                        .copy(requireContext(), file, FilesHelper.getExternalKeysFolder(requireContext()).absolutePath) {
                            mainManager.popupManager.showToast(
                                getString(R.string.import_success, file.name),
                                false
                            )
                            refreshItems()
                            // The original is deleted only if the user confirms; declining keeps
                            // both the original and the imported copy.
                            mainManager.popupManager.showConfirmDialog(
                                R.string.create_database_exists_dialog_title,
                                R.string.remove_original_confirmation,
                                {
                                    if (file.delete()) {
                                        mainManager.popupManager.showToast(
                                            getString(R.string.remove_original_success),
                                            false
                                        )
                                    } else {
                                        mainManager.popupManager.showErrorToast(R.string.remove_original_error)
                                    }
                                }
                            )
                        }
                } else {
                    mainManager.popupManager.showErrorToast(R.string.import_not_found)
                }
            }
        }
        mainManager.storageHelper.openFilePicker()
    }
    /**
     * In Default mode onItemSelected does nothing, so selection can begin only through
     * onItemSelectionStarted.
     */
    private val selectionCallback = object : ExternalKeysAdapter.OnFileSelected {
        override fun onItemSelected(file: String) {
            if (selectionInfo.mode == SelectionInfo.Mode.Selection) {
                checkChanged(file)
            }
        }

        override fun onItemSelectionStarted(file: String) {
            when (selectionInfo.mode) {
                SelectionInfo.Mode.Default -> startSelectionMode(file)
                SelectionInfo.Mode.Selection -> checkChanged(file)
                else -> {
                }
            }
        }
    }
    private val removeListener = View.OnClickListener {
        mainManager.popupManager.showConfirmDialog(
            R.string.dialog_remove_title,
            R.string.dialog_remove_message,
            {
                // On success the selection is cleared and the list reloaded; on failure the error
                // is shown and the selection stays as it was.
                StorageManager
                    .getExternalKeysStorage(mainManager.dataRequester)
                    .removeFiles(
                        selectionInfo.selectedItems,
                        {
                            selectionInfo.clear()
                            dataWasUpdated()
                            refreshItems()
                        },
                        { mainManager.popupManager.showErrorToast(it) }
                    )
            }
        )
    }
    /**
     * Each selected name is resolved against the key folder and turned into a content URI through
     * FileProvider, so receiving apps can read the files.
     */
    private val shareListener = View.OnClickListener {
        val uris = ArrayList<Uri>()
        val dir = FilesHelper.getExternalKeysFolder(requireContext())
        selectionInfo.selectedItems.forEach {
            uris.add(
                FileProvider.getUriForFile(
                    requireContext(),
                    "de.velmerix.passworddepot.provider", File(dir, it)
                )
            )
        }

        val share = Intent()
        share.action = Intent.ACTION_SEND_MULTIPLE
        share.type = "application/octet-stream"
        share.putExtra(Intent.EXTRA_SUBJECT, "External Keys")
        share.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris)

        try {
            startActivity(Intent.createChooser(share, "External Key sharing"))
        } catch (e: Exception) {
            mainManager.popupManager.showErrorToast(R.string.sharing_app_not_found)
        } finally {
            // This runs whether or not a chooser could be started, so the fragment always leaves
            // selection mode after a share attempt.
            selectionInfo.clear()
            dataWasUpdated()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentExternalKeysBinding.inflate(layoutInflater, container, false)

        activity?.setTitle(R.string.navigation_keys)
        setHasOptionsMenu(false)

        initControls()

        binding.keysContainer.layoutManager = LinearLayoutManager(requireContext())
        // The adapter is attached before the first load, so the callback in refreshItems has an
        // adapter to notify.
        binding.keysContainer.adapter = ExternalKeysAdapter(files, selectionInfo, selectionCallback)

        refreshItems()

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding lets late storage callbacks in refreshItems detect that the view is
        // gone and skip their work.
        _binding = null
    }

    private fun initControls() {
        binding.createButton.setOnClickListener { showCreationDialog() }
        binding.importButton.setOnClickListener(importListener)
        binding.actionsShare.setOnClickListener(shareListener)
        binding.actionsRemove.setOnClickListener(removeListener)
        binding.actionsDone.setOnClickListener {
            selectionInfo.clear()
            dataWasUpdated()
        }
    }

    /**
     * This refreshes every row and the selection bar from the current state. For example, 2
     * selected out of 5 files shows "2 / 5", hides the normal controls and enables the remove
     * button.
     */
    internal fun dataWasUpdated() {
        binding.keysContainer.adapter?.notifyDataSetChanged()

        binding.controls.isVisible = selectionInfo.mode == SelectionInfo.Mode.Default
        binding.removeSelectedContainer.isVisible = selectionInfo.mode == SelectionInfo.Mode.Selection
        binding.selectedCount.text = "${selectionInfo.selectedItems.size} / ${files.size}"
        binding.actionsRemove.isEnabled = selectionInfo.selectedItems.isNotEmpty()
        // A dimmed remove button marks the disabled state when nothing is selected.
        binding.actionsRemove.alpha = if (selectionInfo.selectedItems.isEmpty()) 0.4f else 1f

        binding.emptyContainer.isVisible = files.isEmpty()
    }

    internal fun refreshItems() {
        StorageManager
            .getExternalKeysStorage(mainManager.dataRequester)
            .loadKeyFiles(
                {
                    // The load is asynchronous and may finish after onDestroyView, so it stops
                    // here if the view no longer exists.
                    if (_binding == null) return@loadKeyFiles
                    files.clear()
                    files.addAll(it)
                    // The selection is dropped because the reloaded names may no longer match the
                    // selected ones.
                    selectionInfo.clear()
                    // The sort ignores case, so "alpha.pdk" comes before "Beta.pdk".
                    files.sortWith(String.CASE_INSENSITIVE_ORDER)
                    dataWasUpdated()
                },
                {
                    if (_binding == null) return@loadKeyFiles
                    mainManager.popupManager.showErrorToast(it)
                }
            )
    }

    internal fun showCreationDialog(currentName: String? = null): Unit =
        CreateExternalKeyDialog
            .createDialog(currentName) {
                // An empty or blank name cancels creation without any message.
                if (it.isNullOrBlank())
                    return@createDialog

                // The extension is always appended, so the input "work" becomes "work.pdk".
                val fileName = "$it.pdk"
                StorageManager
                    .getExternalKeysStorage(mainManager.dataRequester)
                    .checkIfExists(
                        fileName,
                        { exists ->
                            if (exists) {
                                // When a file with that name already exists, confirming goes on to
                                // createKey, and the second callback calls showCreationDialog
                                // again.
                                mainManager.popupManager.showConfirmDialog(
                                    R.string.create_database_exists_dialog_title,
                                    R.string.key_exists,
                                    { createKey(fileName) },
                                    { showCreationDialog(it) })
                            } else {
                                createKey(fileName)
                            }
                        },
                        {
                            mainManager.popupManager.showErrorToast(it)
                        }
                    )
            }.show(childFragmentManager, "dialog")

    /**
     * A successful creation reloads the list, which also resets any selection.
     */
    internal fun createKey(name: String) =
        StorageManager
            .getExternalKeysStorage(mainManager.dataRequester)
            .createNewKey(
                name,
                { refreshItems() },
                { mainManager.popupManager.showErrorToast(it) }
            )

    /**
     * This holds the state that the adapter and the action buttons share. isSelected returns false
     * in Default mode even if selectedItems still holds names.
     */
    class SelectionInfo {
        var mode: Mode = Mode.Default
        var selectedItems: MutableList<String> = arrayListOf()

        fun isSelected(name: String): Boolean {
            return mode == Mode.Selection && selectedItems.contains(name)
        }

        // This returns to Default mode with nothing selected; callers then call dataWasUpdated to
        // redraw.
        fun clear() {
            mode = Mode.Default
            selectedItems.clear()
        }

        enum class Mode {
            Default, Selection
        }
    }

    /**
     * Tapping toggles membership: with ["a"] selected, tapping "a" empties the list and tapping
     * "b" gives ["a","b"]. Selection mode stays on even when the list becomes empty.
     */
    private fun checkChanged(item: String) {
        if (selectionInfo.selectedItems.contains(item)) {
            selectionInfo.selectedItems.remove(item)
        } else {
            selectionInfo.selectedItems.add(item)
        }
        dataWasUpdated()
    }

    private fun startSelectionMode(file: String) {
        // Any earlier state is cleared first, so the item that started the mode is the only
        // selected one.
        selectionInfo.clear()
        selectionInfo.mode = SelectionInfo.Mode.Selection
        selectionInfo.selectedItems.add(file)
        dataWasUpdated()
    }
}
