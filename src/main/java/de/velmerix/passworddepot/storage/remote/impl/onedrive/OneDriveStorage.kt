/*
 * Keeps password database files in the signed-in user's OneDrive, inside a "Password Depot" folder
 * under the drive's special documents folder. connect runs an interactive sign-in and
 * tryConnectSilent a silent one through OneDriveAuthenticationProvider. Both build a Graph client
 * from the returned access token and keep the user info, and isConnected needs all three fields
 * set. The file operations run on the executor through Tasks.call, each first resolving the
 * documents folder and finding or creating the app folder, then listing, downloading, uploading or
 * deleting items. Apart from loadFilesInfo they set progressState before the work and reset it to
 * Finish on success or failure.
 */
package de.velmerix.passworddepot.storage.remote.impl.onedrive

import com.google.android.gms.tasks.Tasks
import com.microsoft.graph.authentication.IAuthenticationProvider
import com.microsoft.graph.core.IBaseClient
import com.microsoft.graph.models.DriveItem
import com.microsoft.graph.models.DriveItemCreateUploadSessionParameterSet
import com.microsoft.graph.models.DriveItemUploadableProperties
import com.microsoft.graph.models.Folder
import com.microsoft.graph.requests.DriveItemCollectionPage
import com.microsoft.graph.requests.GraphServiceClient
import com.microsoft.graph.tasks.LargeFileUploadTask
import com.microsoft.identity.common.java.exception.UserCancelException

import de.velmerix.passworddepot.dependencies.logger.LoggerFactory
import de.velmerix.passworddepot.managers.SettingsManager
import de.velmerix.passworddepot.managers.model.DatabaseInfo
import de.velmerix.passworddepot.managers.model.ModelManager
import de.velmerix.passworddepot.network.enterprise.azure.AzureUserInfo
import de.velmerix.passworddepot.storage.DatabaseFileInfo
import de.velmerix.passworddepot.storage.FileLocation
import de.velmerix.passworddepot.storage.remote.BaseStorage
import de.velmerix.passworddepot.storage.remote.ProgressState
import de.velmerix.passworddepot.storage.remote.impl.onedrive.auth.OneDriveAuthenticationProvider
import de.velmerix.passworddepot.utils.FilesHelper

import java.io.File
import java.util.Date

import okhttp3.Request

class OneDriveStorage : BaseStorage() {
    /**
     * Built from one fixed access token in createGraphClient; only disconnect clears it back to
     * null.
     */
    private var graphClient: GraphServiceClient<Request>? = null
    private var provider: OneDriveAuthenticationProvider? = null
    /**
     * Publicly readable but only assigned here after a successful sign-in; disconnect clears it.
     */
    var azureInfo: AzureUserInfo? = null
        private set

    /**
     * Returns at once when already connected. Otherwise it asks for a token without user
     * interaction and reports an empty error string when no account data comes back.
     */
    fun tryConnectSilent(onSuccess: () -> Unit, onError: (String) -> Unit) {
        if (isConnected()) {
            runOnUIAndFinish(onSuccess)
            return
        }

        // Throws if the requester has no context, before any callback is scheduled.
        OneDriveAuthenticationProvider.getClientApplicationAsync(requester.requesterContext!!) { ci ->
            if (ci != null) {
                provider = OneDriveAuthenticationProvider(ci)
                // The provider is stored even when the silent attempt then fails, but isConnected
                // stays false while graphClient or azureInfo is still null.
                provider?.tryGetTokenSilently { ai, _ ->
                    if (ai != null) {
                        // The token is captured once; every later Graph request reuses it, because
                        // createGraphClient wraps it in a fixed provider.
                        graphClient = createGraphClient(ai.accessToken)
                        azureInfo = ai

                        runOnUIAndFinish(onSuccess)
                    } else {
                        runOnUIAndFinish { onError("") }
                    }
                }
            } else {
                runOnUIAndFinish { onError("Unknown OneDrive error (2)") }
            }
        }
    }

    /**
     * Interactive sign-in that needs the requester's activity. A user cancel is reported as
     * "Cancelled" without logging out, while any other exception logs the provider out before the
     * error is reported.
     */
    override fun connect(onSuccess: () -> Unit, onError: (String) -> Unit) {
        progressState = ProgressState.Connect

        OneDriveAuthenticationProvider.getClientApplicationAsync(requester.requesterContext!!) { ci ->
            if (ci != null) {
                provider = OneDriveAuthenticationProvider(ci)
                provider?.getAccessData(requester.requesterActivity!!) { ai, ex ->
                    if (ai != null) {
                        graphClient = createGraphClient(ai.accessToken)
                        azureInfo = ai

                        runOnUIAndFinish(onSuccess)
                    } else if (ex != null) {
                        if (ex is UserCancelException) {
                            runOnUIAndFinish { onError("Cancelled") }
                        } else {
                            // The logout result is ignored; the error callback runs whether or not
                            // logout succeeded.
                            provider?.logOut { }
                            runOnUIAndFinish {
                                onError("Access token error: ${ex.message ?: "Unknown"}")
                            }
                        }
                    } else {
                        runOnUIAndFinish { onError("Unknown OneDrive error x2") }
                    }
                }
            } else {
                runOnUIAndFinish { onError("Unknown OneDrive error") }
            }
        }
    }

