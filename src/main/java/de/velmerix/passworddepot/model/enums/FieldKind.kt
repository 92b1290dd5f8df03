/*
 * Names nine field kinds: Custom first, then eight such as User and Pass.
 */
package de.velmerix.passworddepot.model.enums

enum class FieldKind {
    Custom,
    User,
    Pass,
    URL,
    Comments,
    Importance,
    ExpiryDate,
    Category,
    Tags
}
