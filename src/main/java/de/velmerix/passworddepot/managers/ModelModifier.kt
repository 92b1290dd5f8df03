/*
 * Applies deletes, additions and changes to Info2Item entries in two stages. Each public operation
 * first runs its send*Cmd step, which forwards the change to a connected enterprise storage when
 * the open database lives there and otherwise succeeds at once. Only on that success does the
 * local side run: offline files record the fingerprint with the offline manager, the item count is
 * refreshed, listeners are notified, and then success is called. A missing database, a failed
 * storage connection or a failed storage call goes straight to error, and the local file is left
 * as it was.
 */
package de.velmerix.passworddepot.managers

import de.velmerix.passworddepot.IMainManager
import de.velmerix.passworddepot.model.info2items.Info2Item
import de.velmerix.passworddepot.storage.FileLocation
import de.velmerix.passworddepot.storage.StorageManager

object ModelModifier {

    fun deleteEntries(
        manager: IMainManager,
        items: List<Info2Item>,
        reason: String?,
        success: () -> Unit,
        error: (String) -> Unit,
    ) {
        sendRemoveCmd(manager, items, reason, {
            manager.modelManager.file?.let { file ->
                if (file.isOffline) {
                    // Each fingerprint is recorded only while the file is offline, and this
                    // happens before the items are removed from the file.
                    items.forEach { manager.modelManager.offlineManager.recordDelete(it.fingerPrint) }
                }

                file.removeItems(items)
                file.updateItemsCount()
                manager.modelManager.notifyDataWasUpdated()

                success()
            }
        }, { error(it) })
    }

    fun addEntry(
        manager: IMainManager,
        item: Info2Item,
        parentId: String?,
        shouldUpdateModel: Boolean,
        success: () -> Unit,
        error: (String) -> Unit,
    ) {
        sendCreateCmd(manager, item, parentId, {
            manager.modelManager.file?.let { file ->
                if (file.isOffline) {
                    manager.modelManager.offlineManager.recordInsert(item.fingerPrint)
                }

                file.updateItemsCount()
                // When shouldUpdateModel is false, the item count still changes but listeners are
                // not notified.
                if (shouldUpdateModel) {
                    manager.modelManager.notifyDataWasUpdated()
                }

                success()
            }
        }, { error(it) })
    }

    fun modifyEntry(
        manager: IMainManager,
        item: Info2Item,
        success: () -> Unit,
        error: (String) -> Unit,
    ) {
        sendModifyCmd(manager, item, {
            manager.modelManager.file?.let { file ->
                if (file.isOffline) {
                    manager.modelManager.offlineManager.recordUpdate(item.fingerPrint)
                }

                file.updateItemsCount()
                manager.modelManager.notifyDataWasUpdated()

                success()
            }

        }, { error(it) })
    }

    fun sendRemoveCmd(
        manager: IMainManager,
        items: List<Info2Item>,
        reason: String?,
        success: () -> Unit,
        error: (String) -> Unit,
    ) {
        manager.modelManager.databaseInfo?.let { db ->
            if (db.location == FileLocation.Enterprise) {
                // A null reason is sent to storage as an empty string. The caller's success and
                // error callbacks are passed straight to the storage call.
                StorageManager.requestConnectedEnterpriseStorage(manager.dataRequester, { storage ->
                    storage.deleteEntries(items, db.name, reason ?: "", success, error)
                }, {
                    error(it)
                })
            } else {
                success()
            }
        } ?: run {
            // Without database info, nothing is sent and the caller gets only this message.
            error("Remove cmd: Database is null")
        }
    }

    fun sendCreateCmd(
        manager: IMainManager,
        item: Info2Item,
        parentId: String?,
        success: () -> Unit,
        error: (String) -> Unit,
    ) {
        manager.modelManager.databaseInfo?.let { db ->
            if (db.location == FileLocation.Enterprise) {
                // A null parentId becomes an empty string for the storage call.
                StorageManager.requestConnectedEnterpriseStorage(manager.dataRequester, { storage ->
                    storage.addEntry(item, parentId ?: "", db.name, success, error)
                }, {
                    error(it)
                })
            } else {
                success()
            }
        } ?: run {
            error("Create cmd: Database is null")
        }
    }

    fun sendModifyCmd(
        manager: IMainManager,
        item: Info2Item,
        success: () -> Unit,
        error: (String) -> Unit,
    ) {
        manager.modelManager.databaseInfo?.let { db ->
            if (db.location == FileLocation.Enterprise) {
                StorageManager.requestConnectedEnterpriseStorage(manager.dataRequester, { storage ->
                    storage.modifyEntry(item, db.name, success, error)
                }, {
                    error(it)
                })
            } else {
                success()
            }
        } ?: run {
            error("Modify cmd: Database is null")
        }
    }
}
