/*
 * Loads "native-lib" once, when the object is first accessed, and exposes getters whose string and
 * byte-array values come from native code.
 */
package de.velmerix.passworddepot.utils

object SecureKeyLibrary {

    init {
        System.loadLibrary("native-lib")
    }

    external fun getDropboxAppKey(): String
    external fun getBoxAppKey(): String
    external fun getBoxAppSecret(): String
    external fun getBoxRedirectUrl(): String
    external fun getHiDriveAppKey(): String
    external fun getHiDriveAppSecret(): String
    external fun getPwnedAppKey(): String
    external fun getDefaultInnerKey(): ByteArray
    external fun getDefaultLMDKey(): ByteArray
}
