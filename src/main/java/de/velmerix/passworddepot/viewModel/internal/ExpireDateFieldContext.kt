/*
 * Edits an item's expiry as a CheckableDate, which pairs a checked flag with a date. The values
 * 0.0 and Int.MAX_VALUE both mean no expiry and give an unchecked date at the current time. Any
 * other number becomes a checked date, and an unchecked date is saved as 0.0.
 */
package de.velmerix.passworddepot.viewModel.internal

import androidx.lifecycle.MutableLiveData

import de.velmerix.passworddepot.model.PassFile
import de.velmerix.passworddepot.model.helper.CheckableDate
import de.velmerix.passworddepot.model.info2items.Info2Item
import de.velmerix.passworddepot.model.psw.PswField

import java.util.Calendar

class ExpireDateFieldContext(field: PswField) : BaseFieldContext(field) {
    val expireDate = MutableLiveData<CheckableDate>(CheckableDate(false, Calendar.getInstance()))

    override fun setDefaultValue() {
        // A blank or unparsable default keeps the initial unchecked current-time date.
        if (field.value != null && !field.value.isNullOrEmpty()) {
            field.value!!.toDoubleOrNull()?.let {
                if (it != 0.0 && it != Int.MAX_VALUE.toDouble()) {
                    expireDate.value = CheckableDate(true, it)
                }
            }
        }
    }

    override fun setValueFromItem(item: Info2Item) {
        val date = item.geteDate()
        expireDate.value = when (date) {
            0.0, Int.MAX_VALUE.toDouble() -> CheckableDate(false, Calendar.getInstance())
            else -> CheckableDate(true, date)
        }
    }

    override fun setDataToItem(item: Info2Item, file: PassFile) {
        // A null LiveData value is saved as unchecked, that is 0.0.
        item.setExpireDate((expireDate.value ?: CheckableDate(false, Calendar.getInstance())).let {
            if (it.isChecked) {
                it.dateAsDelphiTime
            } else {
                0.0
            }
        })
    }
}
