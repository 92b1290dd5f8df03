/*
 * Maps a comments field onto item.comment. The default comes from the template field's value, and
 * save writes data back unchanged, null included.
 */
package de.velmerix.passworddepot.viewModel.internal

import de.velmerix.passworddepot.model.PassFile
import de.velmerix.passworddepot.model.info2items.Info2Item
import de.velmerix.passworddepot.model.psw.PswField

class CommentsFieldContext(field: PswField) : BaseFieldContext(field) {
    override fun setDefaultValue() {
        data.value = field.value
    }

    override fun setValueFromItem(item: Info2Item) {
        data.value = item.comment
    }

    override fun setDataToItem(item: Info2Item, file: PassFile) {
        item.comment = data.value
    }
}