    /**
     * The three fields are cleared only when logOut reports no error, so after a failed logout
     * isConnected still returns true.
     */
    override fun disconnect(onSuccess: () -> Unit, onError: (String) -> Unit) {
        if (isConnected()) {
            provider?.logOut { error ->
                if (error != null) {
                    requester.requesterActivity!!.runOnUiThread {
                        onError(error.getNotNullMessage("Unknown OneDrive logout error"))
                    }
                } else {
                    provider = null
                    graphClient = null
                    azureInfo = null

                    requester.requesterActivity!!.runOnUiThread(onSuccess)
                }
            }
        } else {
            // Not connected: onSuccess runs synchronously on the caller's thread rather than being
            // posted to the UI thread.
            onSuccess()
        }
    }

    override fun isConnected(): Boolean {
        return provider != null && graphClient != null && azureInfo != null
    }

    /**
     * Lists the app folder and returns only file items that have a name, a modification time and a
     * size; folders and incomplete entries are dropped. This call never changes progressState.
     */
    override fun loadFilesInfo(
        onSuccess: (List<DatabaseFileInfo>) -> Unit,
        onError: (String) -> Unit
    ) {
        val task = Tasks.call(executor) {
            val docFolder = getDocFolder()
                ?: throw Exception("OneDrive 'Documents' folder not found")
            // Creates the app folder when it is missing, so even a listing can write to the drive.
            val appFolder = getOrCreateFolder(docFolder.id!!, "Password Depot")
            val items = loadItems(appFolder.id!!)

            val result = mutableListOf<DatabaseFileInfo>()

            for (item in items) {
                var info: DatabaseFileInfo? = null

                if (item.file != null) {
                    val name = item?.name
                    val modified = item?.lastModifiedDateTime
                    val size = item?.size

                    if (name != null && modified != null && size != null) {
                        // The Graph timestamp is turned into a Date through its epoch
                        // milliseconds, so its offset does not change the instant.
                        info = DatabaseFileInfo(
                            name,
                            Date(modified.toInstant().toEpochMilli()),
                            size.toLong()
                        )
                    }
                }

                if (info != null) {
                    result.add(info)
                }
            }

            result
        }

        // With no executor given, these Tasks listeners are invoked on the main thread.
        task.addOnSuccessListener {
            onSuccess(it)
        }.addOnFailureListener {
            LoggerFactory.getLogger().logException(it)
            onError(it.getNotNullMessage("Unknown 'loadFilesInfo' error"))
        }
    }

    /**
     * Uploads the local file found through info.transformToPath, stored under info.name rather
     * than the local file name.
     */
    override fun createFile(
        info: DatabaseInfo,
        onSuccess: () -> Unit,
        onError: (String) -> Unit
    ) {
        progressState = ProgressState.Upload

        val task = Tasks.call(executor) {
            val path = info.transformToPath(requester.requesterContext!!)
            val file = File(path)

            // The settings flag chooses a single in-memory PUT (uploadFile2) over an upload
            // session (uploadFile).
            if (SettingsManager.useAlternaiveOneDriveSaveMethod) {
                uploadFile2(file, info.name)
            } else {
                uploadFile(file, info.name)
            }
        }

        task.addOnSuccessListener {
            progressState = ProgressState.Finish
            onSuccess()
        }.addOnFailureListener {
            progressState = ProgressState.Finish
            LoggerFactory.getLogger().logException(it)
            onError(it.getNotNullMessage("Unknown 'createFile' error"))
        }
    }

