/*
 * Connects the app to a HiDrive account and keeps its database files in a "Password Depot" folder
 * under the user's HiDrive directory, with listing, download, upload, existence checks and
 * deletion. Login runs through a single HiDriveSession whose listener reports back through
 * callbacks stored by connect and posted on handler. Each file operation builds a fresh
 * HiDriveRestClient over that session and makes blocking calls on the inherited executor. Tasks
 * listeners then set the progress state to Finish (except in loadFilesInfo, which never changes
 * it) and invoke the caller's success or failure callback. Most operations fetch the folder first,
 * creating it when missing, and findFile fetches it again and matches names without regard to
 * case.
 */
package de.velmerix.passworddepot.storage.remote.impl;

import android.content.Context;
import android.os.Handler;

import com.google.android.gms.tasks.Tasks;
import com.belnonex.hidrive.api.HiDriveRestClient;
import com.belnonex.hidrive.api.connection.gateway.DomainGatewayResult;
import com.belnonex.hidrive.api.connection.gateway.StreamReadingGateway;
import com.belnonex.hidrive.api.dal.FileInfo;
import com.belnonex.hidrive.api.dal.RemoteFileInfo;
import com.belnonex.hidrive.api.dal.TokenEntity;
import com.belnonex.hidrive.api.session.HiDriveSession;

import de.velmerix.passworddepot.dependencies.logger.LoggerFactory;
import de.velmerix.passworddepot.managers.model.DatabaseInfo;
import de.velmerix.passworddepot.managers.model.ModelManager;
import de.velmerix.passworddepot.storage.DatabaseFileInfo;
import de.velmerix.passworddepot.storage.FileLocation;
import de.velmerix.passworddepot.storage.IDataRequester;
import de.velmerix.passworddepot.storage.remote.BaseStorage;
import de.velmerix.passworddepot.storage.remote.IRemoteStorage;
import de.velmerix.passworddepot.storage.remote.ProgressState;
import de.velmerix.passworddepot.utils.FilesHelper;
import de.velmerix.passworddepot.utils.SecureKeyLibrary;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * One session lives as long as this object. Every public operation except loadFilesInfo,
 * isConnected and disconnect sets a progress state before starting: connect uses Connect,
 * createFile and checkIfExists use Upload, loadFile uses Download, saveFile uses Save and
 * removeFiles uses Remove.
 */
public class HiDriveStorage extends BaseStorage implements IRemoteStorage {
    private final HiDriveSession apiSession;
    /**
     * The field initializer runs before the constructor body, so handler already exists when the
     * session listener is built. The no-argument Handler binds to the Looper of the thread that
     * constructs this storage.
     */
    private Handler handler = new Handler();

    /**
     * Set by connect and set to null by the success event after it runs, so a repeated success
     * event invokes nothing.
     */
    private Function0<Unit> loginSuccessCallback;
    /**
     * Set by connect and cleared only by the connection-problem or cancel events. A successful
     * login leaves it in place until the next connect overwrites it.
     */
    private Function1<? super String, Unit> loginFailedCallback;

    public HiDriveStorage(IDataRequester requester) {
        Context context = requester.getRequesterContext();
        // The app key and secret come from SecureKeyLibrary. The listener below is the only path
        // by which login results reach the callbacks stored by connect.
        apiSession = new HiDriveSession(context, SecureKeyLibrary.INSTANCE.getHiDriveAppKey(), SecureKeyLibrary.INSTANCE.getHiDriveAppSecret(),
                new HiDriveSession.HiDriveSessionListener() {
                    @Override
                    public void onAuthorizationComplete(String userId, TokenEntity token) {
                        // Each listener event is posted to handler, so the progress update and the
                        // callback run on handler's thread, whichever thread reports the event.
                        handler.post(() -> {
                            setProgressState(ProgressState.Finish);

                            if (loginSuccessCallback != null) {
                                loginSuccessCallback.invoke();
                                // Cleared after invoking, so each connect call gets at most one
                                // success notification.
                                loginSuccessCallback = null;
                            }
                        });
                    }

                    @Override
                    public void onConnectionProblem(Exception error) {
                        handler.post(() -> {
                            setProgressState(ProgressState.Finish);

                            if (loginFailedCallback != null) {
                                // The error and a fallback text go through getNotNullMessage, so
                                // the failure callback receives a String even when the exception
                                // carries no message.
                                loginFailedCallback.invoke(getNotNullMessage(error, "Unknown 'HiDrive connect' error"));
                                loginFailedCallback = null;
                            }
                        });
                    }

                    @Override
                    public void onAuthorizationCancelled() {
                        handler.post(() -> {
                            setProgressState(ProgressState.Finish);

                            if (loginFailedCallback != null) {
                                // Cancellation reaches the same failure callback as a connection
                                // problem and is told apart only by the literal text "Cancelled".
                                loginFailedCallback.invoke("Cancelled");
                                loginFailedCallback = null;
                            }
                        });
                    }
                });
    }

