/*
 * Three values, Custom, Default and Derived, in that ordinal order.
 */
package de.velmerix.passworddepot.model.enums

enum class RndType {
    Custom,
    Default,
    Derived
}
