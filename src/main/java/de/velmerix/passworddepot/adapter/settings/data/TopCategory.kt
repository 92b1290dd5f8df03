/*
 * Top settings category; SettingsTopAdapter drops it from its list when visible is false.
 */
package de.velmerix.passworddepot.adapter.settings.data

class TopCategory(val iconId: Int, val titleId: Int, val visible: Boolean, val sections: List<Section>, val onStartCallback: ((ICategoryContext)->Unit)? = null)
{
}
