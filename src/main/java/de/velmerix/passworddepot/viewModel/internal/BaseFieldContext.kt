/*
 * Base for per-field editing state: one template PswField, a nullable string data LiveData and a
 * readonly flag that starts false. Every hook is a no-op here, and subclasses override only the
 * ones their field needs.
 */
package de.velmerix.passworddepot.viewModel.internal

import androidx.lifecycle.MutableLiveData

import de.velmerix.passworddepot.model.PassFile
import de.velmerix.passworddepot.model.info2items.Info2Item
import de.velmerix.passworddepot.model.psw.PswField

abstract class BaseFieldContext(val field: PswField) {
    val data = MutableLiveData<String?>()
    val readonly: MutableLiveData<Boolean> = MutableLiveData(false)

    open fun setDefaultValue() {}

    open fun setValueFromItem(item: Info2Item) {}

    open fun setDataToItem(item: Info2Item, file: PassFile) {}

    open fun restoredDataFromAnotherScreen(value: String?) {}
}
