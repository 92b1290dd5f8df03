package de.velmerix.passworddepot.utils

import java.util.Date

object DateHelper {
    /**
     * Orders by time, with a missing date before any date.
     */
    fun compare(left: Date?, right: Date?): Int = when {
        left == null -> if (right == null) 0 else -1
        right == null -> 1
        else -> left.compareTo(right)
    }
}
