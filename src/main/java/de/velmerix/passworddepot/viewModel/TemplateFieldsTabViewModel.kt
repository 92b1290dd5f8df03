/*
 * Edits the free list of PswField entries of a template-based entry. initFields fills the list
 * with empty user, password and URL fields for a new entry, and setFields loads the item's own
 * fields. setValues clears the item's fields, adds each listed field back and copies the fields of
 * known kinds into the matching item properties. The held list is changed in place, so these calls
 * do not notify LiveData observers.
 */
package de.velmerix.passworddepot.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import de.velmerix.passworddepot.fragment.entries.edit.EditTabContext
import de.velmerix.passworddepot.model.PassFile
import de.velmerix.passworddepot.model.enums.FieldKind
import de.velmerix.passworddepot.model.enums.Importance
import de.velmerix.passworddepot.model.info2items.Info2Item
import de.velmerix.passworddepot.model.psw.PswField

class TemplateFieldsTabViewModel : ViewModel(), IEditTab {

    /**
     * The list starts empty and non-null, and every method changes this same list object.
     */
    val fields = MutableLiveData<MutableList<PswField>?>(mutableListOf())

    override fun initFields(tabContext: EditTabContext) {
        fields.value?.clear()
        fields.value?.addAll(createDefaultFields())
    }

    override fun setFields(item: Info2Item, file: PassFile) {
        fields.value?.clear()
        val itemFields = item.fields.itemList
        fields.value?.addAll(itemFields)
    }

    override fun validateFields(): Int {
        return 0
    }

    override fun setValues(item: Info2Item, model: PassFile) {
        item.fields.clear()
        fields.value?.forEach { field ->
            // A field added in the dialog was written before it had an owner: it is written again
            // under the item's second key, if the item has one.
            val value = field.value
            // The field must be added before its value is assigned again.
            item.fields.add(field)
            field.value = value
            //load data into appropriate parameters
            when(field.kind) {
                FieldKind.User -> {
                    item.login = field.value
                }

                FieldKind.Pass -> {
                    item.pass = field.value
                }

                FieldKind.URL -> {
                    item.url = field.value
                }

                FieldKind.Comments -> {
                    item.comment = field.value
                }

                FieldKind.Importance -> {
                    // Example: "abc" and "-1" both give Normal, and an index inside the range
                    // picks the Importance constant at that position.
                    item.importance = getImportanceValue(field.value)
                }

                FieldKind.ExpiryDate -> {
                    // Example: the text "45000.5" is stored as 45000.5, and text that does not
                    // parse is stored as 0.0.
                    item.setExpireDate(getExpireDateValue(field.value))
                }

                FieldKind.Category -> {
                    item.category = field.value
                }

                FieldKind.Tags -> {
                    item.tags = field.value
                }

                else -> {
                    //do nothing
                }
            }
        }
    }

    /**
     * These three kinds are the fields that a new template entry starts with, in this order.
     */
    private fun createDefaultFields() : MutableList<PswField> {
        val user = PswField()
        user.initKind(FieldKind.User)
        val password = PswField()
        password.initKind(FieldKind.Pass)
        val url = PswField()
        url.initKind(FieldKind.URL)
        val res = mutableListOf<PswField>(user, password, url)
        return res
    }

    private fun getImportanceValue(data: String?): Importance {
        data ?:
        return Importance.Normal
        // Text that does not parse falls back to the ordinal of Normal, and the range check below
        // catches numbers that do parse but are out of range.
        val importanceInt: Int = data.toIntOrNull() ?: Importance.Normal.ordinal
        return if (importanceInt >= 0 && importanceInt < Importance.values().size) {
            Importance.values()[importanceInt]
        } else {
            Importance.Normal
        }
    }

    private fun getExpireDateValue(data: String?) : Double {
        data ?: return 0.0
        // Unparsable text gives 0.0, the same value that is stored for no expiry.
        val expireDate = data.toDoubleOrNull() ?: 0.0
        return expireDate
    }
}
