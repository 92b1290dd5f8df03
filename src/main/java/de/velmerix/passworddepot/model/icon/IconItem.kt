/*
 * Holds one icon's name, checksum, hidden flag and optional small and large image bytes, and
 * writes them out as an XML icon element. assignTo copies each field into another item and clones
 * the byte arrays, so the two items never share a buffer. serialize leaves out any attribute at
 * its default and any image that is null.
 */
package de.velmerix.passworddepot.model.icon

import de.velmerix.passworddepot.dependencies.Base64
import de.velmerix.passworddepot.model.IXmlSerializable
import de.velmerix.passworddepot.model.helper.ParseHelper
import java.io.ByteArrayOutputStream

class IconItem : IXmlSerializable {
    var smallData: ByteArray? = null
    var largeData: ByteArray? = null
    var name: String? = null
    var crc: Int = 0
    var hidden: Boolean = false

    fun assignTo(item: IconItem) {
        item.crc = crc
        item.hidden = hidden
        item.smallData = smallData?.clone()
        item.largeData = largeData?.clone()
        item.name = name
    }

    override fun serialize(stream: ByteArrayOutputStream) {
        ParseHelper.writeText(stream, "<icon ")

        // Copying the mutable property into a local lets the compiler smart-cast it to a non-null
        // String.
        val nameValue = name
        if (!nameValue.isNullOrEmpty()) {
            ParseHelper.writeText(
                stream,
                "name=\"${ParseHelper.rawTextToXml(nameValue)}\" "
            )
        }

        val crcValue = crc
        // A crc of zero counts as unset, so an icon with crc 0 writes no crc attribute.
        if (crcValue != 0) {
            ParseHelper.writeText(
                stream,
                "crc=\"${ParseHelper.intToString(crcValue)}\" "
            )
        }

        val hiddenValue = hidden
        if (hiddenValue) {
            ParseHelper.writeText(
                stream,
                "hidden=\"${ParseHelper.booleanToString(hiddenValue)}\" "
            )
        }

        ParseHelper.writeText(stream, ">")

        val smallDataValue = smallData
        if (smallDataValue != null) {
            ParseHelper.writeText(stream, "<small>")
            // Image bytes go out as Base64 text between the small tags rather than through
            // rawTextToXml.
            stream.write(Base64.encode(smallDataValue, 2))
            ParseHelper.writeText(stream, "</small>")
        }

        val largeDataValue = largeData
        if (largeDataValue != null) {
            ParseHelper.writeText(stream, "<large>")
            stream.write(Base64.encode(largeDataValue, 2))
            ParseHelper.writeText(stream, "</large>")
        }

        ParseHelper.writeText(stream, "</icon>")
    }
}
