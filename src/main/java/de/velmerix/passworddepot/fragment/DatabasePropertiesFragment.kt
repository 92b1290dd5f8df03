/*
 * Shows the open database's name, location, size and group and entry counts, and lets the user
 * toggle compression and add, change or remove the second password key. onCreateView enables or
 * dims these controls from the database location and file flags, and on a re-created view applies
 * any key left in the activity-scoped SecuritySharedViewModel. updateUI runs on resume and after
 * every save and rebinds the switches and their listeners. Key changes go through updateSecondKey,
 * which sets the file hash and, for Enterprise locations, uploads the database before notifying
 * the model, restoring the old hash if that upload fails.
 */
package de.velmerix.passworddepot.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import de.velmerix.passworddepot.R
import de.velmerix.passworddepot.databinding.FragmentDatabasePropertiesBinding
import de.velmerix.passworddepot.dependencies.helpers.StringHelper
import de.velmerix.passworddepot.fragment.entries.edit.common.ChangeSecondPasswordFragment
import de.velmerix.passworddepot.model.PassFile
import de.velmerix.passworddepot.model.key.Key128
import de.velmerix.passworddepot.storage.FileLocation
import de.velmerix.passworddepot.storage.StorageManager
import de.velmerix.passworddepot.utils.EntryHelper
import de.velmerix.passworddepot.utils.ResourcesHelper
import de.velmerix.passworddepot.viewModel.SecuritySharedViewModel
import java.io.File

class DatabasePropertiesFragment : TextToolbarFragment() {

    //-------------------------------------------------------------------------
    // Life circle

    private var _binding: FragmentDatabasePropertiesBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    /**
     * Lives on the fragment instance, not the view, so it is still true when the view is rebuilt
     * after returning from the change screen.
     */
    private var isAlreadyLoaded = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentDatabasePropertiesBinding.inflate(inflater, container, false)

        activity?.setTitle(R.string.navigation_database_settings)
        setHasOptionsMenu(true)
        // The shared model is cleared in openChangePasswordScreen, so a non-null value here is a
        // key stored after that screen was opened.
        if (isAlreadyLoaded) {
            // set old 2pass key
            val model = ViewModelProvider(requireActivity()).get(SecuritySharedViewModel::class.java)
            if (model.secondKeyData.value != null) {
                updateSecondKey(model.secondKeyData.value!!)
            }
        }

