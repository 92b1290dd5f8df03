/*
 * Backs an edit tab that holds an entry's command line, auto-complete sequence and two-factor
 * secret as LiveData. initFields takes its values from the context's template item when there is
 * one. setFields loads an existing item, turning nulls into empty strings. setValues copies the
 * edited values back onto the item and registers the auto-complete sequence with the PassFile. The
 * secret is passed through TotpHelper on the way back.
 */
package de.velmerix.passworddepot.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import de.velmerix.passworddepot.EntryType
import de.velmerix.passworddepot.fragment.entries.edit.EditTabContext
import de.velmerix.passworddepot.model.PassFile
import de.velmerix.passworddepot.model.info2items.Info2Item
import de.velmerix.passworddepot.model.template.AutoComplete
import de.velmerix.passworddepot.utils.TotpHelper

class AdditionalTabViewModel : ViewModel(), IEditTab
{
	val commandLine = MutableLiveData<String>()
	val autoComplete = MutableLiveData(AutoComplete.DEFAULT_SEQ)
	val itemData = MutableLiveData<Info2Item>()
	val entryType = MutableLiveData<EntryType>()
	val secret2FA = MutableLiveData<String>()

    // Without a template item, only the entry type is set, and autoComplete keeps its default
    // sequence.
    override fun initFields(tabContext: EditTabContext) {
        entryType.value = tabContext.type
        if (tabContext.templateItem != null) {
            commandLine.value = tabContext.templateItem.paramStr
            autoComplete.value = tabContext.templateItem.template
            secret2FA.value = tabContext.templateItem.secret
        }
    }

    override fun setFields(item: Info2Item, file: PassFile) {
        itemData.value = item
        commandLine.value = item.paramStr ?: ""
        autoComplete.value = item.template ?: ""
        secret2FA.value = item.secret ?: ""
    }

    // No field on this tab can fail, so this always returns 0, the no-error result.
    override fun validateFields(): Int {
        return 0
    }

    override fun setValues(item: Info2Item, model: PassFile) {
        item.paramStr = commandLine.value
        item.template = autoComplete.value
        // The secret is stored as TotpHelper.prepareSecret returns it, not as typed.
        item.secret = TotpHelper.prepareSecret(secret2FA.value)
        // The file model receives the same auto-complete value just written to the item.
        model.addAutoComplete(autoComplete.value)
    }
}
