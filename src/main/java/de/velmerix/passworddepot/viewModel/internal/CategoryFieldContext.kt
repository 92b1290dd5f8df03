/*
 * Maps a category field onto item.category, defaulting to the template field's value. On save it
 * also passes the value, possibly null, to PassFile.addCategory.
 */
package de.velmerix.passworddepot.viewModel.internal

import de.velmerix.passworddepot.model.PassFile
import de.velmerix.passworddepot.model.info2items.Info2Item
import de.velmerix.passworddepot.model.psw.PswField

class CategoryFieldContext(field: PswField) : BaseFieldContext(field) {
    override fun setDefaultValue() {
        data.value = field.value
    }

    override fun setValueFromItem(item: Info2Item) {
        data.value = item.category
    }

    override fun setDataToItem(item: Info2Item, file: PassFile) {
        item.category = data.value
        file.addCategory(data.value)
    }
}
