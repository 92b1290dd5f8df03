/*
 * Backs the edit tab for a document entry with LiveData fields. setFields copies an Info2Item into
 * them and turns null text into empty strings. setValues writes the fields back onto an item and
 * marks it a non-group Document. validateFields accepts any input, so a blank description is
 * allowed here.
 */
package de.velmerix.passworddepot.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import de.velmerix.passworddepot.EntryType
import de.velmerix.passworddepot.fragment.entries.edit.EditTabContext
import de.velmerix.passworddepot.model.PassFile
import de.velmerix.passworddepot.model.enums.InfoClass
import de.velmerix.passworddepot.model.info2items.Info2Item
import de.velmerix.passworddepot.utils.ResourcesHelper

class DocumentGeneralTabViewModel : ViewModel(), IEditTab {
    val description: MutableLiveData<String?> = MutableLiveData()
    val iconPosition: MutableLiveData<Int?> = MutableLiveData(-1)
    val infoItem: MutableLiveData<Info2Item?> = MutableLiveData()
    val category: MutableLiveData<String?> = MutableLiveData()
    val comment: MutableLiveData<String?> = MutableLiveData()
    override fun initFields(tabContext: EditTabContext) {
    }

    override fun setFields(item: Info2Item, file: PassFile) {
        description.setValue(item.id ?: "")
        category.setValue(item.category ?: "")
        infoItem.setValue(item)
        comment.setValue(item.comment ?: "")
        // Custom images and negative indexes leave iconPosition at its initial -1, and setValues
        // reads -1 as "keep the item's current image".
        if (!item.isImageCustom && item.imageIndex >= 0) iconPosition.setValue(item.imageIndex)
    }

    /**
     * Always returns 0, the value the other tabs use to mean the input passed.
     */
    override fun validateFields(): Int {
        return 0
    }

    override fun setValues(item: Info2Item, model: PassFile) {
        item.isGroup = false
        item.setInfoClass(InfoClass.Document)
        item.id = description.value
        item.category = category.value
        // Only -1 counts as "no choice". A custom image at index 5 keeps index 5 and its custom
        // flag. An item still at -1 gets the Document default image, marked non-custom.
        val imageIndex = iconPosition.value ?: -1
        if (imageIndex != -1) {
            item.imageIndex = imageIndex
            item.isImageCustom = false
        } else if (item.imageIndex == -1) {
            item.imageIndex = ResourcesHelper.getEntryDefaultImageIndex(EntryType.Document)
            item.isImageCustom = false
        }
        item.comment = comment.value
    }
}
