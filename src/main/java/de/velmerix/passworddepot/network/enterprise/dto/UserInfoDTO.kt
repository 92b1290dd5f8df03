/*
 * Data class carrying user name, id, full name, email and roles strings.
 */
package de.velmerix.passworddepot.network.enterprise.dto

data class UserInfoDTO(
    val name: String,
    val id: String,
    val fullname: String,
    val email: String,
    val roles: String,
) {
}
