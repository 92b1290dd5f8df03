/*
 * Returns the custom logger when one is set and otherwise a shared DefaultLogger; passing null to
 * setCustomLogger restores the default.
 */
package de.velmerix.passworddepot.dependencies.logger

import de.velmerix.passworddepot.dependencies.logger.impl.DefaultLogger

object LoggerFactory {

    private var customLogger: ILogger? = null
    private val defaultLogger = DefaultLogger()

    fun getLogger(): ILogger {
        return customLogger ?: defaultLogger
    }

    val logger: ILogger @JvmName("logger") get() = getLogger()

    fun setCustomLogger(logger: ILogger?) {
        customLogger = logger
    }
}
