/*
 * Lists the kinds of entry, including folders, as plain enum constants.
 */
package de.velmerix.passworddepot

enum class EntryType {
    Folder,
    Password,
    CreditCard,
    License,
    Identity,
    Information,
    ECCard,
    RDP,
    TeamViewer,
    PuTTYConnection,
    Certificate,
    Custom,
    Document,
    Unknown,
    PassKey
}
