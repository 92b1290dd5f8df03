/*
 * Backs the general tab for editing an RDP entry: setFields copies an Info2Item's values into
 * LiveData fields for the form, validateFields rejects a blank description, and setValues writes
 * the form back onto an item, marks it as an RDP entry and registers its category with the
 * PassFile. Nulls become empty strings on the way in. The expiry date travels as a CheckableDate
 * whose checked flag decides whether a date is stored. initFields does nothing, so a new entry
 * starts from the field defaults.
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

class RDPGeneralTabViewModel : ViewModel(), IEditTab {
    val description = MutableLiveData<String>()
    val category = MutableLiveData<String>()
    /**
     * -1 means no built-in icon is chosen; setFields replaces it only for a non-custom item with a
     * non-negative image index, and setValues leaves the item's image alone while it stays -1
     * unless the item has no index yet.
     */
    val iconPosition = MutableLiveData(-1)
    //original object from storage
    val infoItem = MutableLiveData<Info2Item>()
    val user = MutableLiveData<String>()
    val password = MutableLiveData<String>()
    val computer = MutableLiveData<String>()
    val commandLine = MutableLiveData<String>()
    val importance = MutableLiveData<Importance>()
    /**
     * Starts unchecked with the current time, so the form shows no expiry until the user enables
     * it.
     */
    val expireDate = MutableLiveData<CheckableDate>(
        CheckableDate(false, Calendar.getInstance())
    )
    val tags = MutableLiveData<String>()
    val comment = MutableLiveData<String>()
    //a reference item - init in the same place with fields
    val linkedEntryId = MutableLiveData<String?>(null)

    override fun setFields(item: Info2Item, file: PassFile) {
        // The item's id is shown as the description, and setValues writes it back into id.
        description.value = item.id ?: ""
        category.value = item.category ?: ""

        infoItem.value = item

        // A custom image is not a position in the built-in icon list, so iconPosition keeps its
        // previous value, which is -1 on a fresh view model.
        if (!item.isImageCustom && item.imageIndex >= 0) {
            iconPosition.value = item.imageIndex
        }

        user.value = item.login ?: ""
        password.value = item.pass ?: ""
        // For RDP the url slot carries the computer name and paramStr carries the command line.
        computer.value = item.url ?: ""
        comment.value = item.comment ?: ""
        commandLine.value = item.paramStr ?: ""
        importance.value = item.importance
        tags.value = item.tags ?: ""
        val expTimeValue = item.geteDate()
        // 0.0 and Int.MAX_VALUE both mean no expiry: a stored 0.0 gives an unchecked date set to
        // now, while any other number becomes a checked date built from that value.
        expireDate.value =
                if (expTimeValue == 0.0 || expTimeValue == Int.MAX_VALUE.toDouble())
                    CheckableDate(false, Calendar.getInstance())
                else
                    CheckableDate(true, expTimeValue)
        //init linked entry info
        val linkedEntry = item.tryGetReferenceEntry()
        // Only the referenced entry's id is kept; it stays null when tryGetReferenceEntry finds no
        // entry.
        linkedEntryId.value = linkedEntry?.id
    }

    override fun validateFields(): Int {
        // Returns a string resource id that describes the error, or 0 when the fields are valid.
        if (description.value.isNullOrBlank()) {
            return R.string.create_entry_error_null_description
        }
        return 0
    }

    override fun setValues(item: Info2Item, model: PassFile) {
        item.isGroup = false
        item.setInfoClass(InfoClass.RDP)
        //values for default item
        item.id = description.value
        item.category = category.value
        //assign icon
        val iconPos = iconPosition.value ?: -1
        // Example: a picked icon 5 is stored as index 5 and non-custom; with nothing picked and an
        // item index of -1, the RDP default index is assigned instead.
        if (iconPos != -1) {
            item.imageIndex = iconPos
            item.isImageCustom = false
        } else if (item.imageIndex == -1) {
            //need to assign default image index because uninitialized
            item.imageIndex = ResourcesHelper.getEntryDefaultImageIndex(EntryType.RDP)
            item.isImageCustom = false
        }

        // expireDate starts non-null, but if a null value is posted later, an unchecked date is
        // used.
        val chDate = expireDate.value
            ?:
            //assign item without a check
            CheckableDate(false, Calendar.getInstance())

        //RDP
        item.login = user.value
        // Only the password is forced to an empty string; login, url, comment and command line may
        // be written as null.
        item.pass = password.value ?: ""
        item.url = computer.value
        item.comment = comment.value
        item.paramStr = commandLine.value

        item.importance = importance.value ?: Importance.Normal
        item.tags = tags.value
        val expiryDate =
            if (chDate.isChecked) {
                // Going through Long drops the fractional part, so only the whole-number part is
                // saved; an unchecked date is saved as 0.0, which setFields reads back as no
                // expiry.
                chDate.getDateAsDelphiTime().toLong().toDouble()
            } else {
                0.0
            }
        item.setExpireDate(expiryDate)
        //update category
        model.addCategory(item.category)

    }

    /**
     * No tab context is needed; the state comes from setFields or from the field defaults.
     */
    override fun initFields(tabContext: EditTabContext) {
        //nope
    }

}
