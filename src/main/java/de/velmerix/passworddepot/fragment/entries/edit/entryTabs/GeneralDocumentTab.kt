/*
 * Provides the general tab of the document entry editor, binding a DocumentGeneralTabViewModel
 * into the data-bound layout. The icon view follows the view model: iconPosition changes set the
 * image by position, and infoItem sets it from the entry or the default document image. The icon
 * dialog writes its choice back into iconPosition. The category field offers autocomplete from the
 * open file's categories and a full list dialog when the touch lands on its arrow. createViewModel
 * must run before onCreateView, because viewModel is lateinit and read there.
 */
package de.velmerix.passworddepot.fragment.entries.edit.entryTabs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import de.velmerix.passworddepot.DocumentBinding
import de.velmerix.passworddepot.EntryType
import de.velmerix.passworddepot.R
import de.velmerix.passworddepot.dialog.ChooseIconDialog
import de.velmerix.passworddepot.dialog.ListDialog
import de.velmerix.passworddepot.fragment.entries.edit.EntryTabBaseFragment
import de.velmerix.passworddepot.utils.EntryHelper
import de.velmerix.passworddepot.utils.ResourcesHelper
import de.velmerix.passworddepot.viewModel.DocumentGeneralTabViewModel
import de.velmerix.passworddepot.views.UserInteractionAutoCompleteTextView

class GeneralDocumentTab : EntryTabBaseFragment() {
    private lateinit var viewModel: DocumentGeneralTabViewModel
    override fun getViewModel(): DocumentGeneralTabViewModel = viewModel
    private lateinit var binding: DocumentBinding

    /**
     * Shared by the autocomplete adapter and the list dialog; refilled each time the view is
     * created.
     */
    private val categoriesList = mutableListOf<String>()

    override fun createViewModel(fragment: Fragment) {
        // ViewModelProvider returns the same instance for the same owner and class, so tabs given
        // the same fragment share this view model.
        viewModel = ViewModelProvider(fragment).get(DocumentGeneralTabViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_create_document, container, false)
        binding.viewModel = viewModel

        // position!! throws if null is ever posted to iconPosition.
        viewModel.iconPosition.observe(viewLifecycleOwner,{ position ->
            EntryHelper.setEntryImageByPosition(binding.folderIcon, EntryType.Document, position!!)
        })

        viewModel.infoItem.observe(viewLifecycleOwner) { entry ->
            if (entry == null) {
                binding.folderIcon.setImageResource(ResourcesHelper.getEntryDefaultImage(EntryType.Document))
            } else {
                EntryHelper.setEntryImage(binding.folderIcon, entry)
            }
        }

        binding.folderIcon.setOnClickListener {
            ChooseIconDialog
                .createDialog(viewModel.iconPosition.value ?: 0) {
                    viewModel.iconPosition.value = it
                }.show(childFragmentManager, "dialog")
        }

        // Set up categories dropdown
        categoriesList.clear()
        // Needs an open file; file!! throws otherwise.
        categoriesList.addAll(mainManager.modelManager.file!!.categories)
        // Suggestions appear after one typed character.
        binding.categoryInput.threshold = 1
        val categoriesAdapter = ArrayAdapter<String>(requireContext(),
            android.R.layout.select_dialog_item, categoriesList)
        binding.categoryInput.setAdapter(categoriesAdapter)
        binding.categoryInput.setOnTouchListener(onCategoryDropdownTouched)

        return binding.root
    }

    /**
     * Touches on the arrow return true for every action, so the field does not react to them,
     * while the dialog opens only on ACTION_UP, once per tap. Other touches return false and get
     * the field's normal handling.
     */
    private val onCategoryDropdownTouched = View.OnTouchListener { v, event ->
        if (v is UserInteractionAutoCompleteTextView) {
            // Passed to isTappedByArrow, since which side the arrow is on depends on layout
            // direction.
            val isLtr = resources.getBoolean(R.bool.is_ltr)

            if (isTappedByArrow(event, v, isLtr)) {
                if (event.action == MotionEvent.ACTION_UP) {
                    mainManager.closeKeyboard()
                    ListDialog().apply {
                        setData(
                            categoriesList,
                            R.string.dialog_categories_title
                        ) {
                            // Detaching the adapter during setText stops the field from filtering
                            // and popping up suggestions for the chosen text; the same adapter is
                            // then put back.
                            val currentAdapter = v.adapter as? ArrayAdapter<String>
                            v.setAdapter(null)

                            v.setText(it)

                            v.setAdapter(currentAdapter)
                        }
                    }.show(childFragmentManager, "dialog")
                }
                return@OnTouchListener true
            }
        }
        false
    }
}