        setAbilityToChangeProperties()

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A non-null savedInstanceState means restoration after re-creation, which leaves the flag
        // false.
        if (savedInstanceState == null && !isAlreadyLoaded) {
            isAlreadyLoaded = true
        }
    }

    override fun onResume() {
        super.onResume()

        updateUI()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onDatabaseWasSaved() {
        super.onDatabaseWasSaved()

        updateUI()
    }

    //-------------------------------------------------------------------------
    // Ability change pass & compression

    private fun setAbilityToChangeProperties() {
        val databaseInfo = mainManager.modelManager.databaseInfo
        val fileLocation = databaseInfo?.location
        // Only Enterprise disables compression; a missing database info gives a null location and
        // leaves it enabled.
        val canCompress = fileLocation != FileLocation.Enterprise

        val file = mainManager.modelManager.file
        // Requires isCanSecondPass true and isOffline explicitly false, so a null file disables
        // every second-password control.
        val canSecondPass = file?.isCanSecondPass == true && mainManager.modelManager.file?.isOffline == false

        binding.compressionSwitchContainer.isEnabled = canCompress
        binding.compressionTitle.isEnabled = canCompress
        binding.compressionSwitch.isEnabled = canCompress
        // Disabled titles are drawn at 40% opacity.
        binding.compressionTitle.alpha = if (canCompress) 1.0F else 0.4F
        binding.changeSecondPassContainer.isEnabled = canSecondPass
        binding.secondPassSwitchContainer.isEnabled = canSecondPass
        binding.secondPassTitle.isEnabled = canSecondPass
        binding.secondPassSwitch.isEnabled = canSecondPass
        binding.changeSecondPassButton.isEnabled = canSecondPass
        binding.secondPassTitle.alpha = if (canSecondPass) 1.0F else 0.4F
    }

    //-------------------------------------------------------------------------
    // Main UI

    internal fun updateUI() {
        // With no loaded file or info, the views keep their previous contents.
        val file = mainManager.modelManager.file ?: return
        val info = mainManager.modelManager.databaseInfo ?: return

        // update main info
        val dbFile = File(info.transformToPath(requireContext()))
        // Counts are refreshed first; entries are itemsCount minus groupsCount, so 12 items with 3
        // groups show 3 groups and 9 entries.
        file.updateItemsCount()
        binding.nameDescription.text = info.name
        binding.locationDescription.text = getString(ResourcesHelper.getLocationName(info.location))
        binding.sizeDescription.text = StringHelper.prettyPrintBytesSize(tryGetSize(dbFile))
        binding.infoDescription.text = getString(
            R.string.folder_item_details,
            file.passwords.groupsCount,
            file.passwords.itemsCount - file.passwords.groupsCount
        )

        // update compression
        binding.compressionSwitch.setOnCheckedChangeListener(null)
        // The listener is detached first so restoring the stored state does not write back into
        // the file and call notifyDataWasUpdated.
        binding.compressionSwitch.isChecked = file.isCompressed
        binding.compressionSwitch.setOnCheckedChangeListener { _, isCompressed ->
            file.isCompressed = isCompressed
            mainManager.modelManager.notifyDataWasUpdated()
        }

        // update second pass
        val hasSpk = !file.hash.isNullOrEmpty()
        // A non-empty hash means a second key is set. The switch uses a click listener, so setting
        // isChecked in code never triggers it.
        binding.secondPassSwitch.isChecked = hasSpk
        binding.secondPassSwitch.setOnClickListener {
            // On click the switch has already flipped, so this is the new state. It is flipped
            // back at once and changes only when updateUI runs after the key really changes.
            if (binding.secondPassSwitch.isChecked) {
                // cancel old state
                binding.secondPassSwitch.isChecked = false

                // need to open change second pass screen
                openChangePasswordScreen(file)
            } else { // from true to false
                // revert
                binding.secondPassSwitch.isChecked = true

                // show alert & update fields
                EntryHelper.unlockFolderOrDatabaseSecondKeyIfNeed(childFragmentManager, file.passwords, file) {
                    mainManager.popupManager.showConfirmDialog(R.string.create_database_exists_dialog_title, R.string.dialog_remove_second_key, {
                        // A null pair clears the hash, removing the key; updateUI then hides the
                        // change button and unchecks the switch.
                        updateSecondKey(null)
                        updateUI()
                    })
                }
            }
        }

        // Changing is offered only when a key already exists.
        binding.changeSecondPassButton.visibility = if (hasSpk) View.VISIBLE else View.GONE
        binding.changeSecondPassButton.setOnClickListener {
            EntryHelper.unlockFolderOrDatabaseSecondKeyIfNeed(childFragmentManager, file.passwords, file) {
                openChangePasswordScreen(file)
            }
        }
    }

    internal fun openChangePasswordScreen(file: PassFile) {
        // clean old state
        ViewModelProvider(requireActivity()).get(SecuritySharedViewModel::class.java).secondKeyData.value = null

        // Passes the existing key for the current hash, or null when none is found, to the change
        // screen.
        val secondKey = PassFile.secondKeys.getSecondKeyDataOrNull(file.hash)
        mainManager.navigation.addScreen(ChangeSecondPasswordFragment.createFragment(secondKey?.second))
    }


    internal fun updateSecondKey(data: Pair<String, Key128>?) {
        val file = mainManager.modelManager.file ?: return
        // An unchanged hash skips everything, including the Enterprise upload. For example, null
        // versus null is unchanged, but null versus a hash counts as different.
        if (isDifferentHashes(file.hash, data?.first)) {
            val oldHash = file.hash

            // The hash is set before the upload so the uploaded file carries it.
            file.hash = data?.first
            data?.also {
                // Only an added key is registered; removal leaves the key store as it is.
                PassFile.secondKeys.addWithoutReplacing(it)
            }

            callEnterpriseUpdateDBIfNeed({
                mainManager.modelManager.notifyDataWasUpdated()
            }, { error ->
                file.hash = oldHash
                mainManager.popupManager.showWarningAlertDialog(error)
                updateUI()
            })
        }
    }


    private fun isDifferentHashes(first: String?, second: String?): Boolean {
        if (first == null && second == null) {
            return false
        }
        if (first == null || second == null) {
            return true
        }
        return first != second
    }

    private fun callEnterpriseUpdateDBIfNeed(onSuccess: () -> Unit, onError: (String) -> Unit) {
        val file = mainManager.modelManager.file ?: return
        val info = mainManager.modelManager.databaseInfo ?: return
        // Local databases need no upload, so success runs right away on this thread.
        if (info.location != FileLocation.Enterprise) {
            onSuccess()
            return
        }
        // Failures in connecting and in updating both reach the same onError.
        StorageManager.requestConnectedEnterpriseStorage(mainManager.dataRequester, {
            it.updateDatabase(file, info.name, onSuccess, onError)
        }, onError)
    }

    //-------------------------------------------------------------------------
    // Storage helper

    private fun tryGetSize(file: File): Long {
        // Any exception while reading the length falls back to 0, so the size field still shows a
        // value.
        return try {
            file.length()
        } catch (e: Exception) {
            0
        }
    }

}
