/*
 * Configures the shared remote-source fragment for Google Drive and routes activity results into
 * the remote storage's authentication step.
 */
package de.velmerix.passworddepot.fragment.dbManager.storages.cloud

import android.content.Intent
import de.velmerix.passworddepot.R
import de.velmerix.passworddepot.storage.FileLocation

class SourceGDriveFragment : BaseRemoteSourceFragment() {
    override fun getStorageConnectText() = R.string.connect_to_grive
    override fun getStorageIcon() = R.drawable.nav_gdrive_icon
    override fun getFileLocation() = FileLocation.GDrive

    /**
     * Every result, whatever its request code, goes to remoteStorage.onFinishAuth, which receives
     * all three arguments unchanged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        remoteStorage.onFinishAuth(requestCode, resultCode, data)
    }
}
