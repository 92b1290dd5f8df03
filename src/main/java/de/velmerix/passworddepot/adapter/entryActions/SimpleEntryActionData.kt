package de.velmerix.passworddepot.adapter.entryActions

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * Entry Action data class containing listener for SIMPLE action.
 */
class SimpleEntryActionData(
    @DrawableRes iconId: Int,
    @StringRes titleId: Int,
    val callback: () -> Unit
) : EntryActionData(iconId, titleId, EntryActionDataType.Simple)
