/*
 * Backs the general tab for editing a TeamViewer entry: setFields fills the LiveData form fields
 * from an Info2Item, validateFields rejects a blank description, and setValues writes the form
 * back, marks the item as TeamViewer and registers its category with the PassFile. The partner id
 * is kept in the item's url slot. The connection mode is read through ModelHelper and written back
 * as a named field. initFields does nothing, so a new entry starts from the defaults.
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
import de.velmerix.passworddepot.model.enums.TeamViewerMode
import de.velmerix.passworddepot.model.helper.CheckableDate
import de.velmerix.passworddepot.model.info2items.Info2Item
import de.velmerix.passworddepot.utils.ResourcesHelper

import java.util.Calendar

class TeamViewerGeneraTabViewModel : ViewModel(), IEditTab {
    val description = MutableLiveData<String>()
    val category = MutableLiveData<String>()
    /**
     * -1 means no built-in icon is chosen; in that case setValues keeps the item's image unless
     * the item has no index yet.
     */
    val iconPosition = MutableLiveData(-1)
    //original object from storage
    val infoItem = MutableLiveData<Info2Item>()
    val partnerId = MutableLiveData<String>()
    val password = MutableLiveData<String>()
    val mode = MutableLiveData<TeamViewerMode>()
    val importance = MutableLiveData<Importance>()
    val expireDate = MutableLiveData<CheckableDate>(
        CheckableDate(false, Calendar.getInstance())
    )
    val tags = MutableLiveData<String>()
    val comment = MutableLiveData<String>()

    override fun setFields(item: Info2Item, file: PassFile) {
        description.value = item.id ?: ""
        category.value = item.category ?: ""

        infoItem.value = item

        // A custom image is not an index into the built-in icons, so iconPosition stays as it was.
        if (!item.isImageCustom && item.imageIndex >= 0) {
            iconPosition.value = item.imageIndex
        }

        // The url slot of the item carries the TeamViewer partner id in both directions.
        partnerId.value = item.url ?: ""
        password.value = item.pass ?: ""
        comment.value = item.comment ?: ""
        importance.value = item.importance
        tags.value = item.tags ?: ""
        val expTimeValue = item.geteDate()
        // 0.0 and Int.MAX_VALUE both mean no expiry and give an unchecked date of now; any other
        // value becomes a checked date from that number.
        expireDate.value =
            if (expTimeValue == 0.0 || expTimeValue == Int.MAX_VALUE.toDouble())
                CheckableDate(false, Calendar.getInstance())
            else
                CheckableDate(true, expTimeValue)
        //process mode
        ModelHelper.setValueForTeamViewerMode(item, mode)
    }

    override fun validateFields(): Int {
        // Returns a string resource id for the error, or 0 when the description is present.
        if (description.value.isNullOrBlank()) {
            return R.string.create_entry_error_null_description
        }
        return 0
    }

    override fun setValues(item: Info2Item, model: PassFile) {
        item.isGroup = false
        item.setInfoClass(InfoClass.TeamViewer)
        //values for default item
        item.id = description.value
        item.category = category.value
        //assign icon
        val iconPos = iconPosition.value ?: -1
        // Example: a picked icon 3 is stored as index 3 and non-custom; with nothing picked and an
        // item index of -1, the TeamViewer default index is used.
        if (iconPos != -1) {
            item.imageIndex = iconPos
            item.isImageCustom = false
        } else if (item.imageIndex == -1) {
            //need to assign default image index because uninitialized
            item.imageIndex = ResourcesHelper.getEntryDefaultImageIndex(EntryType.TeamViewer)
            item.isImageCustom = false
        }

        // Falls back to an unchecked date if a null value was posted.
        val chDate = expireDate.value
            ?:
            //assign item without a check
            CheckableDate(false, Calendar.getInstance())

        //TeamViewer
        item.url = partnerId.value
        // Only the password is forced to an empty string; partner id, comment and tags may be
        // written as null.
        item.pass = password.value ?: ""

        item.comment = comment.value

        item.importance = importance.value ?: Importance.Normal
        item.tags = tags.value
        val expiryDate =
            if (chDate.isChecked) {
                // The conversion through Long keeps only the whole-number part of the value; an
                // unchecked date is stored as 0.0, which setFields reads back as no expiry.
                chDate.getDateAsDelphiTime().toLong().toDouble()
            } else {
                0.0
            }
        // After the date, the mode is saved as its ordinal in text form into the
        // IDS_TeamViewerMode field, with RemoteControl as the default; if the item has no such
        // field, nothing is written.
        item.setExpireDate(expiryDate)
        //assign TeamViewer mode
        item.fields.find("IDS_TeamViewerMode")?.value =
            (mode.value ?: TeamViewerMode.RemoteControl).ordinal.toString()
        //update category
        model.addCategory(item.category)
    }

    override fun initFields(tabContext: EditTabContext) {
    }

}
