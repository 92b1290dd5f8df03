/*
 * Backs the edit tab for a passkey entry. setFields copies description, category, icon, login,
 * URL, importance, tags and comment from an Info2Item, and ModelHelper fills the credential and
 * relying-party ids from named custom fields. validateFields rejects a blank description with a
 * string resource id. setValues writes the editable fields back, marks the item a non-group
 * Passkey and adds its category to the PassFile.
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
import de.velmerix.passworddepot.model.info2items.Info2Item
import de.velmerix.passworddepot.utils.ResourcesHelper

class PasskeyGeneralTabViewModel : ViewModel(), IEditTab {
    val description: MutableLiveData<String?> = MutableLiveData()
    val iconPosition: MutableLiveData<Int?> = MutableLiveData(-1)
    val infoItem: MutableLiveData<Info2Item?> = MutableLiveData()
    val category: MutableLiveData<String?> = MutableLiveData()
    val user: MutableLiveData<String?> = MutableLiveData()
    /**
     * credentialId and partyId are filled in setFields, but setValues never writes them, so the
     * item's custom fields for them stay as they were.
     */
    val credentialId: MutableLiveData<String?> = MutableLiveData()
    val partyId: MutableLiveData<String?> = MutableLiveData()
    val url: MutableLiveData<String?> = MutableLiveData()
    val importance: MutableLiveData<Importance?> = MutableLiveData()
    val tags: MutableLiveData<String?> = MutableLiveData()
    val comment: MutableLiveData<String?> = MutableLiveData()

    override fun initFields(tabContext: EditTabContext) {}

    override fun setFields(item: Info2Item, file: PassFile) {
        description.setValue(item.id ?: "")
        category.setValue(item.category ?: "")
        infoItem.setValue(item)
        if (!item.isImageCustom && item.imageIndex >= 0) iconPosition.setValue(item.imageIndex)
        // A null login shows as an empty string, which setValues then stores as "" instead of
        // null.
        user.setValue(if (item.login == null) "" else item.login)
        // The custom field is picked by the key string, so these keys must match the names under
        // which the item stores them.
        ModelHelper.setValueFromCustomField(item, "IDS_PasskeyCredentialId", credentialId)
        ModelHelper.setValueFromCustomField(item, "IDS_PasskeyRelyingPartyId", partyId)
        url.setValue(if (item.getUrl() == null) "" else item.getUrl())
        importance.setValue(item.importance)
        tags.setValue(item.tags ?: "")
        comment.setValue(if (item.comment == null) "" else item.comment)
    }

    override fun validateFields(): Int {
        val desc = description.value
        // Null, empty or whitespace-only descriptions all return the error resource; 0 means the
        // tab is valid.
        if (desc == null || desc.isBlank()) {
            return R.string.create_entry_error_null_description
        }
        return 0
    }

    override fun setValues(item: Info2Item, model: PassFile) {
        item.isGroup = false
        item.setInfoClass(InfoClass.Passkey)
        item.id = description.value
        item.category = category.value
        val imageIndex = iconPosition.value ?: -1
        // -1 keeps the item's image, custom or not. An item whose own index is still -1 gets the
        // PassKey default image.
        if (imageIndex != -1) {
            item.imageIndex = imageIndex
            item.isImageCustom = false
        } else if (item.imageIndex == -1) {
            item.imageIndex = ResourcesHelper.getEntryDefaultImageIndex(EntryType.PassKey)
            item.isImageCustom = false
        }

        item.login = user.value
        item.setUrl(url.value)
        // A null importance is saved as Normal.
        item.importance = if (importance.value != null) importance.value else Importance.Normal

        item.tags = tags.value
        item.comment = comment.value
        // Uses item.category, which two lines up was set from the category field.
        model.addCategory(item.category)
    }
}
