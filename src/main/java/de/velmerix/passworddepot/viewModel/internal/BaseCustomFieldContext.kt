/*
 * Binds a custom PswField, found by name among the item's fields, to the inherited data LiveData.
 * Loading yields null when no field of that name exists. Saving updates the matching field or adds
 * one.
 */
package de.velmerix.passworddepot.viewModel.internal

import de.velmerix.passworddepot.model.PassFile
import de.velmerix.passworddepot.model.info2items.Info2Item
import de.velmerix.passworddepot.model.psw.PswField

abstract class BaseCustomFieldContext(field: PswField) : BaseFieldContext(field) {
    override fun setDefaultValue() {
        data.value = field.value
    }

    override fun setValueFromItem(item: Info2Item) {
        val pswField = item.fields.find(field.name)
        data.value = pswField?.value
    }

    override fun setDataToItem(item: Info2Item, file: PassFile) {
        item.fields.find(field.name)?.let {
            it.value = data.value
        } ?: run {
            createPswField(item).value = data.value
        }
    }

    /**
     * The new field copies name, type and inputId from the template field, so a later find by name
     * locates it.
     */
    protected fun createPswField(item: Info2Item) = item.fields.add().apply {
        name = field.name
        type = field.type
        inputId = field.inputId
    }

}
