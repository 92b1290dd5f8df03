/*
 * Shows an info template's fields in a drag-reorderable RecyclerView and lets the user add, edit
 * and remove them. The view model's fields list is handed to the adapter, and the dialog callbacks
 * and the remove confirmation change it in place; after each change updateScreenUI refreshes the
 * adapter, the empty placeholder and the bottom controls. A SelectionInfo shared with the adapter
 * holds the mode and the picked fields: a long press enters select mode, and later taps toggle
 * fields in or out. createViewModel has to run before onCreateView, because the lateinit view
 * model is read there.
 */
package de.velmerix.passworddepot.fragment.infoTemplates.tabs

import android.graphics.drawable.NinePatchDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.h6ah4i.android.widget.advrecyclerview.animator.DraggableItemAnimator
import com.h6ah4i.android.widget.advrecyclerview.draggable.RecyclerViewDragDropManager
import de.velmerix.passworddepot.R
import de.velmerix.passworddepot.TemplateFieldsTabBinding
import de.velmerix.passworddepot.adapter.infoTemplates.InfoTemplateFieldsAdapter
import de.velmerix.passworddepot.dialog.ChooseInfoTemplateFieldDialog
import de.velmerix.passworddepot.dialog.EditInfoTemplateFieldDialog
import de.velmerix.passworddepot.fragment.entries.edit.EntryTabBaseFragment
import de.velmerix.passworddepot.model.psw.PswField
import de.velmerix.passworddepot.utils.UIElementsHelper
import de.velmerix.passworddepot.viewModel.TemplateFieldsTabViewModel

class FieldsTemplateTab : EntryTabBaseFragment() {

    private lateinit var viewModelField: TemplateFieldsTabViewModel
    private lateinit var binding: TemplateFieldsTabBinding

    /**
     * The same instance is handed to the adapter in onCreateView, so it should be changed in place
     * (clear, items.add) rather than reassigned.
     */
    var selectionInfo = SelectionInfo()

    override fun createViewModel(fragment: Fragment) {
        viewModelField = ViewModelProvider(fragment).get(TemplateFieldsTabViewModel::class.java)
    }

    override fun getViewModel(): TemplateFieldsTabViewModel {
        return viewModelField
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        //--------------- binding ---------------
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_info_template_fields_tab, container, false
        )
        binding.viewModel = viewModelField

        // When fields.value exists the adapter gets that list object itself, so in-place edits
        // show up after notifyDataSetChanged; when it is null the adapter gets a new empty list
        // that is not tied to the view model.
        val adapter = InfoTemplateFieldsAdapter(
            requireContext(),
            viewModelField.fields.value ?: ArrayList(),
            selectionInfo,
            itemActionsListener
        )

        val manager = RecyclerViewDragDropManager()
        // The RecyclerView gets the drag manager's wrapped adapter, not the plain one; the cast to
        // NinePatchDrawable throws if the shadow resource is not a nine-patch.
        val wrappedAdapter: RecyclerView.Adapter<*> =
            manager.run {
                setDraggingItemShadowDrawable(ContextCompat.getDrawable(requireContext(), (R.drawable.material_shadow_z3)) as NinePatchDrawable)
                createWrappedAdapter(adapter)
            }

