/*
 * Five seal states, from Unset through Set, Waiting and Approved to Broken.
 */
package de.velmerix.passworddepot.model.enums

enum class SealStatus{
    Unset,
    Set,
    Waiting,
    Approved,
    Broken
}
