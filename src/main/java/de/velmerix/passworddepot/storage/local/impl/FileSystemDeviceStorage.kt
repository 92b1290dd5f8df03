/*
 * Runs database file work on local storage: listing a folder, creating a new encrypted database,
 * checking whether a file exists, saving, deleting and making numbered backups. Every public
 * method first calls requestStoragePermission, and only once permission is granted does it hand
 * the file work to executor through Tasks.call. Results go to the success callback, and any thrown
 * exception's message goes to error. saveFile, removeFiles and backup also set a progress state
 * before the work and set Finish in a complete listener, so Finish follows both success and
 * failure.
 */
package de.velmerix.passworddepot.storage.local.impl

import com.google.android.gms.tasks.Tasks
import de.velmerix.passworddepot.activities.MainActivity
import de.velmerix.passworddepot.adapter.dbManager.device.SharedFileContainer
import de.velmerix.passworddepot.dependencies.logger.LoggerFactory
import de.velmerix.passworddepot.managers.model.ModelManager
import de.velmerix.passworddepot.model.Credentials
import de.velmerix.passworddepot.model.FileFormats
import de.velmerix.passworddepot.model.enums.FileType
import de.velmerix.passworddepot.model.helper.ParseHelper
import de.velmerix.passworddepot.model.key.KeyHelper
import de.velmerix.passworddepot.modelExtensions.PassFileHelper
import de.velmerix.passworddepot.storage.CreateFileModel
import de.velmerix.passworddepot.storage.DatabaseFileInfo
import de.velmerix.passworddepot.storage.local.BaseDeviceStorage
import de.velmerix.passworddepot.storage.remote.ProgressState
import de.velmerix.passworddepot.utils.FileFunctions
import de.velmerix.passworddepot.utils.FilesHelper
import java.io.File
import java.util.concurrent.Callable

/**
 * Depends on executor, requester and setProgressState from BaseDeviceStorage, and no operation
 * runs unless requester supplies a MainActivity.
 */