        binding.fieldsContainer.isNestedScrollingEnabled = true
        binding.fieldsContainer.layoutManager = LinearLayoutManager(requireContext())
        binding.fieldsContainer.adapter = wrappedAdapter
        binding.fieldsContainer.itemAnimator = DraggableItemAnimator()
        binding.fieldsContainer.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Scrolling down hides the FAB and scrolling up shows it again; dy of 0 changes
                // nothing.
                if (dy > 0) {
                    if (binding.fab.visibility == View.VISIBLE) {
                        binding.fab.hide()
                        return
                    }
                }
                if (dy < 0) {
                    if (binding.fab.visibility != View.VISIBLE) {
                        binding.fab.show()
                    }
                }
            }
        })

        manager.attachRecyclerView(binding.fieldsContainer)

        //--------------- listeners ---------------
        binding.fab.setOnClickListener {
            // The chooser gets the current fields; its callback builds a new PswField of the
            // chosen kind and opens it in the edit dialog as a new entry.
            ChooseInfoTemplateFieldDialog.createDialog(viewModelField.fields.value ?: ArrayList()) {
                val field = PswField()
                field.initKind(it)
                openEditFieldDialog(field)
            }.show(childFragmentManager, "dialog")
        }

        binding.copyPasteDone.setOnClickListener {
            selectionInfo.clear()
            updateScreenUI()
        }

        binding.copyPasteRemove.setOnClickListener(removeItemsClickListener)

        binding.copyPasteEdit.setOnClickListener {
            // Acts only with exactly one field selected, which matches the enabled state
            // updateScreenUI gives this icon.
            if (selectionInfo.items.size == 1)
                openEditFieldDialog(selectionInfo.items[0])
        }

        //--------------- init UI ---------------
        updateScreenUI()

        return binding.root
    }

    /**
     * The placeholder shows only when the list exists and is empty, so a null list hides it. The
     * bottom bar follows the mode; remove is enabled with at least one selected field and edit
     * with exactly one.
     */
    fun updateScreenUI() {
        binding.fieldsContainer.adapter?.notifyDataSetChanged()
        binding.emptyFolderContainer.visibility =
            if (viewModelField.fields.value?.isEmpty() == true) View.VISIBLE else View.GONE

        when (selectionInfo.mode) {
            SelectionInfo.Mode.Default -> {
                binding.bottomControlsContainer.visibility = View.GONE
            }
            SelectionInfo.Mode.Select -> {
                binding.bottomControlsContainer.visibility = View.VISIBLE
            }
        }
        UIElementsHelper.setEnabledForIcon(binding.copyPasteRemove, selectionInfo.items.isNotEmpty())
        UIElementsHelper.setEnabledForIcon(binding.copyPasteEdit, selectionInfo.items.size == 1)
    }

    private val itemActionsListener = object : InfoTemplateFieldsAdapter.OnItemActionsListener {
        override fun onItemClicked(item: PswField) {
            when (selectionInfo.mode) {
                SelectionInfo.Mode.Default -> openEditFieldDialog(item)
                SelectionInfo.Mode.Select -> changeSelection(item)
            }
        }

        // In default mode a long press starts a fresh selection that holds only this item.
        override fun onItemLongClicked(item: PswField) {
            when (selectionInfo.mode) {
                SelectionInfo.Mode.Default -> {
                    selectionInfo.clear()
                    selectionInfo.items.add(item)
                    selectionInfo.mode = SelectionInfo.Mode.Select
                    updateScreenUI()
                }
                SelectionInfo.Mode.Select -> changeSelection(item)
            }
        }

        // Toggling does not leave select mode: deselecting the last item keeps the bottom bar
        // visible with remove and edit both disabled, until Done clears it.
        private fun changeSelection(item: PswField) {
            if (selectionInfo.items.contains(item)) {
                selectionInfo.items.remove(item)
            } else {
                selectionInfo.items.add(item)
            }
            updateScreenUI()
        }
    }

    fun openEditFieldDialog(editItem: PswField) {
        // Throws if the view model holds no list; the callback below re-reads the list and exits
        // quietly instead.
        val fields = viewModelField.fields.value!!

        EditInfoTemplateFieldDialog.createDialog(
            mainManager,
            editItem,
            fields,
            okCallback = {
                val fields = viewModelField.fields.value ?: return@createDialog

                // replace the field with the edited item's name, or append it as new
                val index = fields.indexOfFirst { editItem.name.equals(it.name, true) }
                if (index == -1) {
                    // A new field from the FAB chooser usually ends up here, because no existing
                    // name matches it. Names are compared ignoring case, so "URL" matches "url".
                    fields.add(it)
                } else {
                    // set keeps the field at its place in the list.
                    fields.set(index, it)
                }

                selectionInfo.clear()
                updateScreenUI()
            }
        ).show(childFragmentManager, "dialog")
    }

    /**
     * Returns early on an empty selection, although the icon is already disabled then.
     */
    private val removeItemsClickListener = View.OnClickListener {
        if (selectionInfo.items.isEmpty()) {
            return@OnClickListener
        }
        val messageID =
            if (selectionInfo.items.size == 1) R.string.dialog_remove_message_single
            else R.string.dialog_remove_message

        mainManager.popupManager.showConfirmDialog(
            R.string.dialog_remove_title, messageID,
            {
                // Each remove call drops the first list element equal to the selected item.
                for (item in selectionInfo.items)
                    viewModelField.fields.value?.remove(item)

                selectionInfo.clear()
                updateScreenUI()
            })
    }

    /**
     * clear resets both the mode and the items, so every path that calls it goes back to default
     * mode.
     */
    class SelectionInfo {
        var mode: Mode = Mode.Default
        var items = mutableListOf<PswField>()

        fun clear() {
            mode = Mode.Default
            items.clear()
        }

        enum class Mode {
            Default,
            Select
        }
    }

}
