/*
 * Setting entry carrying only a title id, adding nothing beyond SettingsItemData.
 */
package de.velmerix.passworddepot.adapter.settings.data

class SettingsSectionData(titleId: Int) : SettingsItemData(titleId)
{
}
