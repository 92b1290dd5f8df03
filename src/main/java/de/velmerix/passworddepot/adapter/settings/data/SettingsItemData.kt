/*
 * Base type for setting entries, holding their title resource id.
 */
package de.velmerix.passworddepot.adapter.settings.data

abstract class SettingsItemData(val titleId: Int)
{
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var categoryContext                            : ICategoryContext
}
