/*
 * Defines the integer codes of one enterprise protocol version: a frame signature, handshake and
 * login steps, and item and directory commands. Each version class supplies its own values, while
 * the three data-transport flags are shared defaults.
 */
package de.velmerix.passworddepot.network.enterprise.protocol

interface IProtocol {
    val signature: Int
    val handshake1: Int
    val handshake2: Int
    val handshake3: Int
    val loginAndroid: Int
    val loginAzureAD: Int
    val loginCorporateAzureAD: Int
    val getOIDCProviders: Int
    val loginOIDC: Int
    val loginCorporateOIDC: Int
    val getDir: Int
    val getRw: Int
    val upDateItem: Int
    val createItem: Int
    val lockItem: Int
    val unlockItem: Int
    val removeItems: Int
    val makeDir: Int
    val updateDir: Int
    val moveItem: Int
    val loadDocument: Int
    val changePassword: Int
    val updateDatabase: Int
    val accessItem: Int
    val getServerFile: Int

    /**
     * The flag values 1, 2 and 4 are distinct single bits.
     */
    fun dataTransportIntKey(): Int
    { return 1 }
    fun dataTransportDataKey(): Int
    { return 2 }
    fun dataTransportECDH(): Int
    { return 4 }
}
