/*
 * Callback that builds a web fragment for the item and adds it as a screen through the overview's
 * navigation; LogAccessAndOpenWeb passes it as its success action.
 */
package de.velmerix.passworddepot.fragment.overviewEntries

import de.velmerix.passworddepot.fragment.web.WebFragment
import de.velmerix.passworddepot.model.info2items.Info2Item

internal class OpenWebPage(
    private val overview: ContentOverviewFragment,
    private val item: Info2Item
) : () -> Unit {
    override fun invoke() {
        val navigation = overview.mainManager.navigation
        val fragment = WebFragment.createFragment(item)
        navigation.addScreen(fragment)
    }
}
