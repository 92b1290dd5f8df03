/*
 * Checks names and passwords against character rules. Names must avoid the reserved symbols, and
 * passwords must contain every character class that the master password policy in SettingsManager
 * switches on.
 */
package de.velmerix.passworddepot.utils

import de.velmerix.passworddepot.managers.SettingsManager

object DatabaseRequirementsHelper {

    const val NAME_RESERVED_SYMBOLS = """|\?*<":>+[]/'"""

    const val PASSWORD_SPECIAL_SYMBOLS = "!\"#\$%&'()*+,-./:;<=>?@[\\]^_`{|}~"

    fun hasReservedSymbol(text: String) : Boolean = NAME_RESERVED_SYMBOLS.any { text.contains(it) }

    fun hasUppercaseSymbol(text: String) : Boolean = text.any { it.isUpperCase() }

    fun hasLowercaseSymbol(text: String) : Boolean = text.any { it.isLowerCase() }
    
    fun hasDigitSymbol(text: String) : Boolean = text.any { it.isDigit() }

    fun hasSpecialSymbol(text: String) : Boolean = PASSWORD_SPECIAL_SYMBOLS.any { text.contains(it) }

    /**
     * A class whose policy flag is off counts as met, so with every flag off any text passes, even
     * an empty one. With only uppercase and digits on, "Abc1" passes and "abc1" fails.
     */
    fun hasRequiredPasswordCharacterTypes(text: String) : Boolean {
        val hasUppercase = if (SettingsManager.masterPasswordPolicyUppercase) hasUppercaseSymbol(text) else true
        val hasLowercase = if (SettingsManager.masterPasswordPolicyLowercase) hasLowercaseSymbol(text) else true
        val hasDigit = if (SettingsManager.masterPasswordPolicyNumbers) hasDigitSymbol(text) else true
        val hasSpecial = if (SettingsManager.masterPasswordPolicySpecials) hasSpecialSymbol(text) else true
        return hasUppercase && hasLowercase && hasDigit && hasSpecial
    }

}
