/*
 * Offers a bottom sheet with two choices for a certificate, sharing it or saving it to downloads.
 * It passes the chosen ShareAction to the listener given to createDialog and then closes itself.
 * The sheet is expanded in onStart, and the binding is released in onDestroyView.
 */
package de.velmerix.passworddepot.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import de.velmerix.passworddepot.databinding.DialogCertificateShareChooserBinding
import de.velmerix.passworddepot.dependencies.logger.LoggerFactory

class CertificateShareChooserDialog: BottomSheetDialogFragment() {

    companion object {
        fun createDialog(okListener: (ShareAction) -> Unit): CertificateShareChooserDialog {
            return CertificateShareChooserDialog().apply {
                this.okListener = okListener
            }
        }
    }

    enum class ShareAction {
        Share, SaveToDownloads
    }

    private var _binding: DialogCertificateShareChooserBinding? = null
    private val binding get() = _binding!!
    private lateinit var okListener: (ShareAction) -> Unit

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Without an attached context no layout is inflated and the base implementation's view is
        // returned, leaving _binding null.
        val context = context ?: return super.onCreateView(inflater, container, savedInstanceState)
        _binding = DialogCertificateShareChooserBinding.inflate(LayoutInflater.from(context))
        binding.shareContainer.setOnClickListener {
            okListener.invoke(ShareAction.Share)
            dismissAllowingStateLoss()
        }
        binding.saveContainer.setOnClickListener {
            okListener.invoke(ShareAction.SaveToDownloads)
            dismissAllowingStateLoss()
        }
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        try {
            // Expands the sheet through its container parent; any exception, including the one
            // thrown when _binding was left null for lack of a context, is logged rather than
            // propagated.
            BottomSheetBehavior.from(binding.root.parent as View).state = BottomSheetBehavior.STATE_EXPANDED
        } catch (e: Exception) {
            LoggerFactory.getLogger().logException(e)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
