/*
 * Opens and saves PassFile databases in two on-disk forms: a plain stream (PSWD), and a zip
 * archive (PSWE) whose "_database.pswd" entry holds that same stream next to document entries and
 * an optional ".offline" entry. Opening tries the zip form first and falls back to the plain form.
 * Both readers go through openStreamDataD. Saving writes to "<destination>.tmp", deletes the old
 * destination and renames the temp file over it. For PSWE, documents are unpacked from the source
 * archive into a temporary folder, re-encrypted there when the key changed, and copied into the
 * new archive.
 */
package de.velmerix.passworddepot.utils

import android.content.Context
import de.velmerix.passworddepot.dependencies.logger.LoggerFactory
import de.velmerix.passworddepot.model.PassFile
import de.velmerix.passworddepot.model.encryption.EncryptionHelper
import de.velmerix.passworddepot.model.enums.FileType
import de.velmerix.passworddepot.model.key.Key256
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipException
import java.util.zip.ZipFile
import java.util.zip.ZipInputStream
import java.util.zip.ZipOutputStream
import org.apache.commons.io.FileUtils

object FileFunctions {
    @Throws(java.lang.Exception::class)
    fun openFile(path: String, key: Key256?, onlyMetadata: Boolean): PassFile {
        if (!FilesHelper.isCorrectExtension(path))
            throw Exception("Unsupported file format")

        // A file that is not a zip archive makes ZipFile throw ZipException, which selects the
        // PSWD reader. Any other exception from either reader, such as a wrong key or an I/O
        // error, reaches the caller.
        return try {
            openPsweFile(path, key, onlyMetadata)
        } catch (zipEx: ZipException) {
            openPswdFile(path, key, onlyMetadata)
        }
    }

    @Throws(java.lang.Exception::class)
    fun saveFile(
        context: Context,
        source: String?,
        sourceKey: Key256?,
        destination: String,
        key: Key256,
        file: PassFile
    ) {
        // Serialising into a separate temp name leaves the existing destination untouched if
        // writing throws. A stale temp file from an earlier run is removed first.
        val tempDestinationName = "$destination.tmp"

        val destinationTemp = File(tempDestinationName)

        if (destinationTemp.exists())
            destinationTemp.delete()

        when (file.fileType) {
            FileType.PSWD -> saveFileDataD(tempDestinationName, key, file)
            FileType.PSWE -> saveFileDataE(context, source, sourceKey, tempDestinationName, key, file)
            else -> throw Exception("Unknown file type")
        }

        val destinationFile = File(destination)
        if (destinationFile.exists())
            destinationFile.delete()

        // renameTo reports failure through its return value rather than by throwing, so the result
        // must be checked.
        val success = destinationTemp.renameTo(destinationFile)
        if (!success)
            throw IOException("Unable to create Destination file")
    }

    @Throws(java.lang.Exception::class)
    private fun openPsweFile(path: String, key: Key256?, onlyMetadata: Boolean): PassFile {

        ZipFile(path).use { zipFile ->
            // get zip stream and read data
            val entry = zipFile.getEntry("_database.pswd")
            val stream = zipFile.getInputStream(entry)
            val file = openStreamDataD(stream, key, onlyMetadata)
            // The type is set after loading so that saveFile later picks the writer matching the
            // format the file was read from.
            file.fileType = FileType.PSWE
            return file
        }
    }

    @Throws(java.lang.Exception::class)
    private fun openPswdFile(path: String, key: Key256?, onlyMetadata: Boolean): PassFile {
        FileInputStream(File(path)).use { stream ->
            val file = openStreamDataD(stream, key, onlyMetadata)
            file.fileType = FileType.PSWD
            return file
        }
    }

    /**
     * disposeOf runs in finally on both the success and the failure path. On failure the exception
     * propagates, so the non-null assertion is reached only after a successful load.
     */
    private fun openStreamDataD(stream: InputStream, key: Key256?, onlyMetadata: Boolean): PassFile {
        var file: PassFile? = null
        try {
            file = PassFile(null)
            file.loadFromStream(stream, key, onlyMetadata)
            file.loaded()
        } finally {
            file?.disposeOf()
        }

        return file!!
    }

    @Throws(java.lang.Exception::class)
    private fun saveFileDataE(
        context: Context, source: String?,
        sourceKey: Key256?,
        destination: String,
        key: Key256,
        file: PassFile
    ) {

        // Entry order in the archive: the database first, then the listed documents, then
        // ".offline" if present.
        ZipOutputStream(FileOutputStream(File(destination))).use { zos ->

            // database file
            val zeBase = ZipEntry("_database.pswd")
            zos.putNextEntry(zeBase)
            file.saveToStream(zos, true, key)
            zos.closeEntry()

            // documents files
            val tempDocuments = FilesHelper.createDocumentsTempFolder(context)
            // With a null source nothing is extracted, so only files already in the temp folder
            // can be added.
            extractDocumentsFromPSWE(source, tempDocuments)
            // Documents are re-encrypted only when a source key is given and differs from the new
            // key. Each is decrypted with the old key and encrypted with the new one, using the
            // file's encryption type.
            if (sourceKey != null && !Key256.isSame(sourceKey, key)) {
                changeDocumentsAuth(sourceKey, key, file.encryptionType, tempDocuments)
            }

            // Only names in documentsNames are written. Extracted files not listed are dropped,
            // and listed names that are missing on disk or resolve outside the temp folder are
            // skipped.
            for (documentName in file.documentsNames) {
                val documentFile = File(tempDocuments, documentName)
                if (!isInsideFolder(tempDocuments, documentFile) || !documentFile.exists())
                    continue

                val ze = ZipEntry(documentName)
                zos.putNextEntry(ze)
                writeFileToZipStream(documentFile, zos)

                zos.closeEntry()
            }

            // .offline item
            val offlineItem = File(tempDocuments, ".offline")
            if (offlineItem.exists()) {
                val ze = ZipEntry(".offline")
                zos.putNextEntry(ze)
                writeFileToZipStream(offlineItem, zos)
                zos.closeEntry()
            }

            FilesHelper.deleteRecursive(tempDocuments)
        }
    }

