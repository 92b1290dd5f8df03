/*
 * Backs the tab that attaches a warning to an entry. It covers whether a warning is shown, its
 * text, its level, an extra verification message for level 3, and whether the server is required.
 * initFields fills these from a template item and notes whether the open database is at the
 * Enterprise location. setFields reads an existing item, and validateFields checks the warning
 * inputs. setValues writes the warning fields back, or clears all of them when the warning is
 * switched off. Warning levels pass through EntryHelper.getCorrectWarningLevel on every read and
 * write.
 */
package de.velmerix.passworddepot.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import de.velmerix.passworddepot.R
import de.velmerix.passworddepot.fragment.entries.edit.EditTabContext
import de.velmerix.passworddepot.model.PassFile
import de.velmerix.passworddepot.model.info2items.Info2Item
import de.velmerix.passworddepot.storage.FileLocation
import de.velmerix.passworddepot.utils.EntryHelper

class ConditionalAccessViewModel : ViewModel(), IEditTab
{
	val isWarningMessageEnable = MutableLiveData(false)
	val warningMessage = MutableLiveData<String>()
	val warningLevel = MutableLiveData(
		0
    )
	val verifyMessage = MutableLiveData<String?>()
	val isEnterprise = MutableLiveData<Boolean>(false)
	val serverIsRequired = MutableLiveData<Boolean>(false)

    override fun initFields(tabContext: EditTabContext) {
        // isEnterprise is true only when databaseInfo exists and its location is Enterprise.
        // Otherwise it is false.
        isEnterprise.value = tabContext.mainManager.modelManager.databaseInfo?.location == FileLocation.Enterprise
        if (tabContext.templateItem != null) {
            // The warning counts as enabled only when the stored message holds non-blank text.
            isWarningMessageEnable.value = !tabContext.templateItem.warningMessage.isNullOrBlank()
            warningMessage.value = tabContext.templateItem.warningMessage
            warningLevel.value =
                EntryHelper.getCorrectWarningLevel(tabContext.templateItem.warningLevel)
            verifyMessage.value = tabContext.templateItem.warningVerify
            serverIsRequired.value = tabContext.templateItem.isServerRequired
        }
    }

    override fun setFields(item: Info2Item, file: PassFile) {
        isWarningMessageEnable.value = !item.warningMessage.isNullOrBlank()
        warningMessage.value = item.warningMessage
        warningLevel.value =
            EntryHelper.getCorrectWarningLevel(item.warningLevel)
        verifyMessage.value = item.warningVerify
        serverIsRequired.value = item.isServerRequired
    }

    // Example: enabled, message "Careful", level 3 and a blank verify message returns
    // empty_verify_message_error. The same input at level 2 returns 0. A disabled warning always
    // returns 0.
    override fun validateFields(): Int {
        return if (isWarningMessageEnable.value == true) {
            if (warningMessage.value.isNullOrBlank()) {
                R.string.empty_warning_message_error
            }
            // warning level 3 requires a verify message
            else if (warningLevel.value == 3) {
                if (verifyMessage.value.isNullOrBlank()) {
                    R.string.empty_verify_message_error
                } else 0
            } else 0
        } else 0
    }

    override fun setValues(item: Info2Item, model: PassFile) {
        if (isWarningMessageEnable.value == true) {
            // The level is normalized again before saving, and a null level is treated as 0.
            val warningLevel = EntryHelper.getCorrectWarningLevel(this.warningLevel.value ?: 0)
            item.warningMessage = warningMessage.value
            item.warningLevel = warningLevel
            // A verify message is kept only for level 3. At any other level it is cleared, even if
            // the user typed one.
            item.warningVerify =
                if (warningLevel == 3) verifyMessage.value else null
        } else {
            // When the warning is disabled, message, level and verify text are all reset, so no
            // stale warning stays on the item.
            item.warningMessage = null
            item.warningLevel = 0
            item.warningVerify = null
        }
        // The server-required flag is saved whether or not the warning is enabled.
        item.isServerRequired = serverIsRequired.value ?: false
    }

}
