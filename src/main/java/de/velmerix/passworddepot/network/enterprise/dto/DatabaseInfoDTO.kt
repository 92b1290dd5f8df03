/*
 * Data class carrying a database's name, id, rights and comments strings.
 */
package de.velmerix.passworddepot.network.enterprise.dto

data class DatabaseInfoDTO(
    val name: String,
    val id: String,
    val rights: String,
    val comments: String,
) {
}
