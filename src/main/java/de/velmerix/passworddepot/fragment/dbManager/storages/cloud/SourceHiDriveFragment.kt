/*
 * Configures the shared remote-source fragment for HiDrive by returning the HiDrive connect-prompt
 * string, the HiDrive navigation icon and FileLocation.HiDrive.
 */
package de.velmerix.passworddepot.fragment.dbManager.storages.cloud

import de.velmerix.passworddepot.R
import de.velmerix.passworddepot.storage.FileLocation

class SourceHiDriveFragment : BaseRemoteSourceFragment() {
    override fun getStorageConnectText(): Int {
        return R.string.connect_to_hidrive
    }

    override fun getStorageIcon(): Int {
        return R.drawable.nav_hidrive_icon
    }

    override fun getFileLocation() = FileLocation.HiDrive
}
