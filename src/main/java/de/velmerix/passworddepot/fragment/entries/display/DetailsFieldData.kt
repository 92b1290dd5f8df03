/*
 * One displayed detail row: nullable name and value, with a display kind defaulting to Plain.
 */
package de.velmerix.passworddepot.fragment.entries.display

class DetailsFieldData(val name: String?, val value: String?, val type: FieldType = FieldType.Plain) {
    enum class FieldType {
        Plain,
        FullText,
        Secure,
        NoAccess,
        Totp
    }
}