    /**
     * Downloads the first file item whose name matches filename ignoring case and writes it to the
     * local OneDrive database folder under filename exactly as the caller passed it.
     */
    override fun loadFile(
        filename: String,
        onSuccess: () -> Unit,
        onError: (String) -> Unit
    ) {
        progressState = ProgressState.Download

        val task = Tasks.call(executor) {
            val docFolder = getDocFolder()
                ?: throw Exception("OneDrive 'Documents' folder not found")
            val appFolder = getOrCreateFolder(docFolder.id!!, "Password Depot")
            val item = findItem(filename, appFolder.id!!)
                ?: throw Exception("File not found on cloud storage")
            val stream = graphClient!!.me().drive().items(item.id!!).content()
                .buildRequest().get()
                ?: throw Exception("OneDrive 'loadFile' stream error")

            val path = FilesHelper.getDbFolderForType(
                requester.requesterContext,
                FileLocation.OneDrive
            ) + File.separator + filename

            val file = File(path)
            // Any existing local copy is deleted before the download stream is read.
            if (file.exists()) {
                file.delete()
            }

            // Copies in DEFAULT_BUFFER_SIZE chunks until read returns -1; both streams are closed
            // by use, even when an exception is thrown.
            stream.use {
                file.outputStream().use { output ->
                    val buffer = ByteArray(DEFAULT_BUFFER_SIZE)
                    var size = stream.read(buffer)

                    while (size != -1) {
                        output.write(buffer, 0, size)
                        size = stream.read(buffer)
                    }
                }
            }
        }

        task.addOnSuccessListener {
            progressState = ProgressState.Finish
            onSuccess()
        }.addOnFailureListener {
            progressState = ProgressState.Finish
            LoggerFactory.getLogger().logException(it)
            onError(it.getNotNullMessage("Unknown 'loadFile' error"))
        }
    }

    /**
     * Saves the model to localPath first, then uploads the file that the model's databaseInfo
     * points to, under that database's name.
     */
    override fun saveFile(
        localPath: String,
        modelManager: ModelManager,
        onSuccess: () -> Unit,
        onError: (String) -> Unit
    ) {
        progressState = ProgressState.Save

        val task = Tasks.call(executor) {
            // Runs on the executor thread, so the local save happens off the UI thread and any
            // failure ends up in the failure listener.
            modelManager.saveAs(localPath, true)

            val database = modelManager.databaseInfo
                ?: throw Exception("OneDrive 'saveFile' local database not found")
            val path = database.transformToPath(requester.requesterContext!!)
            val file = File(path)

            if (SettingsManager.useAlternaiveOneDriveSaveMethod) {
                uploadFile2(file, database.name)
            } else {
                uploadFile(file, database.name)
            }
        }

        task.addOnSuccessListener {
            progressState = ProgressState.Finish
            onSuccess()
        }.addOnFailureListener {
            progressState = ProgressState.Finish
            LoggerFactory.getLogger().logException(it)
            onError(it.getNotNullMessage("Unknown 'saveFile' error"))
        }
    }

    /**
     * Names with no matching file are skipped. The first failing delete stops the loop, and files
     * deleted before it stay deleted.
     */
    override fun removeFiles(
        files: List<String>,
        onSuccess: () -> Unit,
        onError: (String) -> Unit
    ) {
        progressState = ProgressState.Remove

        val task = Tasks.call(executor) {
            val docFolder = getDocFolder()
                ?: throw Exception("OneDrive 'Documents' folder not found")
            val appFolder = getOrCreateFolder(docFolder.id!!, "Password Depot")

            for (filename in files) {
                // Every name lists the whole folder again through findItem, so n names cost n full
                // listings.
                val item = findItem(filename, appFolder.id!!) ?: continue
                graphClient!!.me().drive().items(item.id!!).buildRequest().delete()
            }
        }

        task.addOnSuccessListener {
            progressState = ProgressState.Finish
            onSuccess()
        }.addOnFailureListener {
            progressState = ProgressState.Finish
            LoggerFactory.getLogger().logException(it)
            onError(it.getNotNullMessage("Unknown 'removeFiles' error"))
        }
    }

    /**
     * True only when a file item matches the name ignoring case; a folder with that name does not
     * count. Sets progressState to Upload while it runs.
     */
    override fun checkIfExists(
        filename: String,
        onSuccess: (Boolean) -> Unit,
        onError: (String) -> Unit
    ) {
        progressState = ProgressState.Upload

        val task = Tasks.call(executor) {
            val docFolder = getDocFolder()
                ?: throw Exception("OneDrive 'Documents' folder not found")
            val appFolder = getOrCreateFolder(docFolder.id!!, "Password Depot")
            val task = findItem(filename, appFolder.id!!)

            task != null
        }

        task.addOnSuccessListener {
            progressState = ProgressState.Finish
            onSuccess(it)
        }.addOnFailureListener {
            progressState = ProgressState.Finish
            LoggerFactory.getLogger().logException(it)
            onError(it.getNotNullMessage("Unknown 'checkIfExists' error"))
        }
    }

    /**
     * The provider hands the same token to every request. The service root can be overridden
     * through the "onedrive_service_root" setting, with the client's own root as the default.
     */
    private fun createGraphClient(accessToken: String): GraphServiceClient<Request> {
        val provider = IAuthenticationProvider {
            java.util.concurrent.CompletableFuture.completedFuture(accessToken)
        }

        return GraphServiceClient.builder()
            .authenticationProvider(provider)
            .buildClient()
            .also { it.serviceRoot = SettingsManager.getString(requester.requesterContext!!, "onedrive_service_root", it.serviceRoot)!! }
    }

