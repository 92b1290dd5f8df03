/*
 * Keeps a template's general-tab state in LiveData: the description, the chosen built-in icon
 * index and the edited Info2Item. setFields loads these from an item. validateFields returns a
 * string resource id when the description is missing or blank, and 0 otherwise. setValues writes
 * the description back and marks the item a non-group custom template.
 */
package de.velmerix.passworddepot.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import de.velmerix.passworddepot.EntryType
import de.velmerix.passworddepot.R
import de.velmerix.passworddepot.fragment.entries.edit.EditTabContext
import de.velmerix.passworddepot.model.PassFile
import de.velmerix.passworddepot.model.enums.InfoClass
import de.velmerix.passworddepot.model.info2items.Info2Item
import de.velmerix.passworddepot.utils.ResourcesHelper

class TemplateGeneralTabViewModel : ViewModel(), IEditTab {
    val description = MutableLiveData<String?>()
    /**
     * -1 means no built-in icon is picked. setFields leaves it at -1 for custom or negative
     * images.
     */
    val iconPosition = MutableLiveData(-1)
    val infoItem = MutableLiveData<Info2Item>()

    override fun setFields(item: Info2Item, file: PassFile) {
        description.value = item.id ?: ""
        infoItem.value = item
        if (!item.isImageCustom) {
            if (item.imageIndex >= 0) {
                iconPosition.value = item.imageIndex
            }
        }
    }

    override fun validateFields(): Int {
        // True for null as well as blank text.
        if (description.value?.isBlank() != false) {
            return R.string.create_entry_error_null_description
        }
        return 0
    }

    override fun setValues(item: Info2Item, model: PassFile) {
        item.isGroup = false
        item.infoClass = InfoClass.Custom
        item.isTemplate = true
        item.id = description.value
        val imageIndex = iconPosition.value ?: -1

        when {
            imageIndex != -1 -> {
                item.imageIndex = imageIndex
                item.isImageCustom = false
            }
            // With no icon picked, an item still at -1 gets the custom-entry default icon. Any
            // other existing index, a custom image included, is left as it is.
            item.imageIndex == -1 -> {
                item.imageIndex = ResourcesHelper.getEntryDefaultImageIndex(EntryType.Custom)
                item.isImageCustom = false
            }
        }
    }

    override fun initFields(tabContext: EditTabContext) {

    }
}
