/*
 * Turns a user-entered TOTP secret into the current one-time code and reports how long that code
 * remains valid. Both code generation and alphabet checking first run the input through
 * prepareSecret, so callers may pass secrets containing spaces, dashes or lowercase letters.
 */
package de.velmerix.passworddepot.utils

import com.bastiaanjansen.otp.TOTPGenerator
import java.util.Locale

object TotpHelper {

    private const val SEPARATOR = "-"

    /**
     * Allowed secret characters are the uppercase letters A to Z and the digits 2 to 7.
     */
    private val DIGITS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ234567".toCharArray()

    fun makeCode(secret: String?): String? {
        val preparedSecret = prepareSecret(secret) ?: return null
        return makeGenerator(preparedSecret)?.now()
    }

    fun verifySecret(secret: String?): Boolean {
        val preparedSecret = prepareSecret(secret) ?: return false
        var result = true
        for (i in 0 until preparedSecret.length) {
            val char = preparedSecret[i]
            if (!DIGITS.contains(char)) {
                result = false
                break
            }
        }
        return result
    }

    /**
     * Returns null for null or blank input. Otherwise " abcd-efgh ijkl " becomes "ABCDEFGHIJKL",
     * and Locale.US keeps the uppercasing independent of the device language.
     */
    fun prepareSecret(secret: String?): String? {
        return if (!secret.isNullOrBlank()) {
            secret.trim().replace(SEPARATOR, "").replace(" ", "").uppercase(Locale.US)
        } else {
            null
        }
    }

    fun secondsUntilUpdate(): Long {
        // A placeholder secret is enough to read the generator's period and clock
        val generator = TOTPGenerator.Builder("stub".toByteArray()).build()
        val period = generator.period.toMillis()
        // Example with a 30 s period: at 12,500 ms into the cycle, 17,500 ms remain, which is
        // reported as 18 s because the +1 rounds up.
        val millisUntilUpdate = period - generator.clock.millis() % period
        return millisUntilUpdate / 1000 + 1
    }

    private fun makeGenerator(secret: String): TOTPGenerator? =
        TOTPGenerator.Builder(secret.toByteArray()).build()
}
