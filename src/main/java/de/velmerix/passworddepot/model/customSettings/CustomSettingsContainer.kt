/*
 * Reads and writes a settings document as an encrypted file: an optional little-endian header,
 * then ciphertext of an XML text whose root is pdsettings. Subclasses supply parseRoot and
 * writeData to turn that root into their data type and back, while this class handles framing, key
 * derivation and encryption. The header is held per instance. It starts with defaults and is
 * replaced by the header of each signed file read, so writing after reading keeps that file's
 * cipher mode, salt and iterations.
 */
package de.velmerix.passworddepot.model.customSettings

import com.google.common.io.LittleEndianDataOutputStream

import de.velmerix.passworddepot.model.PassFile
import de.velmerix.passworddepot.model.encryption.EncryptionHelper
import de.velmerix.passworddepot.model.encryption.PBKDF2Key
import de.velmerix.passworddepot.model.exceptions.InvalidFileFormatException
import de.velmerix.passworddepot.model.extensions.sha256Bytes
import de.velmerix.passworddepot.model.helper.FingerPrintHelper
import de.velmerix.passworddepot.model.helper.ParseHelper
import de.velmerix.passworddepot.model.helper.XmlHelper
import de.velmerix.passworddepot.model.key.Key256
import de.velmerix.passworddepot.model.key.KeyHelper

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.InputStream
import java.io.OutputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder

import javax.xml.parsers.DocumentBuilderFactory
import javax.xml.parsers.ParserConfigurationException

import org.apache.commons.io.IOUtils
import org.w3c.dom.Node

abstract class CustomSettingsContainer<DataType> {
    /**
     * Fixed layout, written in field order: signature 4 bytes, encryption and KDF ordinals 2 bytes
     * each, then the salt, compression and data format 2 bytes each, and iterations 4 bytes, so 16
     * bytes plus the salt length.
     */
    class Header {
        var signature: Int = 0
        var encryptionType: PassFile.EncryptionType = PassFile.EncryptionType.AES_ECB
        var kdfType: PassFile.KDFType = PassFile.KDFType.LMD
        var kdfSalt = Key256()
        var compression: Short = 0
        var dataFormat: Short = 0
        /** PBKDF2 iterations, used only with the PBKDF2 key derivation */
        var iterations: Int = 0

        fun writeToStream(stream: LittleEndianDataOutputStream) {
            stream.writeInt(signature)
            stream.writeShort(encryptionType.ordinal)
            stream.writeShort(kdfType.ordinal)
            stream.write(kdfSalt.key)
            stream.writeShort(compression.toInt())
            stream.writeShort(dataFormat.toInt())
            stream.writeInt(iterations)
        }

        companion object {
            const val SIGNATURE = -1393876967

            /**
             * Reads the fields in the order writeToStream writes them and leaves the buffer
             * positioned just after the header, which decrypt relies on. An ordinal beyond an
             * enum's values throws, and a short buffer throws on underflow.
             */
            fun parse(buffer: ByteBuffer): Header {
                val header = Header()

                header.signature = buffer.int
                header.encryptionType = PassFile.EncryptionType.values()[buffer.short.toInt()]
                header.kdfType = PassFile.KDFType.values()[buffer.short.toInt()]
                var bytes = ByteArray(Key256.Key256Size)
                for (i in bytes.indices) {
                    bytes[i] = buffer.get()
                }
                header.kdfSalt = Key256(bytes)
                header.compression = buffer.short
                header.dataFormat = buffer.short
                header.iterations = buffer.int

                return header
            }
        }
    }

    private var _header: Header

    init {
        _header = Header()
        _header.signature = Header.SIGNATURE
        _header.encryptionType = PassFile.EncryptionType.AES_CBC
        _header.kdfType = PassFile.KDFType.PBKDF2
        // The salt is chosen at construction and replaced only when decrypt parses a signed file.
        _header.kdfSalt = Key256(FingerPrintHelper.getNewFingerPrint().sha256Bytes)
        _header.compression = 0
        _header.dataFormat = 0
        _header.iterations = 4096
    }

