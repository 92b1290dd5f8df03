/*
 * Manages key files in an external keys folder: it lists the files that have the key extension,
 * checks a name, writes a newly generated key, and deletes files by name. Each method does its
 * file work on the inherited executor through Tasks.call. It reports back through the caller's
 * success and error lambdas, which Tasks listeners run on the main thread. The folder is found
 * through the inherited requester's context.
 */
package de.velmerix.passworddepot.storage.local.impl

import android.os.Build
import com.google.android.gms.tasks.Tasks
import de.velmerix.passworddepot.model.key.KeyHelper
import de.velmerix.passworddepot.storage.local.BaseDeviceStorage
import de.velmerix.passworddepot.utils.FilesHelper
import java.io.BufferedWriter
import java.io.File
import java.io.FileWriter

class ExternalKeyStorage : BaseDeviceStorage() {

    fun loadKeyFiles(success: (List<String>) -> Unit, error: (String) -> Unit) {
        Tasks.call(executor) {
            val files = mutableListOf<String>()
            // Without a requester there is no context for locating the folder, so the empty list
            // is delivered as a success instead of an error.
            val requester = requester ?: return@call files
            // listFiles() returns null when the folder is missing or unreadable, and the safe call
            // then leaves the list empty. Only bare names are collected, so callers pass them back
            // relative to this same folder.
            FilesHelper.getExternalKeysFolder(requester.requesterContext).listFiles()?.forEach {
                if (FilesHelper.isExternalKeyExtension(it)) {
                    files += it.name
                }
            }
            return@call files
        }.addOnSuccessListener(success).addOnFailureListener {
            // A failure without a message still reaches the caller, with a fixed text that names
            // the operation.
            error(it.message ?: "Unknown 'loadKeyFiles' error")
        }
    }

    fun checkIfExists(name: String, success: (Boolean) -> Unit, error: (String) -> Unit) {
        Tasks.call(executor) {
            val folder = FilesHelper.getExternalKeysFolder(requester.requesterContext)
            return@call File(folder, name).exists()
        }.addOnSuccessListener(success).addOnFailureListener {
            error(it.message ?: "Unknown 'checkIfExists' error")
        }
    }

    fun createNewKey(name: String, success: () -> Unit, error: (String) -> Unit) {
        Tasks.call(executor) {
            val folder = FilesHelper.getExternalKeysFolder(requester.requesterContext)
            val file = File(folder, name)
            // An existing key with the same name is replaced rather than kept, so a caller that
            // wants to avoid a clash must ask checkIfExists first.
            if (file.exists()) {
                file.delete()
            }
            // use closes the writer even if writing throws, and that exception fails the task and
            // goes to error.
            BufferedWriter(FileWriter(file)).use {
                it.write(KeyHelper.generateExternalKey())
            }
            return@call
        }.addOnSuccessListener {
            success()
        }.addOnFailureListener {
            error(it.message ?: "Unknown 'createNewKey' error")
        }
    }

    fun removeFiles(items: List<String>, success: () -> Unit, error: (String) -> Unit) {
        Tasks.call(executor) {
            val folder = FilesHelper.getExternalKeysFolder(requester.requesterContext)
            items.forEach {
                val file = File(folder, it)
                // Names with no matching file are skipped without notice, so a partly stale list
                // still ends in success.
                if (file.exists()) {
                    file.delete()
                }
            }
            return@call
        }.addOnSuccessListener {
            success()
        }.addOnFailureListener {
            error(it.message ?: "Unknown 'removeFiles' error")
        }
    }

    companion object {

        /**
         * True from API level 29 (Android 10) upward.
         */
        fun isFeatureSupported() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q

    }
}
