/*
 * Holds the open password database for one activity: the loaded PassFile, the credentials that
 * opened it and the DatabaseInfo saying where it lives. Local files open through loadFromFile,
 * which derives a key from metadata plus credentials; enterprise files open through
 * loadEnterprise, which uses no key. Both record the path in settings and recent files, wipe the
 * cached document folders and fire onModelChangedEvent. saveAs writes with a key from the current
 * credentials and reads the existing file with a key from oldCredentials, which changeCredential
 * sets. Edits go through notifyDataWasUpdated, which may back up and then auto-save.
 */
package de.velmerix.passworddepot.managers.model

import de.velmerix.passworddepot.IMainManager
import de.velmerix.passworddepot.R
import de.velmerix.passworddepot.activities.MainActivity
import de.velmerix.passworddepot.dependencies.logger.LoggerFactory
import de.velmerix.passworddepot.managers.RecentFilesManager
import de.velmerix.passworddepot.managers.SettingsManager
import de.velmerix.passworddepot.model.Credentials
import de.velmerix.passworddepot.model.FileFormats
import de.velmerix.passworddepot.model.PassFile
import de.velmerix.passworddepot.model.encryption.EncryptionHelper
import de.velmerix.passworddepot.model.enums.FileType
import de.velmerix.passworddepot.model.enums.InfoClass
import de.velmerix.passworddepot.model.info2items.Info2Item
import de.velmerix.passworddepot.model.key.Key256
import de.velmerix.passworddepot.model.key.KeyHelper
import de.velmerix.passworddepot.model.modules.offline.OfflineManager
import de.velmerix.passworddepot.storage.FileLocation
import de.velmerix.passworddepot.storage.StorageManager
import de.velmerix.passworddepot.storage.remote.impl.enterprise.EnterpriseCredentials
import de.velmerix.passworddepot.storage.remote.impl.enterprise.EnterpriseStorage
import de.velmerix.passworddepot.utils.FileFunctions
import de.velmerix.passworddepot.utils.FilesHelper
import de.velmerix.passworddepot.utils.RightsHelperExtended
import java.io.File
import java.io.FileOutputStream
import java.util.zip.ZipFile

class ModelManager(private val activity: MainActivity) {
    var credentials: Credentials? = null
        private set
    var file: PassFile? = null
        private set
    var databaseInfo: DatabaseInfo? = null
        private set
    var isAlreadyLoaded = false
        private set

    /**
     * Run after every successful load, setAsPrimary and close; when null, nobody is notified.
     */
    var onModelChangedEvent: Runnable? = null

    /**
     * Credentials in force before the last changeCredential. saveAs uses them to derive the key
     * for reading the stored file. They are cleared after a successful save, in setAsPrimary and
     * in close.
     */
    private var oldCredentials: Credentials? = null

    val offlineManager = OfflineManager()

    /**
     * Guards refresh, saveAs, notifyDataWasUpdated and document loading, which then dereference
     * these three fields with !!.
     */
    val isLoggedIn: Boolean
        get() = file != null && databaseInfo != null && credentials != null

    /**
     * Restores the location from the stored working path and leaves credentials null, so
     * isLoggedIn stays false until a load succeeds.
     */
    fun init() {
        databaseInfo = FilesHelper.parseDatabaseInfo(activity, SettingsManager.workingFilePath)
        credentials = null
        isAlreadyLoaded = false
    }

    /**
     * Selects another database without opening it. The path is stored, the file and both
     * credential fields are dropped, and the shared PassFile.secondKeys collection is emptied.
     */
    fun setAsPrimary(info: DatabaseInfo, isLoaded: Boolean) {
        SettingsManager.setLastExternalPath(activity, null)
        saveCurrentPath(info)
        credentials = null
        oldCredentials = null
        file = null
        isAlreadyLoaded = isLoaded
        PassFile.secondKeys.clear()
        onModelChangedEvent?.run()
    }

    fun lock() {
        // The callback returns null when reopening with the entered password and key succeeds, and
        // otherwise returns the exception message or, if that is null, its string form.
        activity.lockManager.lock { password, key ->
            try {
                loadFromFile(databaseInfo, password, key)
                null
            } catch (e: Exception) {
                e.message ?: e.toString()
            }
        }
    }

