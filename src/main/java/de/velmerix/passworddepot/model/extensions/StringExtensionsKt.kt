/*
 * Hashes a string's UTF-8 bytes: sha1 gives 40 lowercase hex characters, and sha256Bytes gives the
 * raw 32-byte digest.
 */
@file:JvmName("StringExtensionsKt")

package de.velmerix.passworddepot.model.extensions

import java.security.MessageDigest

val String.sha1: String
    get() = MessageDigest.getInstance("SHA-1")
        .digest(this.toByteArray())
        .joinToString("") { "%02x".format(it) }

val String.sha256Bytes: ByteArray
    get() = MessageDigest.getInstance("SHA-256")
        .digest(this.toByteArray())
