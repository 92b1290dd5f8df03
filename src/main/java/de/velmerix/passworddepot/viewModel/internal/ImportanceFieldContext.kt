/*
 * Edits an item's importance through an Importance LiveData rather than the string data. The
 * default is parsed from the template's numeric string, and a null value saves as Normal.
 */
package de.velmerix.passworddepot.viewModel.internal

import androidx.lifecycle.MutableLiveData

import de.velmerix.passworddepot.model.PassFile
import de.velmerix.passworddepot.model.enums.Importance
import de.velmerix.passworddepot.model.info2items.Info2Item
import de.velmerix.passworddepot.model.psw.PswField

class ImportanceFieldContext(field: PswField) : BaseFieldContext(field) {
    val importance = MutableLiveData<Importance>()

    override fun setDefaultValue() {
        importance.value = parseImportance(field.value)
    }

    override fun setValueFromItem(item: Info2Item) {
        importance.value = item.importance
    }

    override fun setDataToItem(item: Info2Item, file: PassFile) {
        item.importance = importance.value ?: Importance.Normal
    }

    private fun parseImportance(data: String?): Importance {
        return data?.toIntOrNull()?.let {
            // The string is read as an ordinal. With three constants, "2" selects the third one,
            // while "3", "-1" or non-numeric text fall back to Normal.
            if (it in 0 until Importance.values().size) {
                Importance.values()[it]
            } else {
                Importance.Normal
            }
        } ?: Importance.Normal
    }
}
