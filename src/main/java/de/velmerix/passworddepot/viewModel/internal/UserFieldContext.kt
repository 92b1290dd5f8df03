package de.velmerix.passworddepot.viewModel.internal

import de.velmerix.passworddepot.model.PassFile
import de.velmerix.passworddepot.model.info2items.Info2Item
import de.velmerix.passworddepot.model.psw.PswField

/**
 * Maps the user field to the item's login value.
 */
class UserFieldContext(field: PswField): BaseFieldContext(field) {

    override fun setDefaultValue() {
        data.value = field.value
    }

    override fun setValueFromItem(item: Info2Item) {
        data.value = item.login
    }

    override fun setDataToItem(item: Info2Item, file: PassFile) {
        // Throws if data.value is not a String; null is stored as an empty login.
        item.login = (data.value as String?) ?: ""
    }
}
