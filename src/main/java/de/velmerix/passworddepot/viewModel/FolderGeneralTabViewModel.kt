/*
 * Backs the edit tab for a folder entry. setFields loads an Info2Item's description, category,
 * icon, importance, tags, expiry and comment into LiveData, turning null text into empty strings.
 * validateFields requires a non-blank description. setValues writes the fields back, marks the
 * item a group with InfoClass.Password and registers its category with the PassFile.
 */
package de.velmerix.passworddepot.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import de.velmerix.passworddepot.EntryType
import de.velmerix.passworddepot.R
import de.velmerix.passworddepot.fragment.entries.edit.EditTabContext
import de.velmerix.passworddepot.model.PassFile
import de.velmerix.passworddepot.model.enums.Importance
import de.velmerix.passworddepot.model.enums.InfoClass
import de.velmerix.passworddepot.model.helper.CheckableDate
import de.velmerix.passworddepot.model.info2items.Info2Item
import de.velmerix.passworddepot.utils.ResourcesHelper

import java.util.Calendar

class FolderGeneralTabViewModel : ViewModel(), IEditTab {
    val description: MutableLiveData<String?> = MutableLiveData()
    val category: MutableLiveData<String?> = MutableLiveData()
    val iconPosition: MutableLiveData<Int?> = MutableLiveData(-1)
    val infoItem: MutableLiveData<Info2Item?> = MutableLiveData()
    val comments: MutableLiveData<String?> = MutableLiveData()
    val importance: MutableLiveData<Importance?> = MutableLiveData()
    /**
     * Starts unchecked at the current time, so an item that never reaches setFields saves no
     * expiry unless the user ticks the date.
     */
    val expireDate: MutableLiveData<CheckableDate?> = MutableLiveData(CheckableDate(false, Calendar.getInstance()))
    val tags: MutableLiveData<String?> = MutableLiveData()
    override fun initFields(tabContext: EditTabContext) {}
    override fun setFields(item: Info2Item, file: PassFile) {
        description.setValue(item.id ?: "")
        category.setValue(item.category ?: "")
        infoItem.setValue(item)
        if (!item.isImageCustom && item.imageIndex >= 0) iconPosition.setValue(item.imageIndex)
        importance.setValue(item.importance)
        tags.setValue(item.tags ?: "")
        // A stored Int.MAX_VALUE loads as unchecked, so setValues saves it back as 0.0 unless the
        // user ticks the date.
        val date = item.geteDate()
        // 0 and Int.MAX_VALUE both mean "no expiry date"
        expireDate.setValue(if (java.lang.Double.valueOf(date) == 0.0) CheckableDate(false, Calendar.getInstance()) else if (java.lang.Double.valueOf(date) != Int.MAX_VALUE.toDouble()) CheckableDate(true, date) else CheckableDate(false, Calendar.getInstance()))
        comments.value = item.comment ?: ""
    }

    override fun validateFields(): Int {
        val desc = description.value
        if (desc == null || desc.isBlank()) {
            // The error is returned as a string resource id, with 0 meaning valid. isBlank also
            // rejects a description made only of spaces.
            return R.string.create_entry_error_null_description
        }
        return 0
    }

    override fun setValues(item: Info2Item, model: PassFile) {
        item.isGroup = true
        item.setInfoClass(InfoClass.Password)
        item.id = description.value
        item.category = category.value
        item.comment = comments.value
        val imageIndex = iconPosition.value ?: -1
        // Same icon rule as the other tabs: -1 keeps the item's image, including a custom one, and
        // an item still at -1 gets the Folder default.
        if (imageIndex != -1) {
            item.imageIndex = imageIndex
            item.isImageCustom = false
        } else if (item.imageIndex == -1) {
            item.imageIndex = ResourcesHelper.getEntryDefaultImageIndex(EntryType.Folder)
            item.isImageCustom = false
        }
        val date = expireDate.value ?: CheckableDate(false, Calendar.getInstance())
        // An importance that was never set falls back to Normal rather than being stored as null.
        item.importance = if (importance.value != null) importance.value else Importance.Normal
        item.tags = tags.value
        // A checked date is cut to a whole number through toLong, so 45000.75 is stored as
        // 45000.0. An unchecked date stores 0.0, which setFields reads back as no expiry.
        item.setExpireDate(if (date.isChecked) date.dateAsDelphiTime.toLong().toDouble() else 0.0)
        // Receives the raw LiveData value, so an empty or null category is passed on as it is.
        model.addCategory(category.value)
    }
}
