/*
 * Holds a provider id, token, user id and user name together.
 */
package de.velmerix.passworddepot.network.enterprise.oidc

class OIDCUserInfo(
    val providerId: String,
    val token: String,
    val userId: String,
    val userName: String
) {
}
