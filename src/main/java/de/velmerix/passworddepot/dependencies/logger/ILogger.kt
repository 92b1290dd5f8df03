/*
 * Logging contract with one method per severity plus one for exceptions.
 */
package de.velmerix.passworddepot.dependencies.logger

interface ILogger {
    fun logException(exception: Exception?)
    fun logError(message: String)
    fun logWarning(message: String)
    fun logInfo(message: String)
}
