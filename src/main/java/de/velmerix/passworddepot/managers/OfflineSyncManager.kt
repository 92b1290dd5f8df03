/*
 * Replays changes made while offline against the enterprise server database. start reads the
 * offline copy stored under the current database's name in the EnterpriseOffline folder. It then
 * checks that the copy was made for the same host, port and user as the current enterprise login,
 * and asks the user through a dialog. On confirmation handleAction walks the recorded entries one
 * at a time, each server reply starting the next, and finishCallback gets true once the walk ends.
 * A failed read, a server mismatch or a cancel gives false.
 */
package de.velmerix.passworddepot.managers

import android.text.format.DateFormat

import de.velmerix.passworddepot.IMainManager
import de.velmerix.passworddepot.dependencies.logger.LoggerFactory
import de.velmerix.passworddepot.dialog.SyncOfflineChangesDialog
import de.velmerix.passworddepot.model.PassFile
import de.velmerix.passworddepot.model.helper.DateTimeHelper
import de.velmerix.passworddepot.model.key.KeyHelper
import de.velmerix.passworddepot.model.modules.offline.OfflineItem
import de.velmerix.passworddepot.model.modules.offline.OfflineManager
import de.velmerix.passworddepot.storage.FileLocation
import de.velmerix.passworddepot.storage.StorageManager
import de.velmerix.passworddepot.storage.remote.impl.enterprise.EnterpriseStorage
import de.velmerix.passworddepot.utils.FileFunctions
import de.velmerix.passworddepot.utils.FilesHelper

import java.io.File

