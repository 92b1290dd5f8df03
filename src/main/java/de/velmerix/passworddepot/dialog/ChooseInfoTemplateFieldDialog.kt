/*
 * Offers a bottom sheet of field kinds to add to an info template and passes the tapped kind to
 * callback. Each fixed row is paired with a FieldKind. Rows whose kind already appears in items
 * are disabled and dimmed, except Custom, which stays available. Here the callback runs before the
 * sheet is dismissed. The sheet is always expanded when it starts.
 */
package de.velmerix.passworddepot.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import de.velmerix.passworddepot.databinding.DialogChooseInfoTemplateFieldBinding
import de.velmerix.passworddepot.dependencies.logger.LoggerFactory
import de.velmerix.passworddepot.model.enums.FieldKind
import de.velmerix.passworddepot.model.psw.PswField

class ChooseInfoTemplateFieldDialog : BottomSheetDialogFragment() {

    private lateinit var items: List<PswField>
    private lateinit var callback: (FieldKind) -> Unit
    private var _binding: DialogChooseInfoTemplateFieldBinding? = null

    private val binding: DialogChooseInfoTemplateFieldBinding get() = _binding!!

    /**
     * Pairs a row view with its kind so a single loop can wire the listener and enabled state for
     * every row.
     */
    private class Data(val view: View, val type: FieldKind)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        _binding =
            DialogChooseInfoTemplateFieldBinding.inflate(LayoutInflater.from(requireContext()),
                container,
                false)

        val list = listOf(
            Data(binding.fieldCustom, FieldKind.Custom),
            Data(binding.fieldUsername, FieldKind.User),
            Data(binding.fieldPassword, FieldKind.Pass),
            Data(binding.fieldUrl, FieldKind.URL),
            Data(binding.fieldComments, FieldKind.Comments),
            Data(binding.fieldImportance, FieldKind.Importance),
            Data(binding.fieldExpireDate, FieldKind.ExpiryDate),
            Data(binding.fieldCategory, FieldKind.Category),
            Data(binding.fieldTags, FieldKind.Tags),
        )

        for (data in list) {
            // The callback fires before dismissal, the reverse of the order in the template
            // dialog.
            data.view.setOnClickListener {
                callback(data.type)
                dismissAllowingStateLoss()
            }
            // Only custom fields may appear more than once
            val isEnabled = !items.any { data.type != FieldKind.Custom && it.kind == data.type }
            // Example: if items holds a URL field, the URL row becomes disabled at alpha 0.3,
            // while the Custom row stays enabled even when several Custom fields exist.
            data.view.isEnabled = isEnabled
            data.view.alpha = if (isEnabled) 1f else 0.3f
        }

        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // The sheet is expanded in every orientation; a failure to find the behavior is logged and
        // the sheet keeps its default state.
        try {
            (BottomSheetBehavior.from(binding.root.parent as View)).state = BottomSheetBehavior.STATE_EXPANDED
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
            items: List<PswField>,
            callback: (FieldKind) -> Unit
        ): ChooseInfoTemplateFieldDialog {
            val result = ChooseInfoTemplateFieldDialog()
            result.items = items
            result.callback = callback
            return result
        }
    }

}
