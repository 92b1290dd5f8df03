/*
 * Pairs a list of database entries with a list of user entries.
 */
package de.velmerix.passworddepot.network.enterprise.dto

data class GetServerFileDTO(
    val files: List<DatabaseInfoDTO>,
    val users: List<UserInfoDTO>
) {
}
