/*
 * Binds the shared remote-source fragment to Dropbox by returning its FileLocation, connect-prompt
 * string resource and navigation drawable.
 */
package de.velmerix.passworddepot.fragment.dbManager.storages.cloud

import de.velmerix.passworddepot.R
import de.velmerix.passworddepot.storage.FileLocation

class SourceDropboxFragment : BaseRemoteSourceFragment() {
    override fun getFileLocation() = FileLocation.Dropbox

    override fun getStorageConnectText() = R.string.connect_to_dropbox
    override fun getStorageIcon() = R.drawable.nav_dropbox_icon
}
