/*
 * Success callback for LoadDocumentForShare that hands the cached file to the overview's share
 * chooser.
 */
package de.velmerix.passworddepot.fragment.overviewEntries

import java.io.File

internal class ShowSharedFile(private val overview: ContentOverviewFragment) : (File) -> Unit {
    override fun invoke(file: File) {
        overview.showShareChooser(file)
    }
}
