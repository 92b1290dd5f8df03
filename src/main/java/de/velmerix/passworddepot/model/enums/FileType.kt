/*
 * Names four file type tags, with Unknown as a fifth value.
 */
package de.velmerix.passworddepot.model.enums

enum class FileType {
    PSWD,
    PSW,
    PSWX,
    PSWE,
    Unknown
}
