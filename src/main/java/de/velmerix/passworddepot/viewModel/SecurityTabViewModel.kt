/*
 * Reports whether the current user may change the second password for the entry or collection
 * being edited; the other three IEditTab methods do nothing.
 */
package de.velmerix.passworddepot.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import de.velmerix.passworddepot.fragment.entries.edit.EditTabContext
import de.velmerix.passworddepot.model.PassFile
import de.velmerix.passworddepot.model.info2items.Info2Item
import de.velmerix.passworddepot.model.rights.RightsHelper

class SecurityTabViewModel : ViewModel(), IEditTab {

    /**
     * Starts false and is not set by any method in this class.
     */
    val useSecond = MutableLiveData(false)
    val hasUseRights = MutableLiveData(false)

    override fun initFields(tabContext: EditTabContext) {
        // Without an open file, hasUseRights keeps its false default.
        val file = tabContext.mainManager.modelManager.file ?: return
        // A new entry has no editItem, so the rights are checked against the owner of the parent
        // collection.
        val owner = tabContext.editItem ?: tabContext.parentCollection.owner
        hasUseRights.value = RightsHelper.checkChangeSecondPassRights(file, owner)
    }

    override fun setFields(item: Info2Item, file: PassFile) {
        //nope
    }

    override fun validateFields(): Int {
        return 0
    }

    override fun setValues(item: Info2Item, model: PassFile) {
        //nope
    }

}
