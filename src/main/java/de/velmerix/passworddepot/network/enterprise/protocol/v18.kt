/*
 * Supplies the command codes for protocol version 18. Each code equals the v17 value plus 4096, so
 * handshake1 goes from 95745 to 99841. The signature stays the same, so TcpClient's signature scan
 * finds replies the same way for both versions.
 */
package de.velmerix.passworddepot.network.enterprise.protocol

class v18: IProtocol {
    override val signature = -1393885164
    override val handshake1 = 99841
    override val handshake2 = 99842
    override val handshake3 = 99843
    override val loginAndroid = 98348
    override val loginAzureAD = 99874
    override val loginCorporateAzureAD = 99876
    override val getOIDCProviders = 99888
    override val loginOIDC = 99889
    override val loginCorporateOIDC = 99890
    override val getDir = 98306
    override val getRw = 98307
    override val upDateItem = 98561
    override val createItem = 98562
    override val lockItem = 98563
    override val unlockItem = 98564
    override val removeItems = 98581
    override val makeDir = 98567
    override val updateDir = 98572
    override val moveItem = 98569
    override val loadDocument = 99329
    override val changePassword = 98434
    override val updateDatabase = 98608
    override val accessItem = 99072
    override val getServerFile = 99588
}
