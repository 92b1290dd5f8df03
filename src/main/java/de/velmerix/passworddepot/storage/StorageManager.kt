/*
 * Process-wide registry that hands out storage objects by file location and reuses them. Remote
 * and app-device storages are created lazily, one per location, and cached; the shared file-system
 * and external-key storages are single instances. Every getter points the returned storage at the
 * calling requester first, so the most recent caller is the one bound to it. The connect helpers
 * build on getRemoteStorage, and onActivityResult routes authentication results to the cached
 * remote storages.
 */
package de.velmerix.passworddepot.storage

import android.content.Intent
import de.velmerix.passworddepot.storage.local.impl.AppDeviceStorage
import de.velmerix.passworddepot.storage.local.impl.ExternalKeyStorage
import de.velmerix.passworddepot.storage.local.impl.FileSystemDeviceStorage
import de.velmerix.passworddepot.storage.remote.BaseStorage
import de.velmerix.passworddepot.storage.remote.IEnterpriseRemoteStorage
import de.velmerix.passworddepot.storage.remote.IRemoteStorage
import de.velmerix.passworddepot.storage.remote.impl.BoxStorage
import de.velmerix.passworddepot.storage.remote.impl.DropboxStorage
import de.velmerix.passworddepot.storage.remote.impl.GDriveStorage
import de.velmerix.passworddepot.storage.remote.impl.HiDriveStorage
import de.velmerix.passworddepot.storage.remote.impl.enterprise.EnterpriseStorage
import de.velmerix.passworddepot.storage.remote.impl.ftp.FtpStorage
import de.velmerix.passworddepot.storage.remote.impl.onedrive.OneDriveStorage
import de.velmerix.passworddepot.storage.remote.impl.webDAV.WebDAVStorage
import java.util.HashMap

object StorageManager {
    /**
     * Holds only the remote storages requested so far, so onActivityResult can reach nothing that
     * has not been created.
     */
    private val remoteStorages = HashMap<FileLocation, IRemoteStorage>()
    private val deviceStorages = HashMap<FileLocation, AppDeviceStorage>()
    private val sharedStorage = FileSystemDeviceStorage()
    private val externalKeyStorage = ExternalKeyStorage()

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        return if (remoteStorages.isEmpty()) {
            false
        } else {
            // any stops at the first storage that returns true, so later storages are not offered
            // a result that has already been claimed.
            remoteStorages.values.any { it.onFinishAuth(requestCode, resultCode, data) }
        }
    }

    fun getRemoteStorage(requester: IDataRequester, location: FileLocation): IRemoteStorage {
        // A location seen for the first time is built by createRemoteStorage, which throws for the
        // local locations.
        val storage = remoteStorages[location] ?: createRemoteStorage(requester, location)
        remoteStorages[location] = storage
        storage.setRequester(requester)
        // The progress dialog is re-enabled on each fetch, so a setting changed by an earlier
        // caller does not carry over.
        storage.setUseProgressDialog(true)
        return storage
    }

    fun getAppStorage(requester: IDataRequester, location: FileLocation): AppDeviceStorage {
        // A new AppDeviceStorage is built for any location passed in, remote ones included.
        val storage = deviceStorages[location] ?: AppDeviceStorage(location)
        deviceStorages[location] = storage
        storage.setRequester(requester)
        return storage
    }

    fun getSharedStorage(requester: IDataRequester): FileSystemDeviceStorage {
        sharedStorage.setRequester(requester)
        return sharedStorage
    }

    fun getExternalKeysStorage(requester: IDataRequester): ExternalKeyStorage {
        externalKeyStorage.setRequester(requester)
        return externalKeyStorage
    }

    /**
     * The cast relies on the Enterprise entry, created as EnterpriseStorage, implementing
     * IEnterpriseRemoteStorage.
     */
    fun getEnterpriseStorage(requester: IDataRequester): IEnterpriseRemoteStorage = getRemoteStorage(requester, FileLocation.Enterprise) as IEnterpriseRemoteStorage

    /**
     * If the storage is already connected, onSuccess runs at once on the caller's thread;
     * otherwise it runs after connect succeeds, and onError receives connect's message.
     */
    fun requestConnectedRemoteStorage(requester: IDataRequester, location: FileLocation, onSuccess: (IRemoteStorage) -> Unit, onError: (String) -> Unit) {
        with(getRemoteStorage(requester, location)) {
            if (isConnected())
                onSuccess(this)
            else
                connect({ onSuccess(this) }, onError)
        }
    }

    fun requestConnectedEnterpriseStorage(requester: IDataRequester, onSuccess: (IEnterpriseRemoteStorage) -> Unit, onError: (String) -> Unit) {
        requestConnectedRemoteStorage(requester, FileLocation.Enterprise, { onSuccess(it as IEnterpriseRemoteStorage) }, onError)
    }

    /**
     * Some backends take the requester in their constructor, so it is the first caller's requester
     * that is passed, while later callers are bound only through setRequester.
     */
    private fun createRemoteStorage(requester: IDataRequester, location: FileLocation): BaseStorage = when(location) {
        FileLocation.Enterprise -> EnterpriseStorage()
        FileLocation.Dropbox -> DropboxStorage(requester)
        FileLocation.GDrive -> GDriveStorage()
        FileLocation.OneDrive -> OneDriveStorage()
        FileLocation.Box -> BoxStorage(requester)
        FileLocation.HiDrive -> HiDriveStorage(requester)
        FileLocation.FTP -> FtpStorage(requester)
        FileLocation.WebDAV -> WebDAVStorage()
        else -> throw IllegalStateException("Unknown location type")
    }
}
