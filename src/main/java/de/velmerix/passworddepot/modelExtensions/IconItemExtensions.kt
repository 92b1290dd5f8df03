/*
 * Turns an icon's stored image into an Android Bitmap. It picks the small or large data,
 * decompresses it and decodes it, and returns null when the data is absent, when it cannot be
 * decoded, or when any step throws; thrown exceptions are logged.
 */
package de.velmerix.passworddepot.modelExtensions

import android.graphics.Bitmap
import android.graphics.BitmapFactory

import de.velmerix.passworddepot.dependencies.logger.LoggerFactory
import de.velmerix.passworddepot.model.PassFile
import de.velmerix.passworddepot.model.icon.IconItem

fun IconItem.getBitmap(useSmall: Boolean): Bitmap? {
    return try {
        val data = if (useSmall) this.smallData else this.largeData
        if (data == null) return null
        val bytes = PassFile.decompress(data)
        BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
    } catch (ex: Exception) {
        LoggerFactory.logger.logException(ex)
        null
    }
}
