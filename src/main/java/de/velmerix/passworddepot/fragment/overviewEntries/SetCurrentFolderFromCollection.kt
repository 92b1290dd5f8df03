/*
 * Callback that makes the overview's current collection its current folder, read when invoked.
 */
package de.velmerix.passworddepot.fragment.overviewEntries

internal class SetCurrentFolderFromCollection(private val overview: ContentOverviewFragment) : () -> Unit {
    override fun invoke() {
        overview.setCurrentFolder(overview.currentCollection)
    }
}
