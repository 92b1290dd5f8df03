/*
 * Maps a protocol version to its command table. v17 and v18 get a new instance on each call, and
 * every older version yields null.
 */
package de.velmerix.passworddepot.network.enterprise.protocol

object ProtocolFactory {
    fun create(version: ProtocolVersion): IProtocol? {
        return when(version) {
            ProtocolVersion.v12 -> null
            ProtocolVersion.v14 -> null
            ProtocolVersion.v15 -> null
            ProtocolVersion.v16 -> null
            ProtocolVersion.v17 -> v17()
            ProtocolVersion.v18 -> v18()
        }
    }
}
