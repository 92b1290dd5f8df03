package de.velmerix.passworddepot.adapter.entryActions

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * Entry Action data class containing listener for action SWITCH.
 */
class CheckboxEntryActionData(
    @DrawableRes iconId: Int,
    @StringRes titleId: Int,
    val get: () -> Boolean,
    val callback: (Boolean) -> Unit
) : EntryActionData(iconId, titleId, EntryActionDataType.Checkbox)
