/*
 * Three-way history setting whose Default value sits apart from No and Yes.
 */
package de.velmerix.passworddepot.model.enums

enum class KeepHistory {
    No,
    Yes,
    Default
}
