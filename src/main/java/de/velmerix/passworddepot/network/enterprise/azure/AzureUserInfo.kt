/*
 * Holds an access token, tenant id and email as one value.
 */
package de.velmerix.passworddepot.network.enterprise.azure

class AzureUserInfo(
    val accessToken: String,
    val tenantId: String,
    val email: String
) {
}
