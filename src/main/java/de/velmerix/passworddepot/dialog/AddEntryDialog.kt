/*
 * Shows a bottom sheet of the entry kinds that can be created in a PassFile and reports the tapped
 * kind to a caller-supplied listener. Build it through createDialog, which fills the lateinit
 * listener, manager and file that onCreateView reads. onCreateView pairs each row view with its
 * EntryType and InfoClass. It wires each row so a click calls the listener and then dismisses, and
 * it greys out rows that the file's rights forbid. onStart forces the sheet fully open, and
 * onDestroyView drops the binding.
 */
package de.velmerix.passworddepot.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import de.velmerix.passworddepot.EntryType
import de.velmerix.passworddepot.IMainManager
import de.velmerix.passworddepot.databinding.DialogAddEntryBinding
import de.velmerix.passworddepot.dependencies.logger.LoggerFactory
import de.velmerix.passworddepot.model.PassFile
import de.velmerix.passworddepot.model.enums.InfoClass
import de.velmerix.passworddepot.model.rights.RightsHelper
import de.velmerix.passworddepot.storage.IDataRequester

class AddEntryDialog : BottomSheetDialogFragment() {

    companion object {
        fun createDialog(
            mainManager: IMainManager,
            file: PassFile,
            okListener: (EntryType) -> Unit
        ): AddEntryDialog {
            val dialog = AddEntryDialog()
            dialog.mainManager = mainManager
            dialog.file = file
            dialog.okListener = okListener
            return dialog
        }
    }

    private var _binding: DialogAddEntryBinding? = null
    /**
     * Non-null access to the binding, valid only between onCreateView and onDestroyView; reading
     * it outside that window throws.
     */
    private val binding get() = _binding!!
    private lateinit var okListener: (EntryType) -> Unit
    private lateinit var mainManager: IMainManager
    private lateinit var file: PassFile
    private var dataRequester: IDataRequester? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = DialogAddEntryBinding.inflate(LayoutInflater.from(requireContext()), container, false)
        // Each Data ties a row to the EntryType passed to the listener and to the InfoClass
        // checked for create rights; Folder has no InfoClass, so it skips the check and always
        // stays enabled.
        val datas = mutableListOf(
            Data(binding.entryFolder, EntryType.Folder, null),
            Data(binding.entryPassword, EntryType.Password, InfoClass.Password),
            Data(binding.entryCredit, EntryType.CreditCard, InfoClass.CreditCard),
            Data(binding.entryLicense, EntryType.License, InfoClass.License),
            Data(binding.entryIdentity, EntryType.Identity, InfoClass.Identity),
            Data(binding.entryInfo, EntryType.Information, InfoClass.Information),
            Data(binding.entryEc, EntryType.ECCard, InfoClass.ECCard),
            Data(binding.entryRdp, EntryType.RDP, InfoClass.RDP),
            Data(binding.entryTeamViewer, EntryType.TeamViewer, InfoClass.TeamViewer),
            Data(binding.entryPuTTYConnection, EntryType.PuTTYConnection, InfoClass.PuTTy),
            Data(binding.entryCertificate, EntryType.Certificate, InfoClass.Certificate),
            Data(binding.entryCustom, EntryType.Custom, InfoClass.Custom)
        )
        datas.forEach { data ->
            data.view.setOnClickListener {
                okListener.invoke(data.type)
                dismissAllowingStateLoss()
            }
            // Only rows with an InfoClass are checked; e.g. if RightsHelper denies InfoClass.RDP
            // for this file, the RDP row is disabled and drawn at 0.3 alpha, and a disabled view
            // does not deliver its click to the listener.
            data.modelType?.let {
                data.view.isEnabled = RightsHelper.checkCreateEntryRights(file, it)
                data.view.alpha = if (data.view.isEnabled) 1f else 0.3f
            }
        }
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        try {
            // The root's parent is the sheet container, and expanding it shows every row at once
            // instead of a partial peek height; any failure, such as an unexpected parent type, is
            // only logged.
            BottomSheetBehavior.from(binding.root.parent as View).state = BottomSheetBehavior.STATE_EXPANDED
        } catch (e: Exception) {
            LoggerFactory.getLogger().logException(e)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private class Data(val view: View, val type: EntryType, val modelType: InfoClass?)
}
