/*
 * Holds the shared mode and path list; set replaces the contents in place, keeping the list
 * instance.
 */
package de.velmerix.passworddepot.adapter.recent

class RecentFilesData(
    var mode: Mode = Mode.Select,
    val items: MutableList<String> = mutableListOf()
) {

    fun set(newItems: List<String>) {
        items.clear()
        items.addAll(newItems)
    }

    enum class Mode {
        Select,
        Remove
    }

}
