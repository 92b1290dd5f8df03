package de.velmerix.passworddepot.utils

import android.content.Context
import android.os.Environment
import de.velmerix.passworddepot.managers.model.DatabaseInfo
import de.velmerix.passworddepot.model.FileFormats
import de.velmerix.passworddepot.model.enums.FileType
import de.velmerix.passworddepot.storage.FileLocation
import java.io.File

/**
 * The app's folders and file name checks. Databases of each location live in the app's files
 * folder under the location's name; documents, shared copies and temporary files in the cache
 * folder; key files in files/keys; backups in the app's folder on shared storage.
 */
object FilesHelper {
    private const val EXTERNAL_KEY_EXTENSION = ".pdk"

    private var appContext: Context? = null

    @JvmStatic
    fun init(context: Context) {
        appContext = context.applicationContext ?: context
    }

    private fun folder(parent: File, name: String): File = File(parent, name).apply { mkdirs() }

    /**
     * Callers may hand on a requester's context, which can be null; the application's is used then.
     */
    private fun app(context: Context?): Context =
        context ?: appContext ?: throw IllegalStateException("FilesHelper is not initialised")

    @JvmStatic
    fun getDbFolderForType(context: Context?, location: FileLocation): String =
        folder(File(app(context).filesDir, "databases"), location.name).absolutePath

    @JvmStatic
    fun getExternalKeysFolder(context: Context?): File = folder(app(context).filesDir, "keys")

    /**
     * Decrypted documents of the open database.
     */
    @JvmStatic
    fun getDocumentsSharedFolder(context: Context?): File = folder(app(context).cacheDir, "documents")

    /**
     * Files handed to other apps.
     */
    @JvmStatic
    fun getSharedFolder(context: Context?): File = folder(app(context).cacheDir, "shared")

    /**
     * Work folder while a PSWE file is written; its content is kept until deleteRecursive.
     */
    @JvmStatic
    fun createDocumentsTempFolder(context: Context?): File = folder(app(context).cacheDir, "documents_temp")

    @JvmStatic
    fun getBackupFolder(): File? = appContext?.getExternalFilesDir("backup")?.apply { mkdirs() }

    /**
     * The root of a removable storage (an SD card), or null when there is none.
     */
    @JvmStatic
    fun getExternalRemovableStoragePath(context: Context?): String? {
        val dirs = context?.getExternalFilesDirs(null) ?: return null
        for (dir in dirs) {
            if (dir == null || !Environment.isExternalStorageRemovable(dir)) continue
            val path = dir.absolutePath
            val app = path.indexOf("/Android/")
            return if (app > 0) path.substring(0, app) else path
        }
        return null
    }

    @JvmStatic
    fun deleteRecursive(file: File?) {
        file?.deleteRecursively()
    }

    @JvmStatic
    fun canWriteFiles(folder: File?): Boolean = folder != null && folder.canWrite()

    /**
     * The trimmed text of the file, or null when it can't be read.
     */
    @JvmStatic
    fun readFromFile(file: File): String? = try {
        file.readText().trim()
    } catch (e: Exception) {
        null
    }

    /**
     * The inverse of DatabaseInfo.transformToPath: a file in one of the app's database folders
     * gets that location, any other file is on shared storage.
     */
    @JvmStatic
    fun parseDatabaseInfo(context: Context?, path: String?): DatabaseInfo? {
        if (path.isNullOrEmpty()) return null
        val file = File(path)
        val parent = file.absoluteFile.parent ?: return null
        for (location in FileLocation.values()) {
            if (location != FileLocation.SharedDevice && File(getDbFolderForType(context, location)).absolutePath == parent)
                return DatabaseInfo(file.name, location, null)
        }
        return DatabaseInfo(file.name, FileLocation.SharedDevice, parent)
    }

    @JvmStatic
    fun isCorrectExtension(name: String): Boolean =
        FileFormats.getFileType(name).let { it == FileType.PSWD || it == FileType.PSWE }

    @JvmStatic
    fun isCorrectExtension(file: File): Boolean = isCorrectExtension(file.name)

    @JvmStatic
    fun isSameExtension(file: File, extension: String): Boolean = file.name.endsWith(extension, true)

    @JvmStatic
    fun isExternalKeyExtension(name: String?): Boolean = name?.endsWith(EXTERNAL_KEY_EXTENSION, true) == true

    @JvmStatic
    fun isExternalKeyExtension(file: File): Boolean = isExternalKeyExtension(file.name)

    @JvmStatic
    fun isCertificateKeyExtension(name: String?): Boolean = name != null &&
        FileFormats.SUPPORTED_CERTIFICATE_KEYS_EXTENSIONS.any { it.equals(FileFormats.getExtension(name), true) }
}