    @Override
    public void connect(Function0<Unit> successCallback, Function1<? super String, Unit> failureCallback) {
        setProgressState(ProgressState.Connect);

        // The callbacks are stored before link() starts, so a listener event fired during or after
        // link finds them in place.
        loginSuccessCallback = successCallback;
        loginFailedCallback = failureCallback;
        apiSession.link();
    }

    @Override
    public void createFile(DatabaseInfo databaseInfo, Function0<Unit> successCallback, Function1<? super String, Unit> failureCallback) {
        setProgressState(ProgressState.Upload);

        // Tasks.call runs the lambda on executor. Returning null completes the task successfully,
        // and any thrown exception goes to the failure listener. Listeners added without an
        // executor run on the main thread.
        Tasks.call(executor, () -> {
            HiDriveRestClient restClient = new HiDriveRestClient(apiSession);

            DomainGatewayResult<RemoteFileInfo> appDir = restClient.getDirectorySync(restClient.getUserDirectoryPath() + File.separator + "Password Depot");
            // A missing or empty result from the lookup leads to a create attempt. The second
            // check below catches a failed create, and the operation then stops with a relogin
            // hint.
            if (appDir == null || appDir.getResult() == null) {
                appDir = restClient.createDirectorySync(restClient.getUserDirectoryPath() + File.separator + "Password Depot");
            }
            if (appDir == null || appDir.getResult() == null) {
                throw new Exception("Can't get access to app folder. Please try to relogin to HiDrive storage");
            }

            // findFile compares names case-insensitively. A remote "Vault.db" is therefore deleted
            // when uploading "vault.db", and the upload is then stored as "vault.db".
            FileInfo foundFileInfo = findFile(restClient, databaseInfo.getName());
            if (foundFileInfo != null) {
                restClient.deleteFileSync(foundFileInfo);
            }

            File fileForUpload = new File(databaseInfo.transformToPath(requester.getRequesterContext()));

            // try-with-resources closes the input stream even when the upload throws. The local
            // file length is passed as the size of the upload.
            try (InputStream inputStream = new FileInputStream(fileForUpload)) {
                restClient.uploadFileSync(restClient.getUserDirectoryPath() + File.separator + "Password Depot", databaseInfo.getName(), inputStream, fileForUpload.length());
            }

            return null;
        }).addOnSuccessListener(unused -> {
            // The progress state is reset to Finish before the caller's callback runs, on both the
            // success and failure paths.
            setProgressState(ProgressState.Finish);
            successCallback.invoke();
        }).addOnFailureListener(exception -> {
            setProgressState(ProgressState.Finish);
            LoggerFactory.INSTANCE.getLogger().logException(exception);
            failureCallback.invoke(getNotNullMessage(exception, "Unknown 'createFile' error"));
        });
    }

    @Override
    public boolean isConnected() {
        return apiSession.isLinked();
    }

    @Override
    public void disconnect(Function0<Unit> successCallback, Function1<? super String, Unit> failureCallback) {
        // unlink is called only when the session reports being linked. The success callback is
        // invoked either way, and this method never calls failureCallback.
        if (isConnected()) {
            apiSession.unlink();
        }

        successCallback.invoke();
    }

    @Override
    public void loadFilesInfo(Function1<? super List<DatabaseFileInfo>, Unit> successCallback, Function1<? super String, Unit> failureCallback) {
        // Unlike the other operations, this one sets no progress state before or after the
        // listing.
        Tasks.call(executor, () -> {
            List<DatabaseFileInfo> foundFiles = new ArrayList<>();
            HiDriveRestClient restClient = new HiDriveRestClient(apiSession);

            DomainGatewayResult<RemoteFileInfo> appDir = restClient.getDirectorySync(restClient.getUserDirectoryPath() + File.separator + "Password Depot");
            if (appDir == null || appDir.getResult() == null) {
                appDir = restClient.createDirectorySync(restClient.getUserDirectoryPath() + File.separator + "Password Depot");
            }
            if (appDir == null || appDir.getResult() == null) {
                throw new Exception("Can't get access to app folder. Please try to relogin to HiDrive storage");
            }

            // A null child list yields an empty result rather than a failure. Subdirectories of
            // the app folder are skipped, so only plain files are reported.
            List<FileInfo> files = appDir.getResult().getChilds();
            if (files != null) {
                for (FileInfo file : files) {
                    if (!file.isDirectory()) {
                        foundFiles.add(new DatabaseFileInfo(
                                file.getName(),
                                new Date(file.getLastModified()),
                                file.getContentLength()));
                    }
                }
            }

            return foundFiles;
        }).addOnSuccessListener(databaseFileInfos -> {
            successCallback.invoke(databaseFileInfos);
        }).addOnFailureListener(exception -> {
            LoggerFactory.INSTANCE.getLogger().logException(exception);
            failureCallback.invoke(getNotNullMessage(exception, "Unknown 'loadFilesInfo' error"));
        });
    }