    /**
     * Failures are only logged and not rethrown, so the caller gets no error signal.
     */
    fun enterpriseLogin(password: String?) {
        try {
            loadEnterprise(databaseInfo, password)
        } catch (e: Exception) {
            LoggerFactory.logger.logException(e)
        }
    }

    /**
     * Reopens the current database with the stored credentials. Any failure falls back to lock,
     * which asks for them again.
     */
    fun refresh() {
        if (!isLoggedIn) return
        try {
            if (databaseInfo!!.location === FileLocation.Enterprise) loadEnterprise(databaseInfo, credentials!!.password)
            else loadFromFile(databaseInfo, credentials!!.password, credentials!!.externalKey)
        } catch (ex: Exception) {
            lock()
        }
    }

    /**
     * False when there is no database, it is not enterprise, the storage is not an
     * EnterpriseStorage, or that storage has no credentials.
     */
    val isEnterpriseAndNotMasterPassword: Boolean get() {
        if (databaseInfo == null) return false
        if (databaseInfo!!.location !== FileLocation.Enterprise) return false

        val storage: EnterpriseStorage? = StorageManager.getEnterpriseStorage(activity) as? EnterpriseStorage

        val credentials: EnterpriseCredentials? = storage?.credentials ?: return false
        return credentials!!.authMethod === EnterpriseStorage.AuthMethod.Azure || credentials.authMethod === EnterpriseStorage.AuthMethod.OIDC
    }

    private fun loadFromFile(info: DatabaseInfo?, password: String?, externalKey: Key256?) {
        // readMetadata reads this.databaseInfo, not info. It returns null on error, and the !!
        // then throws, which lock reports as a failed unlock.
        val metadata = readMetadata()!!

        val key = KeyHelper.keyFromCredentials(metadata, Credentials(password, externalKey))
        // If openFile throws, file, credentials and the stored path keep their previous values, so
        // a wrong password changes nothing.
        file = FileFunctions.openFile(info!!.transformToPath(activity), key, false)

        // Drops offline entries from the previous database. For EnterpriseOffline, the file is
        // flagged offline and the list is reread from the same path.
        offlineManager.items.clear()

        if (info.location === FileLocation.EnterpriseOffline) {
            file!!.isOffline = true
            offlineManager.readFromFile(info.transformToPath(activity))
        }

        credentials = Credentials(password, externalKey)

        saveCurrentPath(info)
        reInitCacheFolders()

        onModelChangedEvent?.run()
    }

    /**
     * Opens without a key. The favorites are replaced by those favoritesManager keeps for this
     * path, and the credentials hold only the password.
     */
    private fun loadEnterprise(info: DatabaseInfo?, password: String?) {
        file = FileFunctions.openFile(info!!.transformToPath(activity), null, false)

        file!!.favorites.clear()
        file!!.favorites.addAll(activity.favoritesManager.getFavoritesList(info.transformToPath(activity)))

        offlineManager.items.clear()

        credentials = Credentials(password, null)

        saveCurrentPath(info)
        reInitCacheFolders()

        onModelChangedEvent?.run()
    }


    /**
     * After changeCredential, the stored file is still encrypted under the old credentials, so
     * oldKey reads it while newKey writes the result. Any exception leaves oldCredentials set, so
     * a retry still uses the old key. newKey!! throws if no key can be derived.
     */
    @Throws(Exception::class)
    fun saveAs(path: String, changeCurrent: Boolean) {
        if (!isLoggedIn) return

        val newKey = KeyHelper.keyFromCredentials(file, credentials)
        val oldKey = KeyHelper.keyFromCredentials(file, if (oldCredentials != null) oldCredentials else credentials)

        // Throws if online enterprise storage is disconnected, which aborts the save before
        // anything is written.
        loadEnterpriseDocuments(newKey)

        if (changeCurrent) {
            file!!.fileType = FileFormats.getFileType(path)
        }

        // Offline files are always saved as PSWE, which overrides the type chosen above. The
        // offline list goes to ".offline" in the documents temp folder.
        if (file!!.isOffline) {
            file!!.fileType = FileType.PSWE
            val offlineFile = File(FilesHelper.createDocumentsTempFolder(activity), ".offline")
            offlineManager.saveToFile(offlineFile)
        }

        FileFunctions.saveFile(activity, databaseInfo!!.transformToPath(activity), oldKey, path, newKey!!, file!!)

        // oldCredentials applies until one save succeeds. Later saves use the current credentials
        // for both keys.
        oldCredentials = null

        // Only after a successful write does the target become the current database in settings
        // and recent files.
        if (changeCurrent) {
            saveCurrentPath(FilesHelper.parseDatabaseInfo(activity, path))
        }

        file!!.isModified = false
    }

