/*
 * Logs through java.util.logging: errors and exceptions as SEVERE, warnings as WARNING and info as
 * INFO.
 */
package de.velmerix.passworddepot.dependencies.logger.impl

import de.velmerix.passworddepot.dependencies.logger.ILogger
import java.util.logging.Logger

class DefaultLogger : ILogger {

    private val logger: Logger = Logger.getLogger("SharedModel_DefaultLogger")

    override fun logException(exception: Exception?) {
        // Only the message is logged, without a stack trace; a null exception or message becomes
        // fixed text.
        val message = exception?.message ?: "Unknown exception"
        logger.severe(message)
    }

    override fun logError(message: String) {
        logger.severe(message)
    }

    override fun logWarning(message: String) {
        logger.warning(message)
    }

    override fun logInfo(message: String) {
        logger.info(message)
    }
}
