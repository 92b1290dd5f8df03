/*
 * Backs the edit tab for a PuTTY connection. setFields copies an Info2Item into LiveData: login,
 * password, host (kept in the URL), command line, importance, tags, comment and expiry. The
 * protocol, port, key file and key password go through ModelHelper and named custom fields.
 * setValues writes every field back in the same layout, marks the item a non-group PuTTy entry and
 * registers its category. validateFields only checks that the description is not blank.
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
import de.velmerix.passworddepot.model.enums.PuTTYProtocol
import de.velmerix.passworddepot.model.helper.CheckableDate
import de.velmerix.passworddepot.model.info2items.Info2Item
import de.velmerix.passworddepot.utils.ResourcesHelper

import java.util.Calendar

class PuTTYConnectionGeneralTabViewModel : ViewModel(), IEditTab {
    val description: MutableLiveData<String?> = MutableLiveData()
    val category: MutableLiveData<String?> = MutableLiveData()
    val iconPosition: MutableLiveData<Int?> = MutableLiveData(-1)
    val infoItem: MutableLiveData<Info2Item?> = MutableLiveData()
    val user: MutableLiveData<String?> = MutableLiveData()
    val password: MutableLiveData<String?> = MutableLiveData()
    val protocol: MutableLiveData<PuTTYProtocol?> = MutableLiveData()
    val host: MutableLiveData<String?> = MutableLiveData()
    /**
     * The port is held as text, the same form in which it moves to and from its custom field.
     */
    val port: MutableLiveData<String?> = MutableLiveData()
    val keyFile: MutableLiveData<String?> = MutableLiveData()
    val keyPassword: MutableLiveData<String?> = MutableLiveData()
    val commandLine: MutableLiveData<String?> = MutableLiveData()
    val importance: MutableLiveData<Importance?> = MutableLiveData()
    /**
     * Unchecked at the current time by default, so no expiry is saved until the date is ticked.
     */
    val expireDate: MutableLiveData<CheckableDate?> = MutableLiveData(CheckableDate(false, Calendar.getInstance()))
    val tags: MutableLiveData<String?> = MutableLiveData()
    val comment: MutableLiveData<String?> = MutableLiveData()
    override fun initFields(tabContext: EditTabContext) {}
    override fun setFields(item: Info2Item, file: PassFile) {
        description.setValue(item.id ?: "")
        category.setValue(item.category ?: "")
        infoItem.setValue(item)
        if (!item.isImageCustom && item.imageIndex >= 0) iconPosition.setValue(item.imageIndex)
        user.setValue(if (item.login == null) "" else item.login)
        password.setValue(if (item.pass == null) "" else item.pass)
        // ModelHelper sets the protocol LiveData from the item, which the user can then change
        // before setValues stores it.
        ModelHelper.setPuTTYProtocol(item, protocol)
        host.setValue(if (item.getUrl() == null) "" else item.getUrl())
        ModelHelper.setValueFromCustomField(item, "IDS_PuTTyPort", port)
        ModelHelper.setValueFromCustomField(item, "IDS_PuTTyKeyFile", keyFile)
        ModelHelper.setValueFromCustomField(item, "IDS_PuTTyKeyPassword", keyPassword)
        comment.setValue(item.comment ?: "")
        commandLine.setValue(item.paramStr ?: "")
        importance.setValue(item.importance)
        tags.setValue(if (item.tags != null) item.tags else "")
        // As in the folder tab, a stored Int.MAX_VALUE loads unchecked and is saved back as 0.0
        // unless the user ticks the date.
        val date = item.geteDate()
        // 0 and Int.MAX_VALUE both mean "no expiry date"
        expireDate.setValue(if (java.lang.Double.valueOf(date) == 0.0) CheckableDate(false, Calendar.getInstance()) else if (java.lang.Double.valueOf(date) != Int.MAX_VALUE.toDouble()) CheckableDate(true, date) else CheckableDate(false, Calendar.getInstance()))
    }

    override fun validateFields(): Int {
        val desc = description.value
        // Returns the error's string resource id for a null or blank description, otherwise 0.
        if (desc == null || desc.isBlank()) {
            return R.string.create_entry_error_null_description
        }
        return 0
    }

    override fun setValues(item: Info2Item, model: PassFile) {
        item.isGroup = false
        item.setInfoClass(InfoClass.PuTTy)
        item.id = description.value
        item.category = category.value
        val imageIndex = iconPosition.value ?: -1
        // An explicit icon choice overrides the image and clears the custom flag. An item still at
        // -1 gets the PuTTYConnection default.
        if (imageIndex != -1) {
            item.imageIndex = imageIndex
            item.isImageCustom = false
        } else if (item.imageIndex == -1) {
            item.imageIndex = ResourcesHelper.getEntryDefaultImageIndex(EntryType.PuTTYConnection)
            item.isImageCustom = false
        }
        // Falls back to an unchecked date if the LiveData was cleared, so a null expiry saves as
        // 0.0.
        val date = expireDate.value ?: CheckableDate(false, Calendar.getInstance())
        item.login = user.value
        // Unlike the login, a null password is stored as an empty string.
        item.pass = if (password.value == null) "" else password.value
        // If the item has no IDS_PuTTyProtocol field, find yields null and the safe call skips the
        // write. The protocol is stored as its ordinal text, with SSH when none is chosen, so
        // reordering PuTTYProtocol changes how saved entries read.
        val field = item.fields.find("IDS_PuTTyProtocol")
        field?.value = (protocol.value ?: PuTTYProtocol.SSH)
                .ordinal.toString()
        item.setUrl(host.value)
        // These three writes use the same keys that setFields read from, so the values return to
        // the same custom fields.
        ModelHelper.setCustomFieldFromInput(item, "IDS_PuTTyPort", port)
        ModelHelper.setCustomFieldFromInput(item, "IDS_PuTTyKeyFile", keyFile)
        ModelHelper.setCustomFieldFromInput(item, "IDS_PuTTyKeyPassword", keyPassword)
        item.comment = comment.value
        item.paramStr = commandLine.value
        item.importance = if (importance.value != null) importance.value else Importance.Normal
        item.tags = tags.value
        // Truncates a checked date to whole units through toLong, so 45000.75 becomes 45000.0; an
        // unchecked date stores 0.0.
        item.setExpireDate(if (date.isChecked) date.dateAsDelphiTime.toLong().toDouble() else 0.0)
        // Runs last, after item.category has been set from the category field.
        model.addCategory(item.category)
    }
}
