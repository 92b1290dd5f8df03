/*
 * Hands EntryHelper.logAccessToEntryIfNeed the item together with an action that opens it in a web
 * screen and one that shows an error toast.
 */
package de.velmerix.passworddepot.fragment.overviewEntries

import de.velmerix.passworddepot.model.info2items.Info2Item
import de.velmerix.passworddepot.utils.EntryHelper

internal class LogAccessAndOpenWeb(
    private val overview: ContentOverviewFragment,
    private val item: Info2Item
) : () -> Unit {
    override fun invoke() {
        EntryHelper.logAccessToEntryIfNeed(
            overview.mainManager,
            item,
            OpenWebPage(overview, item),
            ShowOpenAccessError(overview)
        )
    }
}