    fun readFromStream(stream: InputStream): DataType {
        // The whole stream is read into memory before decryption.
        val data = IOUtils.toByteArray(stream)
        val decryptedData = decrypt(data)

        val factory = DocumentBuilderFactory.newInstance()
        try {
            // settings data never needs a DTD or entity declarations
            factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true)
        } catch (e: ParserConfigurationException) {
            // the platform parser does not support this feature
        }
        val builder = factory!!.newDocumentBuilder()
        val doc = builder.parse(ByteArrayInputStream(decryptedData))

        // Only a pdsettings element among the document's children is accepted as root; a null
        // lookup ends the read with InvalidFileFormatException.
        val root = XmlHelper.findChild(doc.childNodes, "pdsettings") ?: throw InvalidFileFormatException("Invalid file format.")
        return parseRoot(root)
    }

    protected abstract fun parseRoot(root: Node): DataType

    fun writeToStream(stream: OutputStream, data: DataType) {
        val dataStream = ByteArrayOutputStream()

        ParseHelper.writeText(dataStream, "<?xml version=\"1.0\" encoding=\"utf-8\"?>")
        ParseHelper.writeText(dataStream, "<pdsettings>")
        writeData(dataStream, data)
        ParseHelper.writeText(dataStream, "</pdsettings>")

        // The header is written first and the ciphertext goes straight to the underlying stream
        // after it, so a reader finds the signature at offset 0.
        val file = LittleEndianDataOutputStream(stream)
        _header.writeToStream(file)

        // LMD uses the default key as it is; PBKDF2 derives into key from the default key bytes,
        // the header salt and the iteration count, which is 4096 for a new instance.
        var key = Key256()
        when (_header.kdfType) {
            PassFile.KDFType.LMD -> {
                key = KeyHelper.getDefaultLMDKey()
            }
            PassFile.KDFType.PBKDF2 -> {
                PBKDF2Key.generatePBKDF2Key(key, KeyHelper.getDefaultLMDKey().key, _header.kdfSalt.key, _header.iterations)
            }
        }

        val encryptedData = when (_header.encryptionType) {
            PassFile.EncryptionType.AES_CBC -> EncryptionHelper.encryptCBC(key.key, dataStream.toByteArray())
            PassFile.EncryptionType.AES_ECB -> EncryptionHelper.encryptECB(key.key, dataStream.toByteArray())
        }
        stream.write(encryptedData)
    }

    protected abstract fun writeData(stream: OutputStream, data: DataType)

    private fun decrypt(data: ByteArray): ByteArray {
        val buffer = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN)
        // The size check comes before getInt(0), which needs 4 bytes; such short or unsigned data
        // leaves _header unchanged.
        if (data.size < 4 || buffer.getInt(0) != Header.SIGNATURE) {
            // no signature: the whole data is ECB encrypted with the default key
            return EncryptionHelper.decryptECB(KeyHelper.getDefaultLMDKey().key, data)
        }
        // Replacing _header here is what makes a later writeToStream reuse this file's settings.
        _header = Header.parse(buffer)

        var key = Key256()
        when (_header.kdfType) {
            PassFile.KDFType.LMD -> key = KeyHelper.getDefaultLMDKey()
            PassFile.KDFType.PBKDF2 -> PBKDF2Key.generatePBKDF2Key(key, KeyHelper.getDefaultLMDKey().key, _header.kdfSalt.key, _header.iterations)
        }

        // The ciphertext is everything after the header: with data of n bytes and the header
        // ending at position p, the last n − p bytes are copied.
        val encryptedData = ByteArray(data.size - buffer.position())
        System.arraycopy(data, buffer.position(), encryptedData, 0, encryptedData.size)

        return when (_header.encryptionType) {
            PassFile.EncryptionType.AES_ECB -> EncryptionHelper.decryptECB(key.key, encryptedData)
            PassFile.EncryptionType.AES_CBC -> EncryptionHelper.decryptCBC(key.key, encryptedData)
        }
    }
}
