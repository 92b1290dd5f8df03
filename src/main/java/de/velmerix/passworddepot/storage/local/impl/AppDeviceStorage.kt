/*
 * Manages database files in a device folder chosen by the location. Each operation runs on the
 * inherited executor through Play Services Tasks and reports back through success and error
 * callbacks. Every method finds the folder with FilesHelper.getDbFolderForType from the
 * requester's context, then lists, creates, checks, saves or deletes files there. Saving and
 * removal set a progress state first and set Finish in a complete listener, so Finish follows
 * either outcome.
 */
package de.velmerix.passworddepot.storage.local.impl

import com.google.android.gms.tasks.Tasks
import de.velmerix.passworddepot.managers.model.ModelManager
import de.velmerix.passworddepot.model.Credentials
import de.velmerix.passworddepot.model.key.KeyHelper
import de.velmerix.passworddepot.modelExtensions.PassFileHelper
import de.velmerix.passworddepot.storage.CreateFileModel
import de.velmerix.passworddepot.storage.DatabaseFileInfo
import de.velmerix.passworddepot.storage.FileLocation
import de.velmerix.passworddepot.storage.local.BaseDeviceStorage
import de.velmerix.passworddepot.storage.remote.ProgressState
import de.velmerix.passworddepot.utils.FileFunctions
import de.velmerix.passworddepot.utils.FilesHelper
import java.io.File
import java.util.Date

class AppDeviceStorage(val location: FileLocation): BaseDeviceStorage() {
    fun loadFilesInfo(success: (List<DatabaseFileInfo>) -> Unit, error: (String?) -> Unit) {
        Tasks.call(executor) {
            val filesList = ArrayList<DatabaseFileInfo>()
            // Without a requester context the task returns the empty list, so the success callback
            // receives no files instead of the error callback firing.
            val context = requester.requesterContext ?: return@call filesList
            val dir = FilesHelper.getDbFolderForType(context, location)
            // listFiles yields null when the folder is missing or unreadable, leaving the list
            // empty, and subdirectories are filtered out so only plain files are reported with
            // path, modification date and size.
            File(dir).listFiles()?.let { array ->
                val files = array.filter { !it.isDirectory }.map { DatabaseFileInfo(it.absolutePath, Date(it.lastModified()), it.length()) }
                filesList.addAll(files)
            }
            filesList
        }.addOnSuccessListener { success(it) }
            .addOnFailureListener { error(it.message) }
    }

    fun createFile(data: CreateFileModel, success: () -> Unit, error: (String?) -> Unit) {
        Tasks.call(executor) {
            val newFile = PassFileHelper.createNewFile(data)
            val path = FilesHelper.getDbFolderForType(requester.requesterContext, location) + File.separator + data.filenameWithExtension
            // The key is derived from both password and external key; if it comes back null, the
            // non-null assertion below throws inside the task and the caller gets the error
            // callback.
            val key = KeyHelper.keyFromCredentials(newFile, Credentials(data.credentials.password, data.credentials.externalKey))
            FileFunctions.saveFile(requester.requesterContext!!, null, null, path, key!!, newFile)
        }.addOnSuccessListener { success() }
            .addOnFailureListener { error(it.message) }
    }

    fun checkIfExists(name: String, success: (Boolean) -> Unit, error: (String?) -> Unit) {
        Tasks.call(executor) {
            val dir = FilesHelper.getDbFolderForType(requester.requesterContext, location) + File.separator
            // The name is appended after the separator as given; exists also returns true when a
            // directory has that name.
            File(dir + name).exists()
        }.addOnSuccessListener { success(it) }
            .addOnFailureListener { error(it.message) }
    }

    @JvmOverloads
    fun saveFile(name: String, modelManager: ModelManager, setAsWorking: Boolean = true, success: () -> Unit, error: (String?) -> Unit) {
        setProgressState(ProgressState.Save)
        Tasks.call(executor) {
            val dir = FilesHelper.getDbFolderForType(requester.requesterContext, location) + File.separator
            // setAsWorking is passed straight to saveAs, and any exception it throws reaches the
            // error callback.
            modelManager.saveAs(dir + name, setAsWorking)
        }.addOnSuccessListener { success() }
            .addOnFailureListener { error(it.message) }
            .addOnCompleteListener {
                setProgressState(ProgressState.Finish)
            }
    }

    @JvmOverloads
    fun removeFiles(files: List<DatabaseFileInfo>, companionExtension: String? = null, success: () -> Unit, error: (String?) -> Unit) {
        setProgressState(ProgressState.Remove)
        Tasks.call(executor) {
            val dir = FilesHelper.getDbFolderForType(requester.requesterContext, location)
            files.forEach { info ->
                val file = File(dir, info.name)
                if (file.exists())
                    file.delete()
                // Also remove the accompanying file with the given extension, if any
                companionExtension?.also {
                    // The extension is appended verbatim, so with ".bak" the file "a.pdp" pairs
                    // with "a.pdp.bak" and any dot must be part of the argument.
                    val companion = File(dir, info.name + it)
                    if (companion.exists())
                        companion.delete()
                }
            }
        }.addOnSuccessListener { success() }
            .addOnFailureListener { error(it.message) }
            .addOnCompleteListener {
                // Runs after either the success or failure listener's outcome, so the Remove state
                // never stays set.
                setProgressState(ProgressState.Finish)
            }
    }
}
