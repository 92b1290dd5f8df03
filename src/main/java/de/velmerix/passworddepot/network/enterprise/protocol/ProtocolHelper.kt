/*
 * Gives the default server port for each protocol version, which is 25000 plus the version number,
 * for example 25017 for v17.
 */
package de.velmerix.passworddepot.network.enterprise.protocol

object ProtocolHelper {
    fun getDefaultPort(version: ProtocolVersion): Int {
        return when (version) {
            ProtocolVersion.v12 -> 25012
            ProtocolVersion.v14 -> 25014
            ProtocolVersion.v15 -> 25015
            ProtocolVersion.v16 -> 25016
            ProtocolVersion.v17 -> 25017
            ProtocolVersion.v18 -> 25018
        }
    }
}
