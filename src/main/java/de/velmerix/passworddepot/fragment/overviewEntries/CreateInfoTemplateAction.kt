/*
 * Callback that builds a fragment for creating a new info template and adds it as a screen through
 * the overview's navigation.
 */
package de.velmerix.passworddepot.fragment.overviewEntries

import de.velmerix.passworddepot.fragment.infoTemplates.EditInfoTemplateFragment

internal class CreateInfoTemplateAction(private val overview: ContentOverviewFragment) : () -> Unit {
    override fun invoke() {
        val fragment = EditInfoTemplateFragment.createFragmentForCreate()
        overview.mainManager.navigation.addScreen(fragment)
    }
}