    /**
     * Resets all state, clears the stored working and external paths, secondKeys, offline items
     * and cached documents, then notifies listeners.
     */
    fun close() {
        file = null
        credentials = null
        oldCredentials = null
        isAlreadyLoaded = false

        saveCurrentPath(null)
        SettingsManager.setLastExternalPath(activity, null)

        PassFile.secondKeys.clear()

        offlineManager.items.clear()
        reInitCacheFolders()

        onModelChangedEvent?.run()
    }

    /**
     * Returns the open file if there is one. Otherwise it opens the selected database without a
     * key, with true as the third argument. It returns null when nothing is selected or opening
     * fails, and logs the error.
     */
    fun readMetadata(): PassFile? {
        var metadata: PassFile? = null

        try {
            metadata = if (file != null) {
                file
            } else if (databaseInfo == null) {
                null
            } else {
                FileFunctions.openFile(databaseInfo!!.transformToPath(activity), null, true)
            }
        } catch (e: Exception) {
            LoggerFactory.logger.logException(e)
        }
        return metadata
    }

    /**
     * A null pathRef clears the stored working path and passes null to
     * RecentFilesManager.addSingle.
     */
    private fun saveCurrentPath(pathRef: DatabaseInfo?) {
        databaseInfo = pathRef
        val path = if (pathRef == null) null else pathRef.transformToPath(activity)
        SettingsManager.setWorkingFilePath(activity, path)
        RecentFilesManager.addSingle(activity, path)
    }

    /**
     * Keeps the previous credentials so that the save triggered here can read the existing file
     * with the old key and write it with the new one.
     */
    fun changeCredential(newPassword: String?, externalKey: Key256?) {
        oldCredentials = credentials
        credentials = Credentials(newPassword, externalKey)
        activity.saveDatabaseFile()
    }

    fun notifyDataWasUpdated() {
        if (!isLoggedIn) return
        // Enterprise databases are never marked modified here. The backup, if enabled and
        // permitted, runs first, and the save runs in its completion.
        if (databaseInfo!!.location !== FileLocation.Enterprise) file!!.isModified = true
        callBackupIfNeed { callSaveIfNeed() }
    }

    /**
     * Every success path ends in copyToSharedFolder, so successCallback receives the copy in the
     * shared folder named by the entry id, not the cached file.
     */
    fun loadDocumentToCacheFolder(entry: Info2Item, successCallback: (File) -> Unit, errorCallback: (String) -> Unit) {
        if (!isLoggedIn) {
            errorCallback("User isn't loggedIn")
            return
        }
        if (entry.infoClass !== InfoClass.Document) {
            errorCallback("Selected entry isn't 'Document'")
            return
        }

        val destinationFolder = FilesHelper.getDocumentsSharedFolder(
            activity
        )
        val destinationFile = File(destinationFolder, entry.convertFingerprintToFileName())
        // A copy extracted earlier under the entry's fingerprint is reused. reInitCacheFolders
        // clears these copies whenever the database changes.
        if (destinationFile.exists()) {
            copyToSharedFolder(
                destinationFile,
                entry,
                successCallback,
                errorCallback
            )
        } else {
            if (databaseInfo!!.location === FileLocation.Enterprise) {
                val storage =
                    StorageManager.getEnterpriseStorage(activity)
                if (storage.isConnected()) {
                    storage.loadDocument(databaseInfo!!.name, entry, { file: File ->
                        copyToSharedFolder(
                            file,
                            entry,
                            successCallback,
                            errorCallback
                        )
                    }, errorCallback)
                } else {
                    val error = activity.getString(R.string.enterprise_relogin_error)
                    errorCallback(error)
                }
            } else if (databaseInfo!!.location === FileLocation.EnterpriseOffline) {
                val error = activity.getString(R.string.load_document_in_offline_mode)
                errorCallback(error)
            } else {
                extractDocument(destinationFile, entry, { file: File ->
                    copyToSharedFolder(
                        file,
                        entry,
                        successCallback,
                        errorCallback
                    )
                }, errorCallback)
            }
        }
    }

