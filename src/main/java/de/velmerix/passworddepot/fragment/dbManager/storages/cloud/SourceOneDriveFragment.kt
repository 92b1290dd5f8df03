/*
 * Configures the shared remote-source fragment for OneDrive and widens disconnect so that a
 * connected enterprise session signed in through Azure is also dropped.
 */
package de.velmerix.passworddepot.fragment.dbManager.storages.cloud

import de.velmerix.passworddepot.R
import de.velmerix.passworddepot.storage.FileLocation
import de.velmerix.passworddepot.storage.StorageManager
import de.velmerix.passworddepot.storage.remote.impl.enterprise.EnterpriseStorage

class SourceOneDriveFragment : BaseRemoteSourceFragment() {

    override fun getStorageConnectText(): Int {
        return R.string.connect_to_onedrive
    }

    override fun getStorageIcon(): Int {
        return R.drawable.nav_onedrive_icon
    }


    override fun getFileLocation() = FileLocation.OneDrive

    override fun disconnect() {
        // An Azure-authenticated enterprise session is disconnected together with OneDrive
        val storage = StorageManager.getEnterpriseStorage(mainManager.dataRequester) as EnterpriseStorage
        // If the enterprise storage is not connected or uses another auth method, it is left alone
        // and only the base disconnect runs.
        if (storage.isConnected() && storage.credentials.authMethod == EnterpriseStorage.AuthMethod.Azure) {
            storage.disconnect({}, {})
            // When the open database is stored at the Enterprise location, the remote storage is
            // disconnected and the model closed, and the return skips super.disconnect.
            if (mainManager.modelManager.isLoggedIn && mainManager.modelManager.databaseInfo?.location == FileLocation.Enterprise) {
                remoteStorage.disconnect({}, {})
                mainManager.modelManager.close()
                return
            }
        }
        super.disconnect()
    }
}
