/*
 * Shows a template's general settings through data binding and lets the user pick the template's
 * icon. The view model field is lateinit, so createViewModel must run before onCreateView binds it
 * to the layout. Two LiveData sources draw into the same folderIcon: iconPosition, which the icon
 * dialog writes, and infoItem, which falls back to the default Custom image when null. Clicking
 * the icon opens the dialog, and its choice flows back through iconPosition into the image.
 */
package de.velmerix.passworddepot.fragment.infoTemplates.tabs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import de.velmerix.passworddepot.EntryType
import de.velmerix.passworddepot.R
import de.velmerix.passworddepot.TemplateBinding
import de.velmerix.passworddepot.dialog.ChooseIconDialog
import de.velmerix.passworddepot.fragment.entries.edit.EntryTabBaseFragment
import de.velmerix.passworddepot.model.info2items.Info2Item
import de.velmerix.passworddepot.utils.EntryHelper
import de.velmerix.passworddepot.utils.ResourcesHelper
import de.velmerix.passworddepot.viewModel.TemplateGeneralTabViewModel

class GeneralTemplateTab : EntryTabBaseFragment() {
    private lateinit var binding: TemplateBinding
    private lateinit var viewModel: TemplateGeneralTabViewModel

    override fun createViewModel(fragment: Fragment) {
        // Scoped to the passed fragment's ViewModelStore, so repeated calls for the same fragment
        // return the existing instance.
        viewModel = ViewModelProvider(fragment)[TemplateGeneralTabViewModel::class.java]
    }

    override fun getViewModel(): TemplateGeneralTabViewModel {
        return viewModel
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_create_template, container, false)
        binding.viewModel = viewModel

        // Tied to viewLifecycleOwner so observers are removed with the view and not stacked when
        // the view is recreated.
        viewModel.iconPosition.observe(viewLifecycleOwner) { position: Int? ->
            EntryHelper.setEntryImageByPosition(binding.folderIcon, EntryType.Custom, position!!)
        }

        // Both observers set folderIcon, so whichever LiveData emits last decides the image shown.
        viewModel.infoItem.observe(viewLifecycleOwner) { item: Info2Item? ->
            if (item == null) {
                binding.folderIcon.setImageResource(ResourcesHelper.getEntryDefaultImage(EntryType.Custom))
            } else {
                EntryHelper.setEntryImage(binding.folderIcon, item)
            }
        }

        binding.folderIcon.setOnClickListener {
            // Opens at position 0 when nothing was chosen yet; the chosen position goes into
            // iconPosition, whose observer above redraws the icon.
            ChooseIconDialog.createDialog(viewModel.iconPosition.value ?: 0) { position: Int ->
                viewModel.iconPosition.value = position
            }.show(childFragmentManager, "dialog")
        }

        return binding.root
    }
}
