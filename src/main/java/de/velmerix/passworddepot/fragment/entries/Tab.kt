package de.velmerix.passworddepot.fragment.entries

import de.velmerix.passworddepot.fragment.entries.edit.EntryTabBaseFragment

/**
 * Pairs a tab title with the entry edit fragment shown under it.
 */
class Tab(val name: String, val fragment: EntryTabBaseFragment) {

}
