/*
 * Enumerates the enterprise protocol versions the client knows, v12 through v18 without v13.
 */
package de.velmerix.passworddepot.network.enterprise.protocol

enum class ProtocolVersion {
    v12, v14, v15, v16, v17, v18,
}
