/*
 * Lists the places a database file can be stored; isLocal counts ProtectedDevice, SharedDevice and
 * EnterpriseOffline as on the device and all others as remote.
 */
package de.velmerix.passworddepot.storage

enum class FileLocation {
    ProtectedDevice,
    SharedDevice,
    Enterprise,
    Dropbox,
    GDrive,
    OneDrive,
    Box,
    HiDrive,
    FTP,
    WebDAV,
    EnterpriseOffline;

    companion object {
        fun isLocal(location: FileLocation): Boolean =
            location == ProtectedDevice || location == SharedDevice || location == EnterpriseOffline
    }
}