    @Throws(java.lang.Exception::class)
    private fun saveFileDataD(destination: String, key: Key256, file: PassFile  ) {
        FileOutputStream(File(destination)).use {
            file.saveToStream(it, true, key)
        }
    }

    /**
     * Copies every non-directory entry except the database entry (matched case-insensitively) into
     * tempDocuments under its entry name. Entries whose canonical path escapes the folder are
     * logged and skipped. Any exception is logged and rethrown as a RuntimeException whose message
     * names this method.
     */
    private fun extractDocumentsFromPSWE(
        sourcePath: String?,
        tempDocuments: File
    ) {
        try {
            if (sourcePath == null)
                return

            ZipInputStream(FileInputStream(sourcePath)).use { zis ->
                var nextEntry = zis.nextEntry
                while (nextEntry != null) {
                    if (nextEntry.isDirectory) {
                        nextEntry = zis.nextEntry
                        continue
                    }

                    if (!nextEntry.name.equals("_database.pswd", ignoreCase = true)) {
                        val documentOutputFile = File(tempDocuments, nextEntry.name)
                        if (isInsideFolder(tempDocuments, documentOutputFile)) {
                            extractZipEntry(zis, documentOutputFile)
                        } else {
                            LoggerFactory.getLogger().logWarning("Entry outside of documents folder was skipped.")
                        }
                    }

                    zis.closeEntry()
                    nextEntry = zis.nextEntry
                }
            }
        } catch (e: Exception) {
            LoggerFactory.getLogger().logException(e)
            throw java.lang.RuntimeException("Place: extractDocumentsFromPSWE, inner: " + (e.message ?: ""))
        }

    }

    /**
     * The appended separator stops a sibling with a common prefix from matching. With folder
     * /x/docs the base is "/x/docs/": "/x/docs2/a" fails, "../secret" canonicalises to /x/secret
     * and fails, and the folder itself ("/x/docs") also fails.
     */
    private fun isInsideFolder(folder: File, file: File): Boolean {
        val basePath = folder.canonicalPath + File.separator
        return file.canonicalPath.startsWith(basePath)
    }

    /**
     * An existing file is never overwritten, so with duplicate entry names the first extracted
     * copy is kept.
     */
    private fun extractZipEntry(zis: ZipInputStream, documentOutputFile: File) {
        if (documentOutputFile.exists()) {
            LoggerFactory.getLogger().logWarning("Entry was skipped. Is it correct?")
            return
        }

        // start extracting file
        BufferedOutputStream(FileOutputStream(documentOutputFile)).use { outputStream ->
            val bytesIn = ByteArray(1024 * 64)
            // The stream returns -1 at the end of the current entry, so only this entry's bytes
            // are copied, in chunks of up to 64 KiB.
            var read = zis.read(bytesIn)
            while (read != -1) {
                outputStream.write(bytesIn, 0, read)
                read = zis.read(bytesIn)
            }
        }
    }

    @Throws(java.lang.Exception::class)
    private fun changeDocumentsAuth(
        oldKey: Key256,
        newKey: Key256,
        type: PassFile.EncryptionType,
        tempDocuments: File
    ) {

        // A null listing (not a directory or an I/O error) ends the method without re-encrypting
        // anything. Only top-level files are processed, each read fully into memory. The database
        // and ".offline" names are excluded case-insensitively.
        for (file in tempDocuments.listFiles() ?: return) {
            if (file.name.equals("_database.pswd", true) || file.name.equals(".offline", true))
                continue

            val encrytpedBytes = FileUtils.readFileToByteArray(file)
            val bytes = EncryptionHelper.decrypt(oldKey.key, encrytpedBytes, type)
            FileUtils.writeByteArrayToFile(file, EncryptionHelper.encrypt(newKey.key, bytes, type))
        }
    }

    /**
     * Streams the file into the currently open zip entry. Failures are logged and rethrown as a
     * RuntimeException whose message names this method.
     */
    private fun writeFileToZipStream(file: File, outputStream: ZipOutputStream) {
        try {
            FileInputStream(file).use { inputStream ->
                val bytesIn = ByteArray(1024 * 64)
                var read = inputStream.read(bytesIn)
                while (read >= 0) {
                    outputStream.write(bytesIn, 0, read)
                    read = inputStream.read(bytesIn)
                }
            }
        } catch (e: Exception) {
            LoggerFactory.getLogger().logException(e)
            throw java.lang.RuntimeException("Place: writeFileToZipStream, inner: " + (e.message ?: ""))
        }

    }
}