    /**
     * Treats the database file as a zip archive. The entry named by the fingerprint is decrypted
     * with the current key and the file's encryption type, then decompressed and written to
     * destinationFile.
     */
    private fun extractDocument(destinationFile: File, tempEntry: Info2Item, successCallback: (File) -> Unit, errorCallback: (String) -> Unit) {
        try {
            val key = KeyHelper.keyFromCredentials(file, credentials)

            ZipFile(databaseInfo!!.transformToPath(activity)).use { zip ->
                val entry = zip.getEntry(tempEntry.convertFingerprintToFileName())
                if (entry == null) {
                    errorCallback("Document is not found in database")
                    // The return is non-local because use is inline. It leaves extractDocument,
                    // and use still closes the zip.
                    return
                }

                val stream = zip.getInputStream(entry)
                if (stream != null) {
                    val decrypted = PassFile.decompress(EncryptionHelper.decrypt(key.key, stream.readBytes(), file!!.encryptionType))
                    FileOutputStream(destinationFile).use { outputStream ->
                        outputStream.write(decrypted)
                    }

                    successCallback(destinationFile)
                }
            }
        } catch (e: Exception) {
            LoggerFactory.logger.logException(e)
            errorCallback(e.message ?: "loadDocumentToCacheFolder unknown error")
        }
    }

    /**
     * Overwrites any existing file of the same name, and uses "noname.data" when the entry has no
     * id.
     */
    private fun copyToSharedFolder(srcFile: File, entry: Info2Item, successCallback: (File) -> Unit, errorCallback: (String) -> Unit) {
        try {
            val destinationFile = File(FilesHelper.getSharedFolder(
                activity
            ), entry.id ?: "noname.data")
            srcFile.copyTo(destinationFile, true)
            successCallback(destinationFile)
        } catch (e: Exception) {
            errorCallback(e.message ?: "copyToSharedFolder unknown error")
        }
    }

    private fun loadEnterpriseDocuments(key: Key256?) {
        if (databaseInfo == null || file == null) return
        // Runs only for an online enterprise database with a key. The storage pulls the documents
        // into the file before it is saved.
        if (databaseInfo!!.location === FileLocation.Enterprise && !file!!.isOffline && key != null) {
            val storage =
                StorageManager.getEnterpriseStorage(activity)
            if (storage.isConnected())
                storage.loadDocuments(databaseInfo!!.name, file!!, key)
            else
                throw Exception(activity.getString(R.string.enterprise_relogin_error))
        }
    }

    //region Helpers
    private fun reInitCacheFolders() {
        // Both shared folders are deleted on every load and close, so documents extracted from
        // another database or session are never reused.
        FilesHelper.deleteRecursive(FilesHelper.getDocumentsSharedFolder(activity))
        FilesHelper.deleteRecursive(FilesHelper.getSharedFolder(activity))
    }

    /**
     * The completion runs after the backup finishes, or at once when auto-backup is off or not
     * permitted.
     */
    private fun callBackupIfNeed(completion: (() -> Unit)? = null) {
        if (SettingsManager.useAutoBackUp
            && RightsHelperExtended.checkAbilityToBackupDatabase(activity as IMainManager)
        ) {
            activity.backupFile { completion?.invoke() }
        } else {
            completion?.invoke()
        }
    }

    private fun callSaveIfNeed() {
        // When auto-save is off or not permitted, the file stays flagged modified until saved
        // explicitly.
        if (SettingsManager.useAutoSave
            && RightsHelperExtended.checkAbilityToSaveDatabase(activity as IMainManager)
        ) {
            activity.saveDatabaseFile()
        }
    }
    //endregion
}
