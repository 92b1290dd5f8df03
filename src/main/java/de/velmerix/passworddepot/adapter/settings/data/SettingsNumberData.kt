/*
 * Integer setting whose value, bounds and editability are lambdas of the category context;
 * editability defaults to true.
 */
package de.velmerix.passworddepot.adapter.settings.data

class SettingsNumberData(
    titleId: Int,
    val get: (ICategoryContext) -> Int,
    val set: (ICategoryContext, Int) -> Unit,
    val minValue: (ICategoryContext) -> Int,
    val maxValue: (ICategoryContext) -> Int,
    val isEditable: (ICategoryContext) -> Boolean = {_ -> true}
) : SettingsItemData(titleId)
{
}
