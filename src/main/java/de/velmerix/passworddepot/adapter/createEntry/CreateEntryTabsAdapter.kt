package de.velmerix.passworddepot.adapter.createEntry

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import de.velmerix.passworddepot.fragment.entries.Tab

/**
 * Pages of the entry editor, one per Tab, titled with the tab's name.
 */
class CreateEntryTabsAdapter(manager: FragmentManager) : FragmentPagerAdapter(manager) {
    val tabs = mutableListOf<Tab>()

    fun addFragment(tab: Tab) {
        tabs.add(tab)
    }

    override fun getItem(position: Int): Fragment = tabs[position].fragment

    override fun getCount() = tabs.size

    override fun getPageTitle(position: Int): CharSequence = tabs[position].name
}
