/*
 * Maps the built-in password field onto item.pass. Besides loading and saving, it accepts a value
 * restored from another screen, which is written straight into data.
 */
package de.velmerix.passworddepot.viewModel.internal

import de.velmerix.passworddepot.model.PassFile
import de.velmerix.passworddepot.model.info2items.Info2Item
import de.velmerix.passworddepot.model.psw.PswField

class PasswordFieldContext(field: PswField) : BaseFieldContext(field) {
    override fun setDefaultValue() {
        data.value = field.value
    }

    override fun setValueFromItem(item: Info2Item) {
        data.value = item.pass
    }

    override fun setDataToItem(item: Info2Item, file: PassFile) {
        item.pass = data.value
    }

    override fun restoredDataFromAnotherScreen(value: String?) {
        data.value = value
    }
}