    @Override
    public void loadFile(String fileName, Function0<Unit> successCallback, Function1<? super String, Unit> failureCallback) {
        setProgressState(ProgressState.Download);

        Tasks.call(executor, () -> {
            HiDriveRestClient restClient = new HiDriveRestClient(apiSession);

            DomainGatewayResult<RemoteFileInfo> appDir = restClient.getDirectorySync(restClient.getUserDirectoryPath() + File.separator + "Password Depot");
            if (appDir == null || appDir.getResult() == null) {
                appDir = restClient.createDirectorySync(restClient.getUserDirectoryPath() + File.separator + "Password Depot");
            }
            if (appDir == null || appDir.getResult() == null) {
                throw new Exception("Can't get access to app folder. Please try to relogin to HiDrive storage");
            }

            // The lookup goes through findFile, so a differently cased name still counts as
            // found. The download below uses the name exactly as given.
            FileInfo foundFileInfo = findFile(restClient, fileName);
            if (foundFileInfo == null) {
                throw new Exception("File not found on cloud storage");
            }

            // For a HiDrive database folder F and a name "a.db", the local target becomes F, then
            // the separator, then "a.db".
            String destinationFilePath = String.format("%s%s%s",
                    FilesHelper.getDbFolderForType(requester.getRequesterContext(), FileLocation.HiDrive),
                    File.separator,
                    fileName);

            File destinationFile = new File(destinationFilePath);
            // The result of delete is not checked. If the file remains, FileOutputStream still
            // truncates it when it opens.
            if (destinationFile.exists()) {
                destinationFile.delete();
            }

            // The client pulls this stream through onPrepareOutputStream and writes the file
            // content into it. The stream is closed once loadFileForPathSync returns or throws.
            try (OutputStream outputStream = new FileOutputStream(destinationFile)) {
                // The remote path is the user directory, "Password Depot" and fileName joined by
                // File.separator. It uses the caller's exact spelling of the name, not the
                // spelling that findFile matched.
                restClient.loadFileForPathSync(restClient.getUserDirectoryPath() + File.separator + "Password Depot" + File.separator + fileName, new StreamReadingGateway.StreamReadingGatewayListener() {
                    @Override
                    public OutputStream onPrepareOutputStream() {
                        return outputStream;
                    }

                    @Override
                    public void onDownloadProgress(long progress, long total) {
                    }
                });
            }

            return null;
        }).addOnSuccessListener(unused -> {
            setProgressState(ProgressState.Finish);
            successCallback.invoke();
        }).addOnFailureListener(exception -> {
            setProgressState(ProgressState.Finish);
            LoggerFactory.INSTANCE.getLogger().logException(exception);
            failureCallback.invoke(getNotNullMessage(exception, "Unknown 'loadFile' error"));
        });
    }

    @Override
    public void checkIfExists(String fileName, Function1<? super Boolean, Unit> successCallback, Function1<? super String, Unit> failureCallback) {
        setProgressState(ProgressState.Upload);

        Tasks.call(executor, () -> {
            HiDriveRestClient restClient = new HiDriveRestClient(apiSession);
            // findFile can create the app folder when it is missing, so an existence check may
            // leave an empty folder behind. A folder that can be neither read nor created ends in
            // the failure callback, not in false.
            return findFile(restClient, fileName) != null;
        }).addOnSuccessListener(found -> {
            setProgressState(ProgressState.Finish);
            successCallback.invoke(found);
        }).addOnFailureListener(exception -> {
            setProgressState(ProgressState.Finish);
            LoggerFactory.INSTANCE.getLogger().logException(exception);
            failureCallback.invoke(getNotNullMessage(exception, "Unknown 'checkIfExists' error"));
        });
    }

