/*
 * Supplies the Box connect-prompt string, Box navigation icon and FileLocation.Box to
 * BaseRemoteSourceFragment, which runs the shared remote-storage screen.
 */
package de.velmerix.passworddepot.fragment.dbManager.storages.cloud

import de.velmerix.passworddepot.R
import de.velmerix.passworddepot.storage.FileLocation

class SourceBoxFragment : BaseRemoteSourceFragment() {

    override fun getStorageConnectText(): Int {
        return R.string.connect_to_box
    }

    override fun getStorageIcon(): Int {
        return R.drawable.nav_box_icon
    }

    override fun getFileLocation() = FileLocation.Box
}
