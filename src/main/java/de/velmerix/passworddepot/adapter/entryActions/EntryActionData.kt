package de.velmerix.passworddepot.adapter.entryActions

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * Base Entry Action data class.
 */
abstract class EntryActionData(
        @DrawableRes val iconId: Int,
        @StringRes val titleId: Int,
        val type: EntryActionDataType
)
