package de.velmerix.passworddepot.fragment.entries

/**
 * Title and ordered tabs of an entry editor screen.
 */
class ScreenData(val title: String, val tabs: List<Tab>)
