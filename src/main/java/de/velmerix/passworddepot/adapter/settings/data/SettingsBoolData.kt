/*
 * Boolean setting read and written through lambdas that receive the category context.
 */
package de.velmerix.passworddepot.adapter.settings.data

class SettingsBoolData(titleId: Int, val get: (ICategoryContext) -> Boolean, val set: (ICategoryContext, Boolean) -> Unit) : SettingsItemData(titleId)
