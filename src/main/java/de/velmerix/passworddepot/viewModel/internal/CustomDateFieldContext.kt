/*
 * Edits a custom date field through a Calendar LiveData instead of the inherited string data,
 * converting with DateTimeHelper's Delphi date routines. Stored values are numeric strings.
 * Missing, unparsable or zero values leave the current Calendar, initially now, in place.
 */
package de.velmerix.passworddepot.viewModel.internal

import androidx.lifecycle.MutableLiveData

import de.velmerix.passworddepot.model.PassFile
import de.velmerix.passworddepot.model.helper.DateTimeHelper
import de.velmerix.passworddepot.model.info2items.Info2Item
import de.velmerix.passworddepot.model.psw.PswField

import java.util.Calendar

class CustomDateFieldContext(field: PswField) : BaseCustomFieldContext(field) {
    val date = MutableLiveData<Calendar>(Calendar.getInstance())

    override fun setDefaultValue() {
        field.value?.toDoubleOrNull()?.let {
            date.value =  DateTimeHelper.parseDelphiDate(it)
        }
    }

    override fun setValueFromItem(item: Info2Item) {
        val pswField = item.fields.find(field.name) ?: return
        pswField.value?.toDoubleOrNull()?.let {
            if (it == 0.0) return

            date.value = DateTimeHelper.parseDelphiDate(it)
        }
    }

    override fun setDataToItem(item: Info2Item, file: PassFile) {
        (item.fields.find(field.name) ?: createPswField(item)).apply {
            // toInt truncates to whole days and drops the time of day, so 45000.75 is stored as
            // "45000".
            this.value = DateTimeHelper.toDelphiTime(date.value ?: Calendar.getInstance()).toInt().toString()
        }
    }
}