class OfflineSyncManager(private val mainManager: IMainManager,
                         private val finishCallback: (success: Boolean) -> Unit) {

    fun start() {
        val data = readOfflineDatabase()
        if(data == null) {
            finishCallback(false)
            return
        }
        val isSame = isSameServerData(data.first)
        if(!isSame) {
            finishCallback(false)
            return
        }
        // The dialog count includes entries already marked Posted. Confirming syncs against the
        // currently open database (modelManager.file, which must be non-null here). The dialog is
        // dismissed once every entry has been handled, whether each send succeeded or only logged
        // an error.
        SyncOfflineChangesDialog.createDialog(data.second.items.size, {
            handleAction(mainManager.modelManager.file!!, data, 0) {
                it.dismissAllowingStateLoss()
                finishCallback(true)
            }
        }, {
            finishCallback(false)
        }).show(mainManager.dataRequester.requesterActivity!!.supportFragmentManager, "dialog")
    }

    /**
     * Returns the decrypted offline file with its list of recorded actions. It returns null when
     * no database info or credentials are loaded, the offline file is missing, it holds no
     * actions, or opening it throws. The file is opened twice: first for its header only, because
     * the key is built from that header plus the current credentials, then fully with that key.
     */
    private fun readOfflineDatabase(): Pair<PassFile, OfflineManager>? {
        val fileInfo   = mainManager.modelManager.databaseInfo ?: return null
        val credential = mainManager.modelManager.credentials ?: return null

        val offlineFolder = FilesHelper.getDbFolderForType( mainManager.dataRequester.requesterContext, FileLocation.EnterpriseOffline)
        val offlineFile   = "${offlineFolder}${File.separator}${fileInfo.name}"

        val file = File(offlineFile)
        if(!file.exists())
            return null

        return try {
            val offlineManager = OfflineManager()
            offlineManager.readFromFile(offlineFile)
            if(offlineManager.items.isEmpty())
                return null

            // Build the key using current credentials
            val headerFile = FileFunctions.openFile(offlineFile, null, onlyMetadata = true)
            val passFileKey = KeyHelper.keyFromCredentials(headerFile, credential)
            // Read the password file
            val passFile = FileFunctions.openFile(offlineFile, passFileKey, onlyMetadata = false)
            // Delete this file. It is not need anymore.
            file.delete()
            Pair(passFile, offlineManager)
        }
        catch (exception: Exception) {
            LoggerFactory.getLogger().logWarning(exception.message ?: "OfflineSyncManager: Unknown warning")
            null
        }
    }

    /**
     * True only for the Default auth method with the same host (case ignored), the same port and
     * the same user name (case kept) as recorded in the offline file. Returns false when the
     * enterprise storage is not an EnterpriseStorage with credentials.
     */
    private fun isSameServerData(offlineFile: PassFile): Boolean {

        val enterpriseCredentials = (StorageManager.getEnterpriseStorage(mainManager.dataRequester) as? EnterpriseStorage)?.credentials ?: return false
        return (enterpriseCredentials.authMethod == EnterpriseStorage.AuthMethod.Default &&
            enterpriseCredentials.host.equals(offlineFile.pdServer, ignoreCase = true) &&
            enterpriseCredentials.port == offlineFile.serverPort &&
            enterpriseCredentials.userName.equals(offlineFile.serverUser, ignoreCase = false))
    }

    /**
     * Processes the entry at index and recurses through handler to index + 1, so entries run
     * strictly in list order, each waiting for the previous send to answer. With three entries the
     * calls go 0, 1, 2; then index 3 reaches size and finishCallback fires. Send errors are only
     * logged, so one failure does not stop the rest.
     */
    private fun handleAction(serverDatabase: PassFile, offlineData: Pair<PassFile, OfflineManager>, index: Int, finishCallback: () -> Unit) {
        if (index >= offlineData.second.items.size) {
            finishCallback()
            return
        }

        val handler = { handleAction(serverDatabase, offlineData, index + 1, finishCallback) }

        val offlineItem = offlineData.second.items[index]

        if(offlineItem.status == OfflineItem.Status.Posted) {
            handler()
            return
        }

        when (offlineItem.action) {
            OfflineItem.Action.Create -> {
                // Created items are taken from the offline copy; an entry whose item is not found
                // there is skipped.
                val item = offlineData.first.findItemByFingerprint(offlineItem.guid, arrayOf(PassFile.ItemsCollectionType.Passwords, PassFile.ItemsCollectionType.Templates))
                if(item == null) {
                    handler()
                    return
                }

                // The walk climbs through every ancestor, not only the direct owner, and matches
                // owner fingerprints against entry guids with case ignored. If any ancestor has
                // its own Create entry, this item is skipped.
                var curItem = item.parent?.owner
                // First: check the owner item at offlineData. If it has "Create"-action then skip this task
                while (curItem != null) {
                    if (offlineData.second.items.any { it.guid.equals(curItem!!.fingerPrint, ignoreCase = true) && it.action == OfflineItem.Action.Create }) {
                        handler()
                        return
                    }
                    curItem = curItem.parent?.owner
                }
                // Final step. Now we can create this item
                ModelModifier.sendCreateCmd(mainManager, item, parentId = item.parent?.owner?.fingerPrint, success = {
                    handler()
                }, error = { error: String ->
                    LoggerFactory.getLogger().logError(error)
                    handler()
                })
            }
            OfflineItem.Action.Delete -> {
                // Deleted items are looked up in the server database rather than the offline copy;
                // if the server has no such item the entry is skipped.
                val item = serverDatabase.findItemByFingerprint(offlineItem.guid, arrayOf(PassFile.ItemsCollectionType.Passwords, PassFile.ItemsCollectionType.Templates))
                if(item == null) {
                    handler()
                    return
                }
                // The removal reason carries the recorded time, converted from the Delphi
                // timestamp and formatted day first with a 24-hour clock.
                val itemWasDeletedAt = "OFFLINE MODE: ${DateFormat.format("dd.MM.yyyy HH:mm:ss", DateTimeHelper.parseDelphiDateTime(offlineItem.delphiTime))}"
                ModelModifier.sendRemoveCmd(mainManager, listOf(item), itemWasDeletedAt, success = {
                    handler()
                }, error = { error: String ->
                    LoggerFactory.getLogger().logError(error)
                    handler()
                })
            }
            OfflineItem.Action.Update -> {
                val item = offlineData.first.findItemByFingerprint(offlineItem.guid, arrayOf(PassFile.ItemsCollectionType.Passwords, PassFile.ItemsCollectionType.Templates))
                if(item == null) {
                    handler()
                    return
                }

                // Same ancestor walk as for Create, but here an ancestor with its own Update entry
                // causes the skip.
                var curItem = item.parent?.owner
                // First: check the owner item at offlineData. If it has "Update"-action then skip this task
                while (curItem != null) {
                    if (offlineData.second.items.any { it.guid.equals(curItem!!.fingerPrint, ignoreCase = true) && it.action == OfflineItem.Action.Update }) {
                        handler()
                        return
                    }
                    curItem = curItem.parent?.owner
                }

                // The version sent is the one from the offline copy.
                ModelModifier.sendModifyCmd(mainManager, item, success = {
                    handler()
                }, error = { error: String ->
                    LoggerFactory.getLogger().logError(error)
                    handler()
                })
            }
            else -> Unit
        }
    }
}
