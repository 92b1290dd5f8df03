/*
 * Setting with string options whose Int value is read and written through context lambdas.
 */
package de.velmerix.passworddepot.adapter.settings.data

class SettingsDropdownData(titleId: Int, val items: List<String>, val get: (ICategoryContext) -> Int, val set: (ICategoryContext, Int) -> Unit) : SettingsItemData(titleId)
