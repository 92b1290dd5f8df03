/*
 * Writes ILogger messages to Android logcat under one shared tag, sending exceptions and errors at
 * error level, warnings at warn level and info at info level.
 */
package de.velmerix.passworddepot.utils

import android.util.Log
import de.velmerix.passworddepot.dependencies.logger.ILogger

/**
 * Logger implementation for Android platform.
 */
class AndroidLogger : ILogger {

    override fun logException(exception: Exception?) {
        // A null exception, or one without a message, is logged as this fixed text.
        val message = exception?.message ?: "Unknown exception"
        Log.e(TAG, message)
    }

    override fun logError(message: String) {
        Log.e(TAG, message)
    }

    override fun logWarning(message: String) {
        Log.w(TAG, message)
    }

    override fun logInfo(message: String) {
        Log.i(TAG, message)
    }

    companion object {
        private const val TAG = "Password Depot Logger"
    }

}
