/*
 * Locks an entry through EntryHelper before it is edited, reporting problems to the user as a
 * warning.
 */
package de.velmerix.passworddepot.fragment.overviewEntries

import de.velmerix.passworddepot.model.info2items.Info2Item
import de.velmerix.passworddepot.utils.EntryHelper

internal class LockEntryAction(
    private val fragment: ContentOverviewFragment,
    private val item: Info2Item
) : () -> Unit {

    override fun invoke() {
        // The flag is passed as false; EditEntryAction and ShowWarningAction are the two
        // callbacks.
        EntryHelper.lockEntry(fragment.mainManager, item, false,
            EditEntryAction(item, fragment),
            ShowWarningAction(fragment))
    }

}
