/*
 * Supplies the command codes for protocol version 17. ProtocolFactory returns it for v17, and
 * TcpClient scans replies for its signature. Every code except the signature is exactly 4096 lower
 * than its v18 counterpart, and the signature is identical in both versions.
 */
package de.velmerix.passworddepot.network.enterprise.protocol

class v17: IProtocol {
    override val signature = -1393885164
    override val handshake1 = 95745
    override val handshake2 = 95746
    override val handshake3 = 95747
    override val loginAndroid = 94252
    override val loginAzureAD = 95778
    override val loginCorporateAzureAD = 95780
    override val getOIDCProviders = 95792
    override val loginOIDC = 95793
    override val loginCorporateOIDC = 95794
    override val getDir = 94210
    override val getRw = 94211
    override val upDateItem = 94465
    override val createItem = 94466
    override val lockItem = 94467
    override val unlockItem = 94468
    override val removeItems = 94485
    override val makeDir = 94471
    override val updateDir = 94476
    override val moveItem = 94473
    override val loadDocument = 95233
    override val changePassword = 94338
    override val updateDatabase = 94512
    override val accessItem = 94976
    override val getServerFile = 95492
}
