/*
 * Describes a database file by name, storage location and optional folder. transformToPath turns
 * these into an absolute file path.
 */
package de.velmerix.passworddepot.managers.model

import android.content.Context
import de.velmerix.passworddepot.storage.FileLocation
import de.velmerix.passworddepot.utils.FilesHelper
import java.io.File

class DatabaseInfo(
    val name: String,
    val location: FileLocation,
    val folder: String?
) {

    val isLocal: Boolean
        get() = FileLocation.isLocal(location)

    fun transformToPath(context: Context): String {
        // folder is used only for SharedDevice. Every other location gets its folder from
        // FilesHelper based on the location type.
        val dbFolder = if (location == FileLocation.SharedDevice) folder else FilesHelper.getDbFolderForType(context, location)
        return File(dbFolder, name).absolutePath
    }

}
