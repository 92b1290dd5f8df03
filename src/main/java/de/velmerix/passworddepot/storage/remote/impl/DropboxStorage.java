/*
 * Keeps password database files in the root folder of a Dropbox account through the Dropbox SDK.
 * The constructor restores a saved access token into the shared DropboxClientFactory client.
 * connect starts the OAuth flow, and onFinishAuth completes it by storing the token and firing the
 * saved callback once. Each file operation runs its network work on the inherited executor via
 * Tasks.call and reports failures to its callback as a message string; all but loadFilesInfo also
 * move the progress state and reset it to Finish. Remote paths are "/" plus the file name, and
 * getFileInfo turns a not-found metadata error into null so callers can test for existence.
 */
package de.velmerix.passworddepot.storage.remote.impl;

import android.content.Intent;
import android.text.TextUtils;

import com.dropbox.core.DbxException;
import com.dropbox.core.android.Auth;
import com.dropbox.core.v2.files.FileMetadata;
import com.dropbox.core.v2.files.GetMetadataErrorException;
import com.dropbox.core.v2.files.ListFolderResult;
import com.dropbox.core.v2.files.Metadata;
import com.google.android.gms.tasks.Tasks;

import de.velmerix.passworddepot.dependencies.logger.LoggerFactory;
import de.velmerix.passworddepot.managers.model.DatabaseInfo;
import de.velmerix.passworddepot.managers.model.ModelManager;
import de.velmerix.passworddepot.network.dropbox.DropboxClientFactory;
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
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public class DropboxStorage extends BaseStorage implements IRemoteStorage {
    /**
     * Preference key for the access token in tokensStorage; the constructor, onFinishAuth,
     * disconnect and hasSavedToken all use this one key.
     */
    private static final String KEY_TOKEN = "dropbox_access_token_2";

    /**
     * Kept from connect until onFinishAuth; each callback is set to null after it fires, so it
     * runs at most once per connect.
     */
    private Function0<kotlin.Unit> loginSuccessCallback;
    private Function1<? super String, kotlin.Unit> loginFailedCallback;

    /**
     * Set by connect and cleared by onFinishAuth, so an activity result that arrives with no login
     * pending is not taken as one.
     */
    private boolean startAuth;

    public DropboxStorage(IDataRequester context) {
        super(context);

        String token = tokensStorage.getString(context.getRequesterContext(), KEY_TOKEN, null);
        // A null or empty token leaves the factory uninitialised, so isConnected stays false until
        // a login completes.
        if (!TextUtils.isEmpty(token)) {
            DropboxClientFactory.init(token);
        }
    }

    @Override
    public boolean isConnected() {
        // Both checks must pass: a stored token without a live client, or a client without a
        // stored token, counts as disconnected.
        return hasSavedToken() && DropboxClientFactory.hasClient();
    }

    @Override
    public void connect(Function0<Unit> loginSuccessCallback, Function1<? super String, Unit> loginFailedCallback) {
        setProgressState(ProgressState.Connect);

        this.loginSuccessCallback = loginSuccessCallback;
        this.loginFailedCallback = loginFailedCallback;
        startAuth = true;
        // No token comes back from this call; it is read later in onFinishAuth, after the
        // authentication screen returns.
        Auth.startOAuth2Authentication(requester.getRequesterContext(), SecureKeyLibrary.INSTANCE.getDropboxAppKey());
    }

    @Override
    public void disconnect(Function0<Unit> callback, Function1<? super String, Unit> error) {
        DropboxClientFactory.clearClient();
        // Writes null under the key, which the constructor and hasSavedToken treat as no token,
        // because TextUtils.isEmpty(null) is true.
        tokensStorage.setString(requester.getRequesterContext(), KEY_TOKEN, null);
        callback.invoke();
    }

    @Override
    public boolean onFinishAuth(int requestCode, int resultCode, Intent data) {
        // Only request code 0 with a pending connect is handled; anything else returns false, so
        // the caller can pass the result on.
        if(requestCode == 0 && startAuth) {
            setProgressState(ProgressState.Finish);

            String accessToken = Auth.getOAuth2Token();

            // An empty or null token means the login did not finish, and it is reported to the
            // failure callback as "Cancelled".
            if(!TextUtils.isEmpty(accessToken)) {
                DropboxClientFactory.init(accessToken);
                tokensStorage.setString(requester.getRequesterContext(), KEY_TOKEN, accessToken);
                if(loginSuccessCallback != null ) {
                    loginSuccessCallback.invoke();
                    loginSuccessCallback = null;
                }
            }
            else {
                if(loginFailedCallback != null){
                    loginFailedCallback.invoke("Cancelled");
                    loginFailedCallback = null;
                }
            }

            // Reset on success and on failure alike, so a later result with code 0 is not handled
            // as a second login.
            startAuth = false;
            return true;
        }
        else{
            return false;
        }
    }

    @Override
    public void loadFilesInfo(final Function1<? super List<DatabaseFileInfo>, Unit> successCallback, final Function1<? super String, Unit> failureCallback) {
        Tasks.call(executor, () -> {
            List<DatabaseFileInfo> infos = new ArrayList<>();

            // Start from the root folder
            ListFolderResult result = DropboxClientFactory.getClient().files().listFolder("");
            // Dropbox returns the listing in pages; the loop follows the cursor until getHasMore
            // is false. Only FileMetadata entries are kept, so folders are skipped, and subfolders
            // are not entered.
            while (true) {
                List<Metadata> files = result.getEntries();
                if(files != null) {
                    for (Metadata metadata : files) {
                        if (metadata instanceof FileMetadata) {
                            FileMetadata fileMetadata = (FileMetadata)metadata;
                            infos.add(new DatabaseFileInfo(metadata.getPathDisplay(), fileMetadata.getServerModified(), fileMetadata.getSize()));
                        }
                    }
                }

                if(!result.getHasMore()){
                    break;
                }

                result = DropboxClientFactory.getClient().files().listFolderContinue(result.getCursor());
            }

            return infos;
        }).addOnSuccessListener(databaseFileInfos -> successCallback.invoke(databaseFileInfos)).addOnFailureListener(e -> {
            LoggerFactory.INSTANCE.getLogger().logException(e);
            failureCallback.invoke(getNotNullMessage(e, "Unknown 'loadFilesInfo' error"));
        });
    }

    @Override
    public void loadFile(String fileName, final Function0<kotlin.Unit> successCallback, final Function1<? super String, kotlin.Unit> failureCallback) {
        setProgressState(ProgressState.Download);

        Tasks.call(executor, () -> {
            // Local target is the Dropbox database folder, a separator and the name; for a folder
            // "/data/db" and the name "a.pdb" this gives "/data/db/a.pdb".
            String downloadPath = String.format("%s%s%s",
                    FilesHelper.getDbFolderForType(requester.getRequesterContext(), FileLocation.Dropbox),
                    File.separator,
                    fileName);

            File downloadFile = new File(downloadPath);
            // The old local copy is removed before the remote check, so a file missing on Dropbox
            // also leaves no local copy behind.
            if (downloadFile.exists()) {
                downloadFile.delete();
            }

            if(getFileInfo(fileName) == null) {
                // This message reaches failureCallback through getNotNullMessage in the failure
                // listener.
                throw new Exception("File not found on cloud storage");
            }

            // try-with-resources closes the stream whether or not the download throws.
            try (OutputStream outputStream = new FileOutputStream(downloadFile)) {
                FileMetadata metadata = DropboxClientFactory.getClient().files().downloadBuilder("/" + fileName).download(outputStream);
            }
            return null;
        })
        .addOnSuccessListener(aBoolean -> {
            setProgressState(ProgressState.Finish);
            successCallback.invoke();
        })
        .addOnFailureListener(e -> {
            setProgressState(ProgressState.Finish);
            LoggerFactory.INSTANCE.getLogger().logException(e);
            failureCallback.invoke(getNotNullMessage(e, "Unknown 'loadFile' error"));
        });
    }

    @Override
    public void checkIfExists(String fileName, Function1<? super Boolean, kotlin.Unit> successCallback, Function1<? super String, kotlin.Unit> failureCallback) {
        setProgressState(ProgressState.Upload);

        Tasks.call(executor, () -> {
            // Any error other than not-found propagates out of getFileInfo, so a network or auth
            // failure goes to failureCallback instead of reporting false.
            boolean hasFile = getFileInfo(fileName) != null;
            return hasFile;
        })
        .addOnSuccessListener(has -> {
            setProgressState(ProgressState.Finish);
            successCallback.invoke(has);
        })
        .addOnFailureListener(e -> {
            setProgressState(ProgressState.Finish);
            LoggerFactory.INSTANCE.getLogger().logException(e);
            failureCallback.invoke(getNotNullMessage(e, "Unknown 'checkIfExists' error"));
        });
    }

    @Override
    public void createFile(DatabaseInfo databaseInfo, final Function0<kotlin.Unit> successCallback, final Function1<? super String, kotlin.Unit> failureCallback) {
        setProgressState(ProgressState.Upload);

        Tasks.call(executor, () -> {
            // An existing remote file is deleted first, because uploadBuilder's default write mode
            // adds rather than overwrites and would conflict with a file of the same name.
            if(getFileInfo(databaseInfo.getName()) != null) {
                DropboxClientFactory.getClient().files().deleteV2("/" + databaseInfo.getName());
            }

            // The upload reads the local file at the path that databaseInfo resolves to, so that
            // file must already exist.
            File localFile = new File(databaseInfo.transformToPath(requester.getRequesterContext()));
            try (InputStream inputStream = new FileInputStream(localFile)) {
                FileMetadata dbxMetadata = DropboxClientFactory.getClient().files().uploadBuilder("/" + databaseInfo.getName()).uploadAndFinish(inputStream);
            }

            return null;
        }).addOnSuccessListener(unused -> {
            setProgressState(ProgressState.Finish);
            successCallback.invoke();
        }).addOnFailureListener(e -> {
            setProgressState(ProgressState.Finish);
            LoggerFactory.INSTANCE.getLogger().logException(e);
            failureCallback.invoke(getNotNullMessage(e, "Unknown 'createFile' error"));
        });
    }

    @Override
    public void saveFile(String fileName, ModelManager databaseManager, final Function0<kotlin.Unit> successCallback, final Function1<? super String, kotlin.Unit> failureCallback) {
        setProgressState(ProgressState.Save);

        Tasks.call(executor, () -> {
            // The database is written locally under fileName first, and its DatabaseInfo is read
            // only afterwards; the remote name and local path come from that info, not from
            // fileName.
            databaseManager.saveAs(fileName, true);
            DatabaseInfo databaseInfo = databaseManager.getDatabaseInfo();
            if(getFileInfo(databaseInfo.getName()) != null) {
                DropboxClientFactory.getClient().files().deleteV2("/" + databaseInfo.getName());
            }

            File localFile = new File(databaseInfo.transformToPath(requester.getRequesterContext()));
            try (InputStream inputStream = new FileInputStream(localFile)) {
                FileMetadata dbxMetadata = DropboxClientFactory.getClient().files().uploadBuilder("/" + databaseInfo.getName()).uploadAndFinish(inputStream);
            }

            return null;
        }).addOnSuccessListener(unused -> {
            setProgressState(ProgressState.Finish);
            successCallback.invoke();
        }).addOnFailureListener(e -> {
            setProgressState(ProgressState.Finish);
            LoggerFactory.INSTANCE.getLogger().logException(e);
            failureCallback.invoke(getNotNullMessage(e, "Unknown 'saveFile' error"));
        });
    }

    @Override
    public void removeFiles(List<String> fileNames, final Function0<kotlin.Unit> successCallback, final Function1<? super String, kotlin.Unit> failureCallback) {
        setProgressState(ProgressState.Remove);

        Tasks.call(executor, () -> {
            // Names not on Dropbox are skipped. The first delete that throws stops the loop: files
            // already deleted stay deleted, and the rest are left.
            for (String name : fileNames) {
                if(getFileInfo(name) != null) {
                    DropboxClientFactory.getClient().files().deleteV2("/" + name);
                }
            }

            return null;
        })
        .addOnSuccessListener(aBoolean -> {
            setProgressState(ProgressState.Finish);
            successCallback.invoke();
        })
        .addOnFailureListener(e -> {
            setProgressState(ProgressState.Finish);
            LoggerFactory.INSTANCE.getLogger().logException(e);
            failureCallback.invoke(getNotNullMessage(e, "Unknown 'removeFiles' error"));
        });
    }

    /**
     * Returns the metadata for "/" plus fileName, or null only when Dropbox reports the path as
     * not found; every other error is rethrown.
     */
    private Metadata getFileInfo(String fileName) throws DbxException {
        try {
            return DropboxClientFactory.getClient().files().getMetadata("/" + fileName);
        }
        catch (GetMetadataErrorException e) {
            // A missing file is reported as "not found" rather than as an error
            if(e.errorValue.isPath() && e.errorValue.getPathValue().isNotFound()) {
                return null;
            }

            throw e;
        }
    }

    private boolean hasSavedToken() {
        // Reads the same key the constructor restores from, so it tracks what connect and
        // disconnect last stored.
        String token = tokensStorage.getString(requester.getRequesterContext(), KEY_TOKEN, null);
        return !TextUtils.isEmpty(token);
    }
}
