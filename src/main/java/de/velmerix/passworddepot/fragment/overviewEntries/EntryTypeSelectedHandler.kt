/*
 * Reacts to a chosen entry type. Custom entries first need an info template picked or created, and
 * every other type opens the entry editor at once.
 */
package de.velmerix.passworddepot.fragment.overviewEntries

import de.velmerix.passworddepot.EntryType
import de.velmerix.passworddepot.dialog.ChooseInfoTemplateDialog
import de.velmerix.passworddepot.fragment.entries.edit.EditEntryFragment

internal class EntryTypeSelectedHandler(private val fragment: ContentOverviewFragment) : (EntryType) -> Unit {

    override fun invoke(entryType: EntryType) {
        // The template dialog lists the file's existing info templates, with UnlockTemplateAction
        // and CreateInfoTemplateAction as its two callbacks.
        if (entryType == EntryType.Custom)
            ChooseInfoTemplateDialog.createDialog(fragment.file.infoTemplates.items,
                fragment.file,
                UnlockTemplateAction(fragment,
                    entryType),
                CreateInfoTemplateAction(fragment))
                .show(fragment.childFragmentManager, "dialog")
        else
            fragment.mainManager.navigation.addScreen(EditEntryFragment.createFragment(entryType,
                fragment.currentCollection.owner?.fingerPrint, null))
    }

}
