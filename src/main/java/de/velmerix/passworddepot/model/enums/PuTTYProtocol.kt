/*
 * Names four connection protocols: SSH, Telnet, RLogin and Raw.
 */
package de.velmerix.passworddepot.model.enums

enum class PuTTYProtocol{
    SSH,
    Telnet,
    RLogin,
    Raw
}
