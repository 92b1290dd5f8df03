package de.velmerix.passworddepot.fragment.infoTemplates

import androidx.appcompat.widget.SearchView

import de.velmerix.passworddepot.managers.SettingsManager
import de.velmerix.passworddepot.modelExtensions.search.SearchHelper

/**
 * Filters the info templates by name. While typing it filters only with quick search on; an empty
 * query shows all templates again.
 */
class SearchCallback(private val fragment: InfoTemplatesFragment) : SearchView.OnQueryTextListener {
    override fun onQueryTextSubmit(query: String): Boolean {
        search(query)
        return true
    }

    override fun onQueryTextChange(newText: String): Boolean {
        if (SettingsManager.useQuickSearch || newText.isEmpty()) {
            search(newText)
        }
        return true
    }

    private fun search(query: String) {
        if (query.isEmpty()) {
            fragment.setMode(InfoTemplatesFragment.Mode.Default)
            fragment.updateDisplayItems(fragment.templatesCollection.items)
        } else {
            fragment.setMode(InfoTemplatesFragment.Mode.Search)
            fragment.updateDisplayItems(SearchHelper.searchInfoTemplates(fragment.templatesCollection, query))
        }
    }
}
