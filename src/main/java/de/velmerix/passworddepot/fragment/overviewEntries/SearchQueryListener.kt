package de.velmerix.passworddepot.fragment.overviewEntries

import androidx.appcompat.widget.SearchView

import de.velmerix.passworddepot.managers.SettingsManager
import de.velmerix.passworddepot.modelExtensions.search.SearchHelper

/**
 * Searches the whole database by the entries' fields. While typing it searches only with quick
 * search on; an empty query shows the current folder again.
 */
internal fun newSearchQueryListener(overview: ContentOverviewFragment) = object : SearchView.OnQueryTextListener {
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
            overview.setMode(ContentOverviewFragment.Mode.Display)
            overview.updateItems(overview.currentCollection.items)
        } else {
            overview.setMode(ContentOverviewFragment.Mode.Search)
            overview.updateItems(SearchHelper.searchByFields(overview.requireContext(), overview.file, query))
        }
    }
}