    /**
     * If the requester or its activity is null, neither the callback nor the Finish state update
     * ever runs.
     */
    private fun runOnUIAndFinish(onSuccess: () -> Unit) {
        requester?.requesterActivity?.runOnUiThread {
            progressState = ProgressState.Finish
            onSuccess()
        }
    }

    private fun getDocFolder(): DriveItem? {
        // Asks Graph for the drive's special "documents" folder rather than looking it up by name.
        return graphClient!!.me().drive().special("documents").buildRequest().get()
    }

    /**
     * Pages through rootId's children for a folder whose name equals name ignoring case; for
     * example "password depot" matches "Password Depot". If no page has one, a new folder is
     * posted under rootId.
     */
    private fun getOrCreateFolder(rootId: String, name: String): DriveItem {
        var collection: DriveItemCollectionPage? =
            graphClient!!.me().drive().items(rootId).children().buildRequest().get()
        var foundedFolder: DriveItem? = null

        while (collection != null) {
            // Items without a folder facet are ignored, so a file called "Password Depot" never
            // matches.
            foundedFolder = collection.currentPage?.firstOrNull { it.folder != null && it.name.equals(name, true) }
            if (foundedFolder != null) {
                break
            }

            val caller = collection.nextPage
            collection = if (caller != null) {
                caller.buildRequest().get()
            } else {
                break
            }

            // An empty next page also ends the search, which leads to the folder being created.
            if ((collection?.currentPage?.count() ?: 0) == 0) {
                break
            }
        }

        if (foundedFolder == null) {
            val newFolder = DriveItem()
            newFolder.name = name
            newFolder.folder = Folder()
            foundedFolder = graphClient!!.me().drive().items(rootId).children().buildRequest().post(newFolder)
        }

        return foundedFolder!!
    }

    /**
     * Collects the children of folderId across all pages, stopping when there is no next page or
     * the fetched page is empty.
     */
    private fun loadItems(folderId: String): List<DriveItem> {
        val result = mutableListOf<DriveItem>()
        var collection: DriveItemCollectionPage? =
            graphClient!!.me().drive().items(folderId).children().buildRequest().get()

        while (collection != null) {
            collection.currentPage?.let { result.addAll(it) }
            val caller = collection.nextPage
            collection = if (caller != null) {
                caller.buildRequest().get()
            } else {
                break
            }

            if ((collection?.currentPage?.count() ?: 0) == 0) {
                break
            }
        }

        return result
    }

    /**
     * Only file items are considered, and the name comparison ignores case.
     */
    private fun findItem(name: String, folderId: String): DriveItem? {
        val items = loadItems(folderId)
        return items.firstOrNull { it.file != null && it.name.equals(name, true) }
    }

    /**
     * Creates an upload session for the path name inside the app folder and streams the file
     * through LargeFileUploadTask with its full length, so the data is not read into memory at
     * once.
     */
    @Suppress("deprecation")
    private fun uploadFile(file: File, name: String) {
        val docFolder = getDocFolder()
            ?: throw Exception("OneDrive 'Documents' folder not found")
        val appFolder = getOrCreateFolder(docFolder.id!!, "Password Depot")

        val uploadSession = graphClient!!
            .me()
            .drive()
            .items(appFolder.id!!)
            .itemWithPath(name)
            .createUploadSession(
                DriveItemCreateUploadSessionParameterSet
                    .newBuilder()
                    .withItem(DriveItemUploadableProperties())
                    .build()
            ).buildRequest().post()
            ?: throw Exception("Could not create upload session")

        file.inputStream().use { stream ->
            val task = LargeFileUploadTask(
                uploadSession,
                graphClient!! as IBaseClient<*>,
                stream,
                file.length(),
                DriveItem::class.java
            )

            // Called with no upload options and no progress callback, so callers get no progress
            // updates.
            task.upload(0, null, null)
        }
    }

    /**
     * Reads the whole file into memory and sends it in a single PUT to the item's content at the
     * path name in the app folder, so memory use grows with the file size.
     */
    private fun uploadFile2(file: File, name: String) {
        val docFolder = getDocFolder()
            ?: throw Exception("OneDrive 'Documents' folder not found")
        val appFolder = getOrCreateFolder(docFolder.id!!, "Password Depot")

        file.inputStream().use {
            val bytes = it.readBytes()
            graphClient!!
                .me()
                .drive()
                .items(appFolder.id!!)
                .itemWithPath(name)
                .content()
                .buildRequest()
                .put(bytes)
        }
    }
}
