/*
 * Turns a string that holds an enum ordinal into the matching constant of CreditCardType,
 * TeamViewerMode or PuTTYProtocol, falling back to a caller-given default. The three public
 * functions are thin @JvmStatic wrappers around one reified generic parser.
 */
package de.velmerix.passworddepot.utils

import de.velmerix.passworddepot.model.enums.CreditCardType
import de.velmerix.passworddepot.model.enums.PuTTYProtocol
import de.velmerix.passworddepot.model.enums.TeamViewerMode

object EnumsHelper {
    @JvmStatic
    fun parseCreditCardType(str: String?, defaultValue: CreditCardType?): CreditCardType? {
        return parseValue(str, defaultValue)
    }

    @JvmStatic
    fun parseTeamViewerMode(str: String?, defaultValue: TeamViewerMode?): TeamViewerMode? {
        return parseValue(str, defaultValue)
    }

    @JvmStatic
    fun parsePuttyProtocol(str: String?, defaultValue: PuTTYProtocol?): PuTTYProtocol? {
        return parseValue(str, defaultValue)
    }

    /**
     * For example, "1" gives the second constant. A string of "9" with fewer constants, a null or
     * empty string, or "abc" (whose NumberFormatException is swallowed) all return defaultType.
     */
    private inline fun <reified T : Enum<T>> parseValue(str: String?, defaultType: T?): T? {
        try {
            if (!str.isNullOrEmpty()) {
                val value = str.toInt()
                enumValues<T>().forEachIndexed { index, type ->
                    if (value == index) return type
                }
            }
        } catch (_: Exception) {}
        return defaultType
    }

}
