package de.velmerix.passworddepot.storage.remote.impl.onedrive

/**
 * The message, or defaultMessage when there is none, as BaseStorage.getNotNullMessage does.
 */
fun Throwable.getNotNullMessage(defaultMessage: String): String = message ?: defaultMessage
