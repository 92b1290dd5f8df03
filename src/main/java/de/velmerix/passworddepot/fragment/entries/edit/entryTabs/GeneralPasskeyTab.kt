/*
 * Builds the general tab for editing a passkey entry. It inflates a data-bound layout tied to a
 * PasskeyGeneralTabViewModel, observes the icon position and info item to refresh the entry image,
 * and wires up the icon chooser, category picker, URL opener and importance spinner.
 * createViewModel must run before onCreateView, because onCreateView reads the lateinit viewModel
 * straight away. Category names are copied from the open file into categoriesList, which both the
 * autocomplete adapter and the list dialog read.
 */
package de.velmerix.passworddepot.fragment.entries.edit.entryTabs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.View.OnTouchListener
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import de.velmerix.passworddepot.EntryType
import de.velmerix.passworddepot.PasskeyBinding
import de.velmerix.passworddepot.R
import de.velmerix.passworddepot.dialog.ChooseIconDialog
import de.velmerix.passworddepot.dialog.ListDialog
import de.velmerix.passworddepot.fragment.entries.edit.EntryTabBaseFragment
import de.velmerix.passworddepot.model.enums.Importance
import de.velmerix.passworddepot.utils.EntryHelper
import de.velmerix.passworddepot.utils.ResourcesHelper
import de.velmerix.passworddepot.utils.WebHelper
import de.velmerix.passworddepot.viewModel.PasskeyGeneralTabViewModel
import de.velmerix.passworddepot.views.UserInteractionAutoCompleteTextView

class GeneralPasskeyTab : EntryTabBaseFragment() {

    private lateinit var viewModel: PasskeyGeneralTabViewModel
    private lateinit var binding: PasskeyBinding
    override fun getViewModel(): PasskeyGeneralTabViewModel = viewModel
    override fun createViewModel(fragment: Fragment) {
        viewModel = ViewModelProvider(fragment).get(PasskeyGeneralTabViewModel::class.java)
    }

    private val categoriesList: MutableList<String> = mutableListOf()

    /**
     * Only consumes touches that isTappedByArrow places on the dropdown arrow, passing the layout
     * direction from is_ltr. Touches elsewhere return false, so normal text editing still works.
     */
    private val onCategoryDropdownTouched = OnTouchListener { view, event ->
        if (view is UserInteractionAutoCompleteTextView) {
            val isTappedByArrow = isTappedByArrow(
                event,
                view,
                resources.getBoolean(R.bool.is_ltr)
            )

            if (isTappedByArrow) {
                // Every action inside the arrow area is consumed, but only ACTION_UP opens the
                // dialog, so one tap shows one dialog.
                when (event.action) {
                    MotionEvent.ACTION_UP -> {
                        mainManager.closeKeyboard()

                        ListDialog().apply {
                            setData(categoriesList, R.string.dialog_categories_title) {
                                view.also { inputView ->
                                    val adapter: ArrayAdapter<*>? =
                                        (inputView.adapter as? ArrayAdapter<*>)

                                    // Detach the adapter while setting the text so no filtering is triggered
                                    inputView.setAdapter(null)
                                    inputView.setText(it)
                                    // Puts back the earlier adapter so typing filters suggestions
                                    // again. If the adapter was not an ArrayAdapter, null is
                                    // restored.
                                    inputView.setAdapter(adapter)
                                }
                            }
                        }.show(childFragmentManager, "dialog")
                    }
                }

                return@OnTouchListener true
            }
        }

        return@OnTouchListener false
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_create_passkey, container, false)
        binding.viewModel = viewModel

        // The !! throws if iconPosition is ever set to null.
        viewModel.iconPosition.observe(viewLifecycleOwner, {
            EntryHelper.setEntryImageByPosition(binding.folderIcon, EntryType.PassKey, it!!)
        })

        // A null info item falls back to the default passkey image instead of keeping the previous
        // one.
        viewModel.infoItem.observe(viewLifecycleOwner, {
            if (it == null) {
                binding.folderIcon.setImageResource(
                    ResourcesHelper.getEntryDefaultImage(EntryType.PassKey)
                )
            } else {
                EntryHelper.setEntryImage(binding.folderIcon, it)
            }
        })

        binding.folderIcon.setOnClickListener {
            // An unset icon position opens the chooser at position 0.
            ChooseIconDialog.createDialog(viewModel.iconPosition.value ?: 0) {
                viewModel.iconPosition.value = it
            }.show(childFragmentManager, "dialog")
        }

        // Clearing first keeps categories from doubling when the view is created again. The file!!
        // requires a file to be open.
        categoriesList.apply {
            clear()
            addAll(mainManager.modelManager.file!!.categories)
        }
        binding.categoryInput.apply {
            // A threshold of 1 shows suggestions after the first typed character.
            threshold = 1
            setAdapter(
                ArrayAdapter(
                    requireContext(),
                    android.R.layout.select_dialog_item,
                    categoriesList
                )
            )
            setOnTouchListener(onCategoryDropdownTouched)
        }
        binding.buttonOpenSite.setOnClickListener {
            val str = viewModel.url.value
            // A null or blank URL does nothing instead of opening the browser.
            if (str.isNullOrBlank())
                return@setOnClickListener
            WebHelper.openInDefaultBrowser(requireContext(), str)
        }
        val importance: Importance = viewModel.importance.value ?: Importance.Normal
        val adapter = ArrayAdapter(
            requireContext(),
            R.layout.item_custom_spinner_field,
            ResourcesHelper.getImportancePrettyNames(requireContext())
        )

        // The enum ordinal is used as the adapter index, so the pretty names must follow the
        // declaration order of Importance. For example, ordinal 1 shows the second name.
        binding.importanceInput.setSpinnerValue(adapter.getItem(importance.ordinal) as String?)
        binding.importanceInput.setupAsSpinner(adapter) {
            // This maps the chosen index back through the same ordinal order, so the spinner and
            // the model stay consistent.
            viewModel.importance.value = Importance.values()[it]
        }

        // The credential ID and party ID fields are shown but cannot be edited here.
        binding.credentialIdContainer.setEnabled(false)
        binding.partyIdContainer.setEnabled(false)

        return binding.root
    }
}
