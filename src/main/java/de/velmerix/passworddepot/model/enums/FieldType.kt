/*
 * Names twelve value types for a field, from Text to Protected.
 */
package de.velmerix.passworddepot.model.enums

enum class FieldType {
    Text,
    Password,
    Memo,
    Date,
    Number,
    Boolean,
    Decimal,
    Email,
    URL,
    IBAN,
    CardNumber,
    Protected
}
