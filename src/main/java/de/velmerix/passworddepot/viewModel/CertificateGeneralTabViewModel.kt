/*
 * Backs the general tab for certificate entries. It holds the description, category, icon, two key
 * attachments, password, importance, expiry date, tags and comment as LiveData. setFields copies
 * an Info2Item into these fields, validateFields checks that a description was entered, and
 * setValues writes everything back and forces the item to be a non-group Certificate. Attachment
 * slot 0 carries the public key and slot 1 the private key in both directions. The icon and expiry
 * date fall back to defaults when nothing was chosen.
 */
package de.velmerix.passworddepot.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import de.velmerix.passworddepot.EntryType
import de.velmerix.passworddepot.R
import de.velmerix.passworddepot.fragment.entries.edit.EditTabContext
import de.velmerix.passworddepot.model.PassFile
import de.velmerix.passworddepot.model.attachment.Attachment
import de.velmerix.passworddepot.model.enums.Importance
import de.velmerix.passworddepot.model.enums.InfoClass
import de.velmerix.passworddepot.model.helper.CheckableDate
import de.velmerix.passworddepot.model.info2items.Info2Item
import de.velmerix.passworddepot.utils.ResourcesHelper

import java.util.Calendar

class CertificateGeneralTabViewModel : ViewModel(),
    IEditTab
{
	val description = MutableLiveData<String>()
	val category = MutableLiveData<String>()
	// A value of -1 means no built-in icon is selected; setValues then keeps the item's current
	// image.
	val iconPosition = MutableLiveData(-1)
	val infoItem = MutableLiveData<Info2Item>()
	val publicKey = MutableLiveData(Attachment())
	val privateKey = MutableLiveData(Attachment())
	val password = MutableLiveData<String>()
	val importance = MutableLiveData<Importance>()
	// Unchecked by default, so a new certificate has no expiry date until the user enables one.
	val expireDate = MutableLiveData(
        CheckableDate(false, Calendar.getInstance())
    )
	val tags = MutableLiveData<String>()
	val comment = MutableLiveData<String>()

    // Left empty, so a template item in the context does not prefill this tab.
    override fun initFields(tabContext: EditTabContext) {
    }

    override fun setFields(item: Info2Item, file: PassFile) {
        description.value = item.id ?: ""
        category.value = item.category ?: ""
        infoItem.value = item
        // Custom images and negative indexes leave iconPosition at -1, so setValues does not
        // overwrite a custom image.
        if (!item.isImageCustom && item.imageIndex >= 0) {
            iconPosition.value = item.imageIndex
        }
        // Missing attachments become empty Attachment objects, so observers never see null keys.
        publicKey.value = item.attachments.tryGetItem(0) ?: Attachment()
        privateKey.value = item.attachments.tryGetItem(1) ?: Attachment()
        password.value = item.pass ?: ""
        importance.value = item.importance
        comment.value = item.comment ?: ""
        tags.value = item.tags ?: ""
        // 0 and Int.MAX_VALUE both mean "no expiry date"
        expireDate.value =
            if (item.geteDate() == 0.0 || item.geteDate() == Int.MAX_VALUE.toDouble()) CheckableDate(
                false,
                Calendar.getInstance()
            ) else CheckableDate(true, item.geteDate())
    }

    // Returns a string resource id when the description is null or blank, and 0 otherwise.
    override fun validateFields(): Int {
        return if (description.value.isNullOrBlank()) {
            R.string.create_entry_error_null_description
        } else 0
    }

    override fun setValues(item: Info2Item, model: PassFile) {
        item.isGroup = false
        item.infoClass = InfoClass.Certificate
        item.id = description.value
        item.category = category.value
        // Icon rule: if iconPosition is 5, imageIndex becomes 5 and is marked built-in. If
        // iconPosition is -1 and the item's index is -1, the default Certificate icon is used. If
        // iconPosition is -1 and the item's index is 3, the item is left as it is.
        var iconIndex = iconPosition.value
        if (iconIndex == null) { iconIndex = -1 }
        if (iconIndex != -1) {
            item.imageIndex = iconIndex
            item.isImageCustom = false
        } else if (item.imageIndex == -1) {
            item.imageIndex = ResourcesHelper.getEntryDefaultImageIndex(EntryType.Certificate)
            item.isImageCustom = false
        }
        var date = expireDate.value
        // A missing date value counts as unchecked, so the item is saved with 0.0, meaning no
        // expiry.
        if (date == null) { date = CheckableDate(false, Calendar.getInstance()) }
        // The attachment list is set up for the Certificate class before slots 0 and 1 are filled.
        item.attachments.init(InfoClass.Certificate)
        item.attachments.setItems(0, publicKey.value ?: Attachment())
        item.attachments.setItems(1, privateKey.value ?: Attachment())
        item.pass = password.value ?: ""
        item.comment = comment.value
        // A null importance is saved as Normal.
        item.importance = importance.value ?: Importance.Normal
        item.tags = tags.value
        // the expiry date is stored as whole days
        item.setExpireDate(if (date.isChecked) date.dateAsDelphiTime.toLong().toDouble() else 0.0)
        // The entered category is also registered with the file model.
        model.addCategory(category.value)
    }

}
