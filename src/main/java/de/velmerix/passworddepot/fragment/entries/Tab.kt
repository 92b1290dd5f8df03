/*
 * Pairs a tab title with the entry-editing fragment shown under it.
 */
package de.velmerix.passworddepot.fragment.entries

import de.velmerix.passworddepot.fragment.entries.edit.EntryTabBaseFragment

class Tab(title: String, content: EntryTabBaseFragment) {
    val name = title
    val fragment = content
}
