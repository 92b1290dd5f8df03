/*
 * Keeps an editable copy of an entry's TAN list: setFields copies each of the item's tans into a
 * fresh TanItems through assignTo, and setValues clears the item's tans and copies the edited ones
 * back the same way. Validation always passes.
 */
package de.velmerix.passworddepot.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import de.velmerix.passworddepot.fragment.entries.edit.EditTabContext
import de.velmerix.passworddepot.model.PassFile
import de.velmerix.passworddepot.model.info2items.Info2Item
import de.velmerix.passworddepot.model.tan.TanItems

class TansViewModel : ViewModel(), IEditTab {

    val items = MutableLiveData(TanItems())

    override fun setFields(item: Info2Item, file: PassFile) {
        val newVal = TanItems()
        item.tans.items.forEach {
            // The non-null assertion throws if add returns null.
            it.assignTo(newVal.add()!!)
        }
        items.value = newVal;
    }

    override fun initFields(tabContext: EditTabContext) {
        //nope
    }

    override fun validateFields(): Int {
        return 0
    }

    override fun setValues(item: Info2Item, model: PassFile) {
        item.tans.clear()
        items.value?.items?.forEach {
            it.assignTo(item.tans.add()!!)
        }
    }

}