    @Override
    public void saveFile(String fileName, ModelManager modelManager, Function0<Unit> successCallback, Function1<? super String, Unit> failureCallback) {
        setProgressState(ProgressState.Save);

        Tasks.call(executor, () -> {
            // The database is written locally before any network call. getDatabaseInfo is read
            // only after saveAs returns, so the upload name and local path reflect the state after
            // saving.
            modelManager.saveAs(fileName, true);

            DatabaseInfo databaseInfo = modelManager.getDatabaseInfo();
            HiDriveRestClient restClient = new HiDriveRestClient(apiSession);

            DomainGatewayResult<RemoteFileInfo> appDir = restClient.getDirectorySync(restClient.getUserDirectoryPath() + File.separator + "Password Depot");
            if (appDir == null || appDir.getResult() == null) {
                appDir = restClient.createDirectorySync(restClient.getUserDirectoryPath() + File.separator + "Password Depot");
            }
            if (appDir == null || appDir.getResult() == null) {
                throw new Exception("Can't get access to app folder. Please try to relogin to HiDrive storage");
            }

            // As in createFile, any existing file whose name matches regardless of case is deleted
            // before the new copy is uploaded.
            FileInfo foundFileInfo = findFile(restClient, databaseInfo.getName());
            if (foundFileInfo != null) {
                restClient.deleteFileSync(foundFileInfo);
            }

            File fileForUpload = new File(databaseInfo.transformToPath(requester.getRequesterContext()));

            try (InputStream inputStream = new FileInputStream(fileForUpload)) {
                restClient.uploadFileSync(restClient.getUserDirectoryPath() + File.separator + "Password Depot", databaseInfo.getName(), inputStream, fileForUpload.length());
            }

            return null;
        }).addOnSuccessListener(unused -> {
            setProgressState(ProgressState.Finish);
            successCallback.invoke();
        }).addOnFailureListener(exception -> {
            setProgressState(ProgressState.Finish);
            LoggerFactory.INSTANCE.getLogger().logException(exception);
            failureCallback.invoke(getNotNullMessage(exception, "Unknown 'saveFile' error"));
        });
    }

    @Override
    public void removeFiles(List<String> fileNames, Function0<Unit> successCallback, Function1<? super String, Unit> failureCallback) {
        setProgressState(ProgressState.Remove);

        Tasks.call(executor, () -> {
            HiDriveRestClient restClient = new HiDriveRestClient(apiSession);

            DomainGatewayResult<RemoteFileInfo> appDir = restClient.getDirectorySync(restClient.getUserDirectoryPath() + File.separator + "Password Depot");
            if (appDir == null || appDir.getResult() == null) {
                appDir = restClient.createDirectorySync(restClient.getUserDirectoryPath() + File.separator + "Password Depot");
            }
            if (appDir == null || appDir.getResult() == null) {
                throw new Exception("Can't get access to app folder. Please try to relogin to HiDrive storage");
            }

            // Names with no match are skipped. A delete that throws ends the loop, so earlier
            // files stay deleted, later ones are untouched, and the failure callback fires. An
            // empty list succeeds after the folder check alone.
            for (String fileName : fileNames) {
                FileInfo foundFileInfo = findFile(restClient, fileName);
                if (foundFileInfo != null) {
                    restClient.deleteFileSync(foundFileInfo);
                }
            }

            return null;
        }).addOnSuccessListener(unused -> {
            setProgressState(ProgressState.Finish);
            successCallback.invoke();
        }).addOnFailureListener(exception -> {
            setProgressState(ProgressState.Finish);
            LoggerFactory.INSTANCE.getLogger().logException(exception);
            failureCallback.invoke(getNotNullMessage(exception, "Unknown 'removeFiles' error"));
        });
    }


    /**
     * Returns the first child of the app folder whose name equals the given name, ignoring
     * case. Returns null when the folder has no child list or nothing matches. Throws if the
     * folder can be neither read nor created, so every caller's failure callback receives that
     * error.
     */
    private FileInfo findFile(HiDriveRestClient restClient, String fileName) throws Exception {
        // This resolves the folder independently of the caller's own lookup, so every caller makes
        // a fresh directory request here. The error text differs from the callers' relogin
        // message.
        DomainGatewayResult<RemoteFileInfo> appDir = restClient.getDirectorySync(restClient.getUserDirectoryPath() + File.separator + "Password Depot");
        if (appDir == null || appDir.getResult() == null) {
            appDir = restClient.createDirectorySync(restClient.getUserDirectoryPath() + File.separator + "Password Depot");
        }
        if (appDir == null || appDir.getResult() == null) {
            throw new Exception("Error at get app folder");
        }

        List<FileInfo> files = appDir.getResult().getChilds();
        if (files == null) {
            return null;
        }

        for (FileInfo file : files) {
            // Both sides are lowercased with Locale.US, so the device locale cannot change the
            // comparison; for example, a Turkish locale would otherwise map "I" to a dotless "ı".
            // The first match in listing order wins.
            if (file.getName().toLowerCase(Locale.US).equals(fileName.toLowerCase(Locale.US))) {
                return file;
            }
        }

        return null;
    }
}