class FileSystemDeviceStorage(
) : BaseDeviceStorage() {
    /**
     * Lists only the direct children of folder. Files are always kept, while directories are kept
     * only when takeFolders is true and their name does not start with ".".
     */
    fun loadFilesInfo(
        folder: File,
        takeFolders: Boolean,
        success: (List<SharedFileContainer>) -> Unit,
        error: (String?) -> Unit,
    ) {
        requestStoragePermission(
            success = {
                Tasks.call(executor, Callable {
                    val result = mutableListOf<SharedFileContainer>()
                    // A null from listFiles, for example when folder is not a directory, gives an
                    // empty list through success rather than an error.
                    val files = folder.listFiles() ?: return@Callable result

                    files
                        .filter {
                            // The dot check applies only to directories, so with takeFolders true
                            // a hidden file such as ".nomedia" is still kept while a ".git"
                            // directory is dropped.
                            it.isFile
                                    || (takeFolders && it.isDirectory && !it.name.startsWith("."))
                        }
                        .map {
                            SharedFileContainer(it)
                        }
                        .apply {
                            result.addAll(this)
                        }
                    result
                })
                    .addOnSuccessListener { success.invoke(it) }
                    .addOnFailureListener { error.invoke(it.message) }
            },
            error = error,
        )
    }

    /**
     * Builds a new database from data, derives its key from the given password and external key,
     * and writes it to data.path joined with data.filenameWithExtension.
     */
    fun createFile(
        data: CreateFileModel,
        success: () -> Unit,
        error: (String?) -> Unit
    ) {
        requestStoragePermission({
            Tasks.call(executor, Callable {
                val database = PassFileHelper.createNewFile(data)

                val fullPath = data.path + File.separator + data.filenameWithExtension
                val key = KeyHelper.keyFromCredentials(
                    database,
                    Credentials(
                        data.credentials.password,
                        data.credentials.externalKey,
                    )
                )

                // The !! on requesterContext throws inside the Callable when the context is null,
                // so that case reaches error instead of crashing the caller.
                FileFunctions.saveFile(
                    context = requester.requesterContext!!,
                    sourceKey = null,
                    source = null,
                    destination = fullPath,
                    key = key,
                    file = database
                )
            })
                .addOnSuccessListener { success.invoke() }
                .addOnFailureListener { error.invoke(it.message) }
        }, error)
    }

    /**
     * Resolves fileName against path and reports true or false through success. Only a thrown
     * exception reaches error.
     */
    fun checkIfExists(
        fileName: String,
        path: String,
        success: (Boolean) -> Unit,
        error: (String?) -> Unit
    ) {
        requestStoragePermission({
            Tasks.call(executor, Callable {
                File(path, fileName).exists()
            })
                .addOnSuccessListener { success.invoke(it) }
                .addOnFailureListener { error.invoke(it.message) }
        }, error)
    }

    fun saveFile(
        path: String,
        modelManager: ModelManager,
        success: () -> Unit,
        error: (String?) -> Unit
    ) {
        requestStoragePermission({
            setProgressState(ProgressState.Save)

            Tasks.call(executor, Callable {
                // changeCurrent is true here, whereas backup passes false for its copy.
                modelManager.saveAs(path = path, changeCurrent = true)
            })
                .addOnSuccessListener { success.invoke() }
                .addOnFailureListener { error.invoke(it.message) }
                .addOnCompleteListener {
                    setProgressState(ProgressState.Finish)
                }
        }, error)
    }

    /**
     * Deletes each entry by its fullName. Entries whose file no longer exists are skipped without
     * any error.
     */
    fun removeFiles(
        files: List<DatabaseFileInfo>,
        success: () -> Unit,
        error: (String?) -> Unit,
    ) {
        requestStoragePermission({
            setProgressState(ProgressState.Remove)

            Tasks.call(executor, Callable {
                files.forEach {
                    val file = File(it.fullName)
                    if (file.exists()) {
                        file.delete()
                    }
                }
            })
                .addOnSuccessListener { success.invoke() }
                .addOnFailureListener { error.invoke(it.message) }
                .addOnCompleteListener {
                    setProgressState(ProgressState.Finish)
                }
        }, error)
    }

    /**
     * Saves a copy of the open database into the backup folder under the next free numbered name.
     */
    fun backup(
        modelManager: ModelManager,
        success: () -> Unit,
        error: (String?) -> Unit,
    ) {
        requestStoragePermission({
            setProgressState(ProgressState.Save)

            Tasks.call(executor, Callable {
                // Each of the three throws below fails the task, and its message is what error
                // receives.
                val backupFolder =
                    FilesHelper.getBackupFolder() ?: throw Exception("Can't get access to backup folder")

                val databaseInfo = modelManager.databaseInfo ?: throw Exception("User is not logged in")
                val source = File(
                    databaseInfo.transformToPath(
                        context = requester.requesterContext!!
                    )
                )

                val fileType = modelManager.file?.fileType ?: throw Exception("User is not logged in")

                // The backup name comes from the on-disk name of the current database, resolved
                // through databaseInfo, not from any display name.
                val destinationName = getBackupFileName(
                    backupFolder = backupFolder,
                    databaseFile = source,
                    fileType = fileType,
                )

                modelManager.saveAs(
                    path = backupFolder.path + File.separator + destinationName,
                    changeCurrent = false,
                )
            })
                .addOnSuccessListener { success.invoke() }
                .addOnFailureListener { error.invoke(it.message) }
                .addOnCompleteListener {
                    setProgressState(ProgressState.Finish)
                }
        }, error)
    }

    /**
     * If the requester's activity is missing or is not a MainActivity, error is called at once and
     * no permission prompt is shown.
     */
    private fun requestStoragePermission(
        success: () -> Unit,
        error: (String?) -> Unit,
    ) {
        val activity = requester.requesterActivity as? MainActivity
        if (activity == null) {
            error.invoke("requestStoragePermission: Activity is null")
            return
        }

        // The permission result arrives in this callback, so success or error may run after this
        // method has returned.
        activity.permissionsManager.requestStoragePermission(activity) { isGranted ->
            when (isGranted) {
                true -> {
                    success.invoke()
                }

                false -> {
                    error.invoke("Storage permission is denied")
                }
            }
        }
    }

    /**
     * Finds the next backup number for databaseFile in backupFolder. The candidates are files
     * named "<name>.", where name is the database name with its extension removed.
     */
    private fun getBackupFileName(
        backupFolder: File,
        databaseFile: File,
        fileType: FileType,
    ): String {
        val name = FileFormats.removeExtension(databaseFile.name)
        val startWith = "$name."

        val files = backupFolder.listFiles { _, name ->
            name.startsWith(startWith)
        } ?: emptyArray()

        // Starting at 1 means an empty folder, or one with no numbered backups, yields index 1.
        var index = 1

        try {
            // Backups are named "<name>.<number>.<ext>"; pick the number after the highest existing one
            files.forEach {
                if (it.name.startsWith(startWith)) {
                    val from = startWith.length
                    val to = it.name.lastIndexOf(".")

                    // A file named like the database itself, such as "vault.x" with prefix
                    // "vault.", gives from 6 and to 5 and is skipped. With "vault.1.x" and
                    // "vault.3.x" present, index ends at 4.
                    if (from < to) {
                        val numberStr = it.name.substring(from, to)
                        // A non-numeric middle part parses to -1, which never reaches index and so
                        // is ignored.
                        val number = ParseHelper.stringToInt(numberStr, -1)
                        if (number >= index) {
                            index = number + 1
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // Any exception is only logged, and the index reached so far is still used.
            LoggerFactory.logger.logException(e)
        }

        return FileFormats.createBackupFileName(name, index, fileType)
    }
}
