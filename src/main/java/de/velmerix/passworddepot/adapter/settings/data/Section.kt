/*
 * Groups setting items under a title resource id; forceDisplayHeader defaults to false.
 */
package de.velmerix.passworddepot.adapter.settings.data

class Section(val titleId: Int, val visible: Boolean, val items: List<SettingsItemData>, val forceDisplayHeader: Boolean = false)
