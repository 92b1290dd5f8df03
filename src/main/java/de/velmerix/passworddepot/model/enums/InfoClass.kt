/*
 * Names fourteen entry classes, from Password to Passkey, with Custom among them.
 */
package de.velmerix.passworddepot.model.enums

enum class InfoClass {
    Password,
    CreditCard,
    License,
    Identity,
    Information,
    ECCard,
    EncryptedFile,
    Document,
    RDP,
    PuTTy,
    TeamViewer,
    Certificate,
    Custom,
    Passkey
}
