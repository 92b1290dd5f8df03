/*
 * Declares the callback-based contract for a remote database backend. It covers connecting and
 * disconnecting, loading, creating and saving database files, listing and removing them, finishing
 * authentication, and taking a requester, an error handler and a progress-dialog setting. Outcomes
 * arrive through onSuccess, and failures arrive as a message through onError.
 */
package de.velmerix.passworddepot.storage.remote

import android.content.Intent
import de.velmerix.passworddepot.managers.model.DatabaseInfo
import de.velmerix.passworddepot.managers.model.ModelManager
import de.velmerix.passworddepot.network.IErrorHandler
import de.velmerix.passworddepot.storage.DatabaseFileInfo
import de.velmerix.passworddepot.storage.IDataRequester

interface IRemoteStorage {

    fun connect(onSuccess: () -> Unit, onError: (String) -> Unit)

    fun disconnect(onSuccess: () -> Unit, onError: (String) -> Unit)

    /**
     * Besides onFinishAuth, this is the only member that answers directly instead of through a
     * callback.
     */
    fun isConnected(): Boolean

    fun loadFile(filename: String, onSuccess: () -> Unit, onError: (String) -> Unit)

    fun createFile(info: DatabaseInfo, onSuccess: () -> Unit, onError: (String) -> Unit)

    fun saveFile(localPath: String, modelManager: ModelManager, onSuccess: () -> Unit, onError: (String) -> Unit)

    fun checkIfExists(filename: String, onSuccess: (Boolean) -> Unit, onError: (String) -> Unit)

    fun loadFilesInfo(onSuccess: (List<DatabaseFileInfo>) -> Unit, onError: (String) -> Unit)

    fun removeFiles(files: List<String>, onSuccess: () -> Unit, onError: (String) -> Unit)

    /**
     * Takes the same three values that an Activity receives in onActivityResult, so an
     * authentication screen's result can be passed in here. It answers with a Boolean.
     */
    fun onFinishAuth(requestCode: Int, resultCode: Int, data: Intent?): Boolean


    fun setUseProgressDialog(use: Boolean)

    fun setRequester(requester: IDataRequester)

    fun setErrorHandler(errorHandler: IErrorHandler)
}
