/*
 * Reads one provider configuration from the attributes of an XML node in its init block and then
 * answers queries about it. Numeric attributes go through ParseHelper with 0 as the default. The
 * other fields keep what XmlHelper returns. hasResponseType treats responseTypes as a bit set of
 * the companion flags, and getScopesList splits scopes into words.
 */
package de.velmerix.passworddepot.network.enterprise.oidc

import de.velmerix.passworddepot.model.helper.ParseHelper
import de.velmerix.passworddepot.model.helper.XmlHelper
import org.w3c.dom.Node

class ProviderOIDC(node: Node) {
    val id: String?
    val providerName: String?
    val discoveryEndpoint: String?
    val clientId: String?
    val clientSecret: String?
    val displayName: String?
    val lastAccessed: Double
    val redirectUri: String?
    val userIdClaim: String?
    val userNameClaim: String?
    val baseAPI: String?
    val responseTypes: Int
    val scopes: String?

    companion object {
        // These are distinct powers of two, so they can be combined in responseTypes; for example,
        // 5 means code plus token.
        const val RESPONSE_CODE = 1
        const val RESPONSE_ID_TOKEN = 2
        const val RESPONSE_TOKEN = 4
    }

    init {
        val attributes = node.attributes

        this.id = XmlHelper.getAttributeValue(attributes, "Id")
        this.providerName = XmlHelper.getAttributeValue(attributes, "ProviderName")
        this.discoveryEndpoint = XmlHelper.getAttributeValue(attributes, "DiscoveryEndpoint")
        this.clientId = XmlHelper.getAttributeValue(attributes, "ClientId")
        this.clientSecret = XmlHelper.getAttributeValue(attributes, "ClientSecret")
        this.displayName = XmlHelper.getAttributeValue(attributes, "DisplayName")
        this.lastAccessed = ParseHelper.stringToDouble(XmlHelper.getAttributeValue(attributes, "LastAccessed"), 0.0)
        this.redirectUri = XmlHelper.getAttributeValue(attributes, "RedirectURI")
        this.userIdClaim = XmlHelper.getAttributeValue(attributes, "UserIdClaim")
        this.userNameClaim = XmlHelper.getAttributeValue(attributes, "UserNameClaim")
        this.baseAPI = XmlHelper.getAttributeValue(attributes, "BaseAPI")
        this.responseTypes = ParseHelper.stringToInt(XmlHelper.getAttributeValue(attributes, "ResponseTypes"), 0)
        this.scopes = XmlHelper.getAttributeValue(attributes, "Scopes")
    }

    fun hasResponseType(value:Int): Boolean {
        // With responseTypes 3, the value 4 ANDs to 0 and gives false, while 2 gives true. A mask
        // of several flags is true if any one of them is set.
        if (this.responseTypes.and(value)!=0)
        {
            // we have type
            return true
        }
        return false
    }

    fun getScopesList(): List<String> {
        // Null scopes become empty. Each line-break form turns into a space, so newline-separated
        // scopes split the same way as space-separated ones.
        val formatted = (scopes ?: "")
            .replace("\r\n", " ")
            .replace("\r", " ")
            .replace("\n", " ")
        // Dropping blank pieces removes the empties left by repeated spaces, so "openid  email"
        // gives [openid, email] and empty scopes give an empty list.
        return formatted.split(" ").filter { it.isNotBlank() }
    }
}
