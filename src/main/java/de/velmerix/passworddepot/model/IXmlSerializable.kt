/*
 * Declares one method that writes an object into an in-memory byte stream.
 */
package de.velmerix.passworddepot.model

import java.io.ByteArrayOutputStream

interface IXmlSerializable {
    fun serialize(stream: ByteArrayOutputStream)
}
