/*
 * Configures the shared remote-source fragment for WebDAV with FileLocation.WebDAV and its
 * connect-prompt string, using the FTP navigation drawable as its icon.
 */
package de.velmerix.passworddepot.fragment.dbManager.storages.cloud

import de.velmerix.passworddepot.R
import de.velmerix.passworddepot.storage.FileLocation

class SourceWebDAVFragment : BaseRemoteSourceFragment() {
    override fun getStorageConnectText() = R.string.connect_to_webdav
    override fun getStorageIcon() = R.drawable.nav_ftp_icon
    override fun getFileLocation() = FileLocation.WebDAV
}
