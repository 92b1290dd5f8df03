/*
 * Keeps an in-memory list of offline changes and persists it through OfflineRecorder. recordUpdate
 * and recordDelete fold earlier entries for the same guid, compared ignoring case, into one.
 * readFromFile replaces the list from a zip entry, and saveToFile writes it out.
 */
package de.velmerix.passworddepot.model.modules.offline

import de.velmerix.passworddepot.dependencies.logger.LoggerFactory
import de.velmerix.passworddepot.model.modules.offline.recorder.OfflineRecorder

import java.io.File
import java.io.FileOutputStream
import java.util.zip.ZipFile

class OfflineManager {

    private val recorder = OfflineRecorder()
    val items: MutableList<OfflineItem> = mutableListOf()


    /**
     * Earlier entries for the guid are dropped, so a create or update followed by a delete leaves
     * only the Delete.
     */
    fun recordDelete(fingerprint: String) {
        items.removeAll { it.guid.equals(fingerprint, true) }
        items.add(OfflineItem(fingerprint, OfflineItem.Action.Delete))
    }

    fun recordInsert(fingerprint: String) {
        items.add(OfflineItem(fingerprint, OfflineItem.Action.Create))
    }

    /**
     * An item created in this list stays a Create: Create then Update for "a" leaves one Create
     * entry with a fresh time and Pending status.
     */
    fun recordUpdate(fingerprint: String) {
        val createOffline =
            items.any { it.guid.equals(fingerprint, true) && it.action == OfflineItem.Action.Create }
        items.removeAll { it.guid.equals(fingerprint, true) }
        items.add(
            OfflineItem(
                fingerprint,
                if (createOffline) OfflineItem.Action.Create else OfflineItem.Action.Update
            )
        )
    }

    /**
     * Clears first, so a missing file, a missing .offline entry or any exception (logged, not
     * thrown) leaves the list empty.
     */
    fun readFromFile(path: String) {
        items.clear()
        try {
            ZipFile(path).use { zpp ->
                zpp.getEntry(".offline")?.let {
                    zpp.getInputStream(it)?.let {
                        items.addAll(recorder.readFromStream(it))
                    }
                }
            }
        } catch (e: Exception) {
            LoggerFactory.logger.logException(e)
        }
    }

    /**
     * Exceptions from opening or writing the file are not caught here.
     */
    fun saveToFile(file: File) {
        if (file.exists()) {
            file.delete()
        }
        FileOutputStream(file).use { fos ->
            recorder.writeToStream(fos, items)
        }
    }
}
