/*
 * Presents Info2Item templates in a bottom sheet. Tapping a template closes the sheet and passes
 * that item to callback. The add button closes the sheet and runs onCreateCallback instead, and it
 * is enabled only when RightsHelper.checkCreateRights(file, null) allows it. All four lateinit
 * fields are set by createDialog and read in onCreateView, so the factory must be used before the
 * sheet is shown. In landscape, onStart forces the sheet fully open.
 */
package de.velmerix.passworddepot.dialog

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import de.velmerix.passworddepot.adapter.infoTemplates.ChooseInfoTemplateAdapter
import de.velmerix.passworddepot.databinding.DialogChooseInfoTemplateBinding
import de.velmerix.passworddepot.dependencies.logger.LoggerFactory
import de.velmerix.passworddepot.model.PassFile
import de.velmerix.passworddepot.model.info2items.Info2Item
import de.velmerix.passworddepot.model.rights.RightsHelper

public class ChooseInfoTemplateDialog : BottomSheetDialogFragment() {

    private lateinit var items: List<Info2Item>
    private lateinit var file: PassFile
    private var _binding: DialogChooseInfoTemplateBinding? = null
    private lateinit var callback: (Info2Item) -> Unit
    private lateinit var onCreateCallback: () -> Unit

    private val binding: DialogChooseInfoTemplateBinding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        _binding =
            DialogChooseInfoTemplateBinding.inflate(LayoutInflater.from(requireContext()), container, false)

        // An empty list shows the emptyContainer placeholder; any items hide it.
        binding.emptyContainer.visibility = if (items.isNotEmpty()) View.GONE else View.VISIBLE
        binding.itemsContainer.layoutManager = LinearLayoutManager(requireContext())
        // The sheet is dismissed before the callback runs, using the state-loss-tolerant dismiss
        // so it does not throw after state has been saved.
        binding.itemsContainer.adapter = ChooseInfoTemplateAdapter(items) {
            dismissAllowingStateLoss()
            callback(it)
        }

        // When rights are missing, the button is disabled, so the click listener below never
        // fires.
        binding.buttonAddItem.isEnabled = RightsHelper.checkCreateRights(file, null)
        binding.buttonAddItem.setOnClickListener {
            dismissAllowingStateLoss()
            onCreateCallback()
        }

        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // The sheet's container is the parent of the root view; BottomSheetBehavior.from or the
        // cast can throw, and the exception is only logged, leaving the sheet in its default
        // state.
        try {
            // configuration is read with a safe call, so a null configuration counts as not
            // landscape and the sheet keeps its default height.
            val isLandscape = resources.configuration?.orientation == Configuration.ORIENTATION_LANDSCAPE
            if (isLandscape) {
                (BottomSheetBehavior.from(binding.root.parent as View)).state =
                    BottomSheetBehavior.STATE_EXPANDED
            }
        } catch (e: Exception) {
            LoggerFactory.getLogger().logException(e)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    companion object {
        fun createDialog(
            items: List<Info2Item>,
            file: PassFile,
            callback: (Info2Item) -> Unit,
            onCreateCallback: () -> Unit
        ): ChooseInfoTemplateDialog {
            val result = ChooseInfoTemplateDialog()
            result.items = items
            result.file = file
            result.callback = callback
            result.onCreateCallback = onCreateCallback
            return result
        }
    }
}
