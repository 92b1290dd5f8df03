/*
 * Two modes, with RemoteControl first and FileTransfer second by ordinal.
 */
package de.velmerix.passworddepot.model.enums

enum class TeamViewerMode {
    RemoteControl,
    FileTransfer
}
