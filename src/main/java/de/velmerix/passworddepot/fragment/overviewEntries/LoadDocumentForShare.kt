/*
 * Callback that asks the model manager to load the item's document into the cache folder, handing
 * it a share-chooser action for the file and an error-toast action.
 */
package de.velmerix.passworddepot.fragment.overviewEntries

import de.velmerix.passworddepot.model.info2items.Info2Item

internal class LoadDocumentForShare(
    private val overview: ContentOverviewFragment,
    private val item: Info2Item
) : () -> Unit {
    override fun invoke() {
        overview.mainManager.modelManager.loadDocumentToCacheFolder(
            item, ShowSharedFile(overview), ShowDocumentError(overview)
        )
    }
}
