/*
 * Three importance levels, ordered High, Normal and Low by ordinal.
 */
package de.velmerix.passworddepot.model.enums

enum class Importance {
    High,
    Normal,
    Low
}
