/*
 * Configures the shared remote-source fragment for FTP with FileLocation.FTP, the FTP
 * connect-prompt string and the FTP navigation icon.
 */
package de.velmerix.passworddepot.fragment.dbManager.storages.cloud

import de.velmerix.passworddepot.R
import de.velmerix.passworddepot.storage.FileLocation

class SourceFtpFragment : BaseRemoteSourceFragment() {
    override fun getFileLocation() = FileLocation.FTP

    override fun getStorageConnectText() = R.string.connect_to_ftp
    override fun getStorageIcon() = R.drawable.nav_ftp_icon
}
