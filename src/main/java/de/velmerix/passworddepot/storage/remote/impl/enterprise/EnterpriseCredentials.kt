/*
 * Holds the connection and login settings for an enterprise server and turns them into a
 * Credentials value. What that value contains depends on the chosen auth method.
 */
package de.velmerix.passworddepot.storage.remote.impl.enterprise

import de.velmerix.passworddepot.model.Credentials
import de.velmerix.passworddepot.network.enterprise.azure.AzureUserInfo
import de.velmerix.passworddepot.network.enterprise.oidc.OIDCUserInfo
import de.velmerix.passworddepot.network.enterprise.protocol.ProtocolVersion

class EnterpriseCredentials {
    var host: String? = null
    var port: Int = 0
    var protocol: ProtocolVersion = ProtocolVersion.v18
    var authMethod: EnterpriseStorage.AuthMethod = EnterpriseStorage.AuthMethod.Default
    var userName: String? = null
    var password: String? = null

    var azureInfo: AzureUserInfo? = null
    var oidcInfo: OIDCUserInfo? = null

    /**
     * Returns a new instance in which a null host, userName or password becomes an empty string.
     * The info objects are assigned by reference, so the copy shares them.
     */
    fun copyWithoutNullFields(): EnterpriseCredentials {
        return EnterpriseCredentials().also {
            it.host = host ?: ""
            it.port = port
            it.protocol = protocol
            it.authMethod = authMethod
            it.userName = userName ?: ""
            it.password = password ?: ""
            it.azureInfo = azureInfo
            it.oidcInfo = oidcInfo
        }
    }

    fun makeCredentials(): Credentials {
        return when (authMethod) {
            EnterpriseStorage.AuthMethod.Default -> Credentials(password, null)
            EnterpriseStorage.AuthMethod.Azure -> Credentials("${azureInfo?.tenantId}${azureInfo?.email}", null)
            EnterpriseStorage.AuthMethod.OIDC -> Credentials("${oidcInfo?.userId}${oidcInfo?.userName}", null)
        }
    }
}
