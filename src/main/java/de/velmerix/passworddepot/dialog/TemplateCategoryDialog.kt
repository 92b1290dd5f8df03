/*
 * Shows a bottom sheet offering four template categories as tappable containers. Tapping an
 * enabled container reports its category through okListener and then closes the sheet. The Custom
 * entry is disabled and dimmed when hasCustom is false. The view binding exists only between
 * onCreateView and onDestroyView, and onStart forces the sheet into its fully expanded state.
 */
package de.velmerix.passworddepot.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import de.velmerix.passworddepot.databinding.DialogTemplateCategoryBinding
import de.velmerix.passworddepot.dependencies.logger.LoggerFactory
import de.velmerix.passworddepot.fragment.entries.edit.common.data.TemplateCategory

class TemplateCategoryDialog : BottomSheetDialogFragment() {
    
    companion object {
        fun createDialog(
            hasCustom: Boolean,
            okListener: (TemplateCategory) -> Unit,
        ): TemplateCategoryDialog {
            return with(TemplateCategoryDialog()) {
                this.hasCustom = hasCustom
                this.okListener = okListener
                this
            }
        }
    }
    
    private var _binding: DialogTemplateCategoryBinding? = null
    /**
     * Throws IllegalStateException if used before onCreateView or after onDestroyView.
     */
    private val binding get() = checkNotNull(_binding)
    
    private var hasCustom: Boolean = false
    private lateinit var okListener: (TemplateCategory) -> Unit
    
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = DialogTemplateCategoryBinding.inflate(LayoutInflater.from(requireContext()), container, false)
        
        // Each row pairs a container view with its category and an enabled flag; Common, Desktop
        // and Delay are always enabled, while Custom depends on hasCustom.
        arrayOf(
            Data(binding.commonContainer, TemplateCategory.Common, true),
            Data(binding.desktopContainer, TemplateCategory.Desktop, true),
            Data(binding.delayContainer, TemplateCategory.Delay, true),
            Data(binding.customContainer, TemplateCategory.Custom, hasCustom),
        ).forEach {
            it.view.setOnClickListener { view ->
                okListener(it.category)
                // Dismisses even if the fragment's state is already saved, instead of throwing.
                dismissAllowingStateLoss()
            }
            
            it.view.isEnabled = it.enable
            // Full opacity for enabled rows, 0.4 for disabled ones; being disabled keeps the
            // view's click listener from firing.
            it.view.alpha = if (it.enable) 1.0f else 0.4f
        }
        
        return binding.root
    }
    
    override fun onStart() {
        super.onStart()
        
        try {
            // The sheet container is the root's parent; a null parent fails the cast, and a parent
            // without a BottomSheetBehavior makes from() throw, in which case the exception is
            // logged and the sheet keeps its default state.
            val parentView = binding.root.parent as View
            val behavior = BottomSheetBehavior.from(parentView)
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        } catch (e: Exception) {
            LoggerFactory.getLogger().logException(e)
        }
    }
    
    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding stops the fragment from holding views after they are destroyed.
        _binding = null
    }
    
    /**
     * One row of the category list: the tappable view, the category it reports and whether it
     * accepts taps.
     */
    private class Data(
        val view: View,
        val category: TemplateCategory,
        val enable: Boolean,
    )
}
