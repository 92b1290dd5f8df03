/*
 * Keeps password database files in a "Password Depot" folder at the root of the user's Google
 * Drive. connect starts Google sign-in with the drive.file scope, and the host activity's result
 * must be passed to onFinishAuth, which builds the Drive client and fires the callbacks that
 * connect stored. Every file operation needs that client. Each one runs its Drive calls on the
 * executor through Tasks.call, finds the app folder with getOrCreateFolder, matches files by name
 * with loadFiles, and reports back through its own success or failure callback. Uploads replace a
 * file by deleting every copy with the same name and then creating a new one.
 */
package de.velmerix.passworddepot.storage.remote.impl;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.tasks.Tasks;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.google.api.client.http.FileContent;
import com.google.api.client.http.javanet.NetHttpTransport;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.client.util.DateTime;
import com.google.api.services.drive.Drive;
import com.google.api.services.drive.DriveScopes;
import com.google.api.services.drive.model.File;
import com.google.api.services.drive.model.FileList;

import de.velmerix.passworddepot.dependencies.logger.LoggerFactory;
import de.velmerix.passworddepot.managers.SettingsManager;
import de.velmerix.passworddepot.managers.model.DatabaseInfo;
import de.velmerix.passworddepot.managers.model.ModelManager;
import de.velmerix.passworddepot.storage.DatabaseFileInfo;
import de.velmerix.passworddepot.storage.FileLocation;
import de.velmerix.passworddepot.storage.remote.BaseStorage;
import de.velmerix.passworddepot.storage.remote.IRemoteStorage;
import de.velmerix.passworddepot.storage.remote.ProgressState;
import de.velmerix.passworddepot.utils.FilesHelper;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public class GDriveStorage extends BaseStorage implements IRemoteStorage {
    /**
     * Request code for the sign-in activity, which onFinishAuth compares against so that results
     * meant for other requests are left alone.
     */
    private static final int REQUEST_LOGIN = 0x000021;

    /**
     * Stored by connect and read later in onFinishAuth, since sign-in finishes in a separate
     * activity result rather than in the connect call itself.
     */
    private Function0<Unit> loginSuccessCallback;
    private Function1<? super String, Unit> loginFailedCallback;
    private GoogleSignInClient client;
    /**
     * Stays null until sign-in succeeds, and isConnected relies on this, so no Drive operation
     * should run before onFinishAuth has reported success.
     */
    private Drive googleDriveService;

    @Override
    public void connect(Function0<Unit> connectSuccess, Function1<? super String, Unit> connectError) {
        loginSuccessCallback = connectSuccess;
        loginFailedCallback = connectError;
        // Only the Connect state is set here; the Finish state is set in onFinishAuth on both the
        // success path and the failure path.
        setProgressState(ProgressState.Connect);
        GoogleSignInOptions signInOptions =
                new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                        .requestEmail()
                        .requestScopes(new Scope(DriveScopes.DRIVE_FILE))
                        .build();
        client = GoogleSignIn.getClient(requester.getRequesterContext(), signInOptions);
        // The result does not come back to this class directly; the requester activity has to
        // forward it to onFinishAuth.
        requester.getRequesterActivity().startActivityForResult(client.getSignInIntent(), REQUEST_LOGIN);
    }

    @Override
    public boolean onFinishAuth(int requestCode, int resultCode, Intent data) {
        // Returning false for other request codes tells the caller that the result was not
        // consumed here.
        if (requestCode == REQUEST_LOGIN) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                GoogleSignIn.getSignedInAccountFromIntent(data)
                        .addOnSuccessListener(googleAccount -> {
                            // The scope list repeats the drive.file scope requested at sign-in, so
                            // the credential asks for no more access than the user granted.
                            List<String> scopes = new ArrayList<>();
                            scopes.add("https://www.googleapis.com/auth/drive.file");
                            GoogleAccountCredential credential = GoogleAccountCredential.usingOAuth2(requester.getRequesterContext(), scopes);
                            credential.setSelectedAccount(googleAccount.getAccount());
                            googleDriveService = new Drive.Builder(
                                    new NetHttpTransport(),
                                    new GsonFactory(),
                                    credential
                            ).setApplicationName("Password Depot")
                                    .setRootUrl(SettingsManager.INSTANCE.getString(requester.getRequesterContext(), "gdrive_root_url", Drive.DEFAULT_ROOT_URL))
                                    .build();
                            setProgressState(ProgressState.Finish);
                            if (loginSuccessCallback != null) {
                                loginSuccessCallback.invoke();
                                // The callback is cleared after use, so a repeated result cannot
                                // fire it twice.
                                loginSuccessCallback = null;
                            }
                        })
                        .addOnFailureListener(exception -> {
                            setProgressState(ProgressState.Finish);
                            if (loginFailedCallback != null) {
                                loginFailedCallback.invoke(getNotNullMessage(exception, "Unknown 'GDrive connect' error"));
                            }
                            // The failure callback is cleared even when it was null, so each
                            // connect call gets at most one failure report.
                            loginFailedCallback = null;
                        });
            } else {
                setProgressState(ProgressState.Finish);
                if (loginFailedCallback != null) {
                    // The failure text starts with "Cancelled" and then lists every extra in the
                    // result intent. For example, one extra named k with value v gives
                    // "Cancelled;;; Key: k, Value: v".
                    StringBuilder sb = new StringBuilder("Cancelled");
                    if (data != null) {
                        Bundle bundle = data.getExtras();
                        if (bundle != null) {
                            for (String key : bundle.keySet()) {
                                Object value = bundle.get(key);
                                sb.append(";;; ").append("Key: ").append(key).append(", Value: ").append(value);
                            }
                        }
                    }
                    loginFailedCallback.invoke(sb.toString());
                }
                loginFailedCallback = null;
            }
            return true;
        }
        return false;
    }

    @Override
    public void createFile(DatabaseInfo info, Function0<Unit> onSuccess, Function1<? super String, Unit> onFailure) {
        setProgressState(ProgressState.Upload);
        // The Drive calls block, so they run on the executor. The listeners attached to the
        // returned task run on the main thread, because they are added without an executor.
        Tasks.call(executor, () -> {
            File parentFolder = getOrCreateFolder(googleDriveService, null);
            if (parentFolder == null) {
                throw new Exception("Can't get access to app folder");
            }
            File fileCreateParams = new File().setName(info.getName()).setParents(Collections.singletonList(parentFolder.getId()));
            // Drive allows several files with the same name in one folder, so every match is
            // deleted before the upload. After a successful create, exactly one file with that
            // name is left.
            List<File> requestedFiles = this.loadFiles(info.getName(), parentFolder.getId());
            if (requestedFiles != null && !requestedFiles.isEmpty()) {
                for (File f : requestedFiles) {
                    googleDriveService.files().delete(f.getId()).execute();
                }
            }
            // The uploaded content is the local database file at the path from
            // info.transformToPath. The Drive file takes its name from info.getName(), not from
            // that path.
            googleDriveService.files().create(fileCreateParams, new FileContent(null, new java.io.File(info.transformToPath(requester.getRequesterContext())))).execute();
            return null;
        }).addOnSuccessListener(c -> {
            setProgressState(ProgressState.Finish);
            onSuccess.invoke();
        }).addOnFailureListener(e -> {
            setProgressState(ProgressState.Finish);
            LoggerFactory.INSTANCE.getLogger().logException(e);
            onFailure.invoke(getNotNullMessage(e, "Unknown 'createFile' error"));
        });
    }

    @Override
    public boolean isConnected() {
        // Both fields are needed. client is set in connect, but googleDriveService is set only
        // after sign-in succeeds, so a sign-in that was started but has not finished counts as not
        // connected.
        return client != null && googleDriveService != null;
    }

    @Override
    public void disconnect(Function0<Unit> onDisconnected, Function1<? super String, Unit> disconnectError) {
        // Sign-out and the reset of the fields happen only when connected. onDisconnected is
        // invoked in every case, even when nothing was connected.
        if (isConnected()) {
            client.signOut();
            client = null;
            googleDriveService = null;
        }
        onDisconnected.invoke();
    }

    @Override
    public void loadFilesInfo(Function1<? super List<DatabaseFileInfo>, Unit> onSuccess, Function1<? super String, Unit> onFailure) {
        Tasks.call(executor, () -> {
            List<DatabaseFileInfo> requestedFiles = new ArrayList<>();
            File parentFolder = getOrCreateFolder(googleDriveService, null);
            if (parentFolder == null) {
                throw new Exception("Can't get access to app folder");
            }
            // A null name lists every child of the app folder, not just one file.
            List<File> drivedFiles = loadFiles(null, parentFolder.getId());
            for (File f : drivedFiles) {
                String mimeType = f.getMimeType();
                // Subfolders inside the app folder are skipped, so only regular files are
                // reported.
                if (mimeType != null && mimeType.equals("application/vnd.google-apps.folder")) {
                    continue;
                }
                DateTime modified = f.getModifiedTime();
                Long size = f.getSize();
                // Missing metadata gets defaults. A file with no modifiedTime gets a null date,
                // and a file with no size, such as a Google Docs file, gets a size of 0.
                requestedFiles.add(new DatabaseFileInfo(
                        f.getName(), //name
                        modified == null ? null : new Date(modified.getValue()),//modified
                        size == null ? 0 : size//size
                ));
            }
            return requestedFiles;
        }).addOnSuccessListener(requestedFiles -> {
            onSuccess.invoke(requestedFiles);
        }).addOnFailureListener(e -> {
            LoggerFactory.INSTANCE.getLogger().logException(e);
            onFailure.invoke(getNotNullMessage(e, "Unknown 'loadFilesInfo' error"));
        });
    }

    @Override
    public void loadFile(String fileName, Function0<Unit> onSuccess, Function1<? super String, Unit> onFailure) {
        setProgressState(ProgressState.Download);
        Tasks.call(executor, () -> {
            File parentFolder = getOrCreateFolder(googleDriveService, null);
            if (parentFolder == null) {
                throw new Exception("Can't get access to app folder");
            }
            // Builds the local path from the GDrive database folder, the platform separator and
            // the file name. For example, the name vault.pswd becomes "<GDrive db
            // folder>/vault.pswd".
            String localPath = String.format("%s%s%s", FilesHelper.getDbFolderForType(requester.getRequesterContext(), FileLocation.GDrive), java.io.File.separator, fileName);
            List<File> requestedFiles = this.loadFiles(fileName, parentFolder.getId());

            if (requestedFiles == null || requestedFiles.isEmpty()) {
                throw new Exception("File not found on cloud storage");
            }

            // When several files have this name, only the first one returned by the list is
            // downloaded.
            File file = requestedFiles.get(0);

            InputStream inputStream = googleDriveService.files().get(file.getId()).executeMediaAsInputStream();
            try {
                java.io.File downloadFile = new java.io.File(localPath);
                // Any existing local copy is removed before writing, so the downloaded content
                // fully replaces it.
                if (downloadFile.exists()) {
                    downloadFile.delete();
                }

                try (OutputStream outputStream = new FileOutputStream(downloadFile)) {
                    // Copies the content in 8192-byte chunks until read returns -1. The
                    // try-with-resources closes the output, and the finally closes the Drive input
                    // stream even when a write throws.
                    byte[] buffer = new byte[8192];
                    int bytesRead;
                    while ((bytesRead = inputStream.read(buffer)) != -1) {
                        outputStream.write(buffer, 0, bytesRead);
                    }
                }
            } finally {
                inputStream.close();
            }

            return null;
        }).addOnSuccessListener(c -> {
            setProgressState(ProgressState.Finish);
            onSuccess.invoke();
        }).addOnFailureListener(e -> {
            setProgressState(ProgressState.Finish);
            LoggerFactory.INSTANCE.getLogger().logException(e);
            onFailure.invoke(getNotNullMessage(e, "Unknown 'loadFile' error"));
        });
    }

    @Override
    public void checkIfExists(String fileName, Function1<? super Boolean, Unit> onSuccess, Function1<? super String, Unit> onFailure) {
        // This check sets the Upload progress state. Its failure message for a missing folder
        // differs from the other operations.
        setProgressState(ProgressState.Upload);
        Tasks.call(executor, () -> {
            File parentFolder = getOrCreateFolder(googleDriveService, null);
            if (parentFolder == null) {
                throw new Exception("Error at creating app folder");
            }

            List<File> requestedFiles = this.loadFiles(fileName, parentFolder.getId());
            // True when at least one non-trashed file with this name is in the app folder.
            return requestedFiles != null && !requestedFiles.isEmpty();
        }).addOnSuccessListener(res -> {
            setProgressState(ProgressState.Finish);
            onSuccess.invoke(res);
        }).addOnFailureListener(e -> {
            setProgressState(ProgressState.Finish);
            LoggerFactory.INSTANCE.getLogger().logException(e);
            onFailure.invoke(getNotNullMessage(e, "Unknown 'checkIfExists' error"));
        });
    }

    @Override
    public void saveFile(String fileName, ModelManager manager, Function0<Unit> onSuccess, Function1<? super String, Unit> onFailure) {
        setProgressState(ProgressState.Save);
        Tasks.call(executor, () -> {
            // The local save runs first on the worker thread. The database info is read only after
            // saveAs returns, so the name and path come from the manager's state after the save.
            manager.saveAs(fileName, true);

            DatabaseInfo info = manager.getDatabaseInfo();
            File parentFolder = getOrCreateFolder(googleDriveService, null);
            if (parentFolder == null) {
                throw new Exception("Can't get access to app folder");
            }
            File fileCreateParams = new File().setName(info.getName()).setParents(Collections.singletonList(parentFolder.getId()));
            List<File> requestedFiles = this.loadFiles(info.getName(), parentFolder.getId());
            // Same replace step as in createFile: every file with this name is deleted, then the
            // local file is uploaded as a new Drive file.
            if (requestedFiles != null && !requestedFiles.isEmpty()) {
                for (File f : requestedFiles) {
                    googleDriveService.files().delete(f.getId()).execute();
                }
            }
            googleDriveService.files().create(fileCreateParams, new FileContent(null, new java.io.File(info.transformToPath(requester.getRequesterContext())))).execute();
            return null;
        }).addOnSuccessListener(c -> {
            setProgressState(ProgressState.Finish);
            onSuccess.invoke();
        }).addOnFailureListener(e -> {
            setProgressState(ProgressState.Finish);
            LoggerFactory.INSTANCE.getLogger().logException(e);
            onFailure.invoke(getNotNullMessage(e, "Unknown 'saveFile' error"));
        });
    }

    @Override
    public void removeFiles(List<String> files, Function0<Unit> onFinished, Function1<? super String, Unit> onFailure) {
        setProgressState(ProgressState.Remove);
        Tasks.call(executor, () -> {
            File parentFolder = getOrCreateFolder(googleDriveService, null);
            if (parentFolder == null) {
                throw new Exception("Can't get access to app folder");
            }
            // Names with no match are skipped without error. The first Drive call that throws ends
            // the whole task, so later names in the list are not processed and the failure
            // callback runs.
            for (String listFileName : files) {
                List<File> requestedFiles = this.loadFiles(listFileName, parentFolder.getId());
                if (requestedFiles != null && !requestedFiles.isEmpty()) {
                    for (File f : requestedFiles) {
                        googleDriveService.files().delete(f.getId()).execute();
                    }
                }
            }
            return null;
        }).addOnSuccessListener(c -> {
            setProgressState(ProgressState.Finish);
            onFinished.invoke();
        }).addOnFailureListener(e -> {
            setProgressState(ProgressState.Finish);
            LoggerFactory.INSTANCE.getLogger().logException(e);
            onFailure.invoke(getNotNullMessage(e, "Unknown 'removeFiles' error"));
        });
    }

    // Finds the app folder under the given parent (root if null), creating it when missing; null on any error
    private File getOrCreateFolder(Drive driveClient, String parentId) {
        try {
            // Only non-trashed folders directly under the parent are listed, and the name is
            // compared in code. Every caller in this class passes null, so the search runs under
            // "root".
            FileList result = driveClient.files().list()
                    .setPageSize(1000)
                    .setSpaces("drive")
                    .setQ(String.format("\"%s\" in parents and trashed = false and mimeType = 'application/vnd.google-apps.folder'", parentId == null ? "root" : parentId))
                    .execute();
            File folder = null;
            while (result != null) {
                for (File file : result.getFiles()) {
                    // The match ignores case, so a folder named "password depot" is also used as
                    // the app folder.
                    if (file.getName().equalsIgnoreCase("Password Depot")) {
                        folder = file;
                        break;
                    }
                }
                // A null page token means the last page has been read. Otherwise the next page is
                // fetched with the same query, and only id and name are requested.
                if (result.getNextPageToken() == null)
                    break;

                result = driveClient.files().list()
                        .setSpaces("drive")
                        .setPageSize(1000)
                        .setQ(String.format("\"%s\" in parents and trashed = false and mimeType = 'application/vnd.google-apps.folder'", parentId == null ? "root" : parentId))
                        .setFields("nextPageToken, files(id, name)")
                        .setPageToken(result.getNextPageToken())
                        .execute();
            }
            if (folder == null) {
                // A new folder is created only when no page held a match. It is placed under the
                // given parent, or under "root" when the parent is null.
                File folderCreateParams = new File().setName("Password Depot").setMimeType("application/vnd.google-apps.folder")
                        .setParents(parentId == null ? Collections.singletonList("root") : Collections.singletonList(parentId));
                return driveClient.files().create(folderCreateParams).execute();
            } else
                return folder;
        } catch (Exception e) {
            // Errors are logged and turned into null. Each caller then throws its own message,
            // which reaches the caller's failure callback.
            LoggerFactory.INSTANCE.getLogger().logException(e);
            return null;
        }
    }

    /**
     * Returns every non-trashed file in the folder, or only those with the given name. Results
     * from all pages are joined into one list, and an empty list means no match.
     */
    private List<File> loadFiles(String fileName, String folderId) throws IOException {
        List<File> fileList = new ArrayList<>();
        String query;
        if (fileName != null) {
            // Escape backslashes and quotes for the Drive query syntax
            String escapedName = fileName.replace("\\", "\\\\").replace("'", "\\'");
            // For example, the name a'b.pswd becomes the query "name = 'a\'b.pswd' and
            // '<folderId>' in parents and trashed = false".
            query = String.format("name = '%s' and '%s' in parents and trashed = false", escapedName, folderId);
        } else {
            query = String.format("\"%s\" in parents and trashed = false", folderId);
        }
        FileList result = googleDriveService.files().list()
                .setPageSize(1000)
                .setSpaces("drive")
                .setQ(query)
                .setFields("nextPageToken, files(id, name, modifiedTime, size, mimeType, kind)")
                .execute();
        while (result != null) {
            List<File> files = result.getFiles();
            // The file list of a page can be null, so it is checked before adding.
            if (files != null) {
                fileList.addAll(files);
            }
            if (result.getNextPageToken() == null)
                break;
            // Each later page reuses the same query and fields, and passes the token from the
            // previous page.
            result = googleDriveService.files().list()
                    .setSpaces("drive")
                    .setPageSize(1000)
                    .setQ(query)
                    .setFields("nextPageToken, files(id, name, modifiedTime, size, mimeType, kind)")
                    .setPageToken(result.getNextPageToken())
                    .execute();
        }
        return fileList;
    }
}
