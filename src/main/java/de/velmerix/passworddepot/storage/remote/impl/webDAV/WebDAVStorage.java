/*
 * Implements remote storage over WebDAV with Sardine on OkHttp. connect restores saved settings
 * and either tries them at once or shows a dialog for new ones. connectToServer then saves the
 * settings, builds the client, makes sure the folder chain exists and only then sets client and
 * rootFolder. The other operations use those two fields and resolve names with getServerPath. Each
 * runs its network work on the executor through Tasks.call, sets a progress state first and Finish
 * when done, and reports through the callbacks it was given.
 */
package de.velmerix.passworddepot.storage.remote.impl.webDAV;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.google.android.gms.tasks.Tasks;
import com.thegrizzlylabs.sardineandroid.DavResource;
import com.thegrizzlylabs.sardineandroid.Sardine;
import com.thegrizzlylabs.sardineandroid.impl.OkHttpSardine;

import de.velmerix.passworddepot.dependencies.logger.LoggerFactory;
import de.velmerix.passworddepot.dialog.WebDAVConnectDialog;
import de.velmerix.passworddepot.managers.SettingsManager;
import de.velmerix.passworddepot.managers.model.DatabaseInfo;
import de.velmerix.passworddepot.managers.model.ModelManager;
import de.velmerix.passworddepot.model.encryption.EncryptionHelper;
import de.velmerix.passworddepot.storage.DatabaseFileInfo;
import de.velmerix.passworddepot.storage.FileLocation;
import de.velmerix.passworddepot.storage.remote.BaseStorage;
import de.velmerix.passworddepot.storage.remote.IRemoteStorage;
import de.velmerix.passworddepot.storage.remote.ProgressState;
import de.velmerix.passworddepot.utils.FilesHelper;
import de.velmerix.passworddepot.utils.WebHelper;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import okhttp3.OkHttpClient;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang.StringUtils;

public class WebDAVStorage extends BaseStorage implements IRemoteStorage {

    /**
     * Keys for the settings kept in tokensStorage; the password is stored encrypted.
     */
    private static final String KEY_ADDRESS = "webdav_address";
    private static final String KEY_PATH = "webdav_path";
    private static final String KEY_USER_NAME = "webdav_user_name";
    private static final String KEY_USER_PASSWORD = "webdav_user_password";
    private static final String KEY_SAVE_PASSWORD = "webdav_save_password";

    /**
     * Used when no choice was saved, and restored by clearSavedValues.
     */
    private static final boolean defaultSavePassword = true;

    /**
     * Callbacks from the latest connect call. connectToServer reports to them, including for
     * attempts started from the dialog.
     */
    private Function0<Unit> loginSuccessCallback;
    private Function1<? super String, Unit> loginFailedCallback;

    private Sardine client;
    /**
     * Folder URL that ends in "/" when a path is set; together with client it marks the connected
     * state.
     */
    private String rootFolder;

    @Override
    public void connect(Function0<Unit> onSuccess, Function1<? super String, Unit> onFailure) {
        this.loginSuccessCallback = onSuccess;
        this.loginFailedCallback = onFailure;
        ConnectSettings settings = getSavedSettings();
        // With a saved password, a silent attempt runs first. Its failure callback is swapped for
        // a wrapper that shows the dialog prefilled with the saved settings, so a failed automatic
        // login falls back once to manual entry.
        if (settings.savePassword && settings.password != null) {
            Function1<? super String, Unit> callback = loginFailedCallback;
            loginFailedCallback = msg -> {
                // Restored first, so a failure of the attempt started from the dialog reaches the
                // caller instead of opening the dialog again.
                loginFailedCallback = callback;
                WebDAVConnectDialog dialog = WebDAVConnectDialog.Companion.createDialog(settings, (newSettings) -> {
                    connectToServer(newSettings);
                    return null;
                });
                // Task listeners without an executor run on the main thread, so the dialog is
                // shown from there.
                dialog.show(requester.getRequesterActivity().getSupportFragmentManager(), "dialog");
                return null;
            };
            connectToServer(settings);
        } else {
            // Without a saved password, nothing connects until the dialog is submitted.
            WebDAVConnectDialog dialog = WebDAVConnectDialog.Companion.createDialog(settings, (newSettings) -> {
                connectToServer(newSettings);
                return null;
            });
            dialog.show(requester.getRequesterActivity().getSupportFragmentManager(), "dialog");
        }
    }

    @Override
    public void createFile(DatabaseInfo databaseInfo, Function0<Unit> onSuccess, Function1<? super String, Unit> onFailure) {
        setProgressState(ProgressState.Upload);
        Tasks.call(executor, (Callable<Void>) () -> {
            // The remote name is the database's name under rootFolder, and the content is the
            // local file its info points to.
            String path = getServerPath(databaseInfo.getName());
            client.put(path, new File(databaseInfo.transformToPath(requester.getRequesterContext())), "application/octet-stream");
            return null;
        }).addOnSuccessListener(integer -> {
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
        // Checks local state only; no request is sent.
        return client != null && rootFolder != null;
    }

    @Override
    public void disconnect(Function0<Unit> onSuccess, Function1<? super String, Unit> onFailure) {
        // Makes no network call: it clears the saved user name and password and resets the save
        // flag, while keeping the address and path for the next dialog.
        Tasks.call(executor, (Callable<Void>) () -> {
            clearSavedValues();
            client = null;
            rootFolder = null;
            return null;
        }).addOnSuccessListener(integer -> {
            onSuccess.invoke();
        }).addOnFailureListener(e -> {
            onFailure.invoke(getNotNullMessage(e, "Unknown 'disconnect' error"));
        });
    }

    @Override
    public void loadFilesInfo(Function1<? super List<DatabaseFileInfo>, Unit> onSuccess, Function1<? super String, Unit> onFailure) {
        Tasks.call(executor, new Callable<List<DatabaseFileInfo>>() {
            @Override
            public List<DatabaseFileInfo> call() throws Exception {
                List<DatabaseFileInfo> files = new ArrayList<>();
                // The WebDAV listing includes the folder itself, so skipping directories drops
                // that entry along with any subfolders.
                List<DavResource> contentOnWebDav = client.list(rootFolder);
                if (contentOnWebDav != null) {
                    for (DavResource file : contentOnWebDav) {
                        if (file != null && !file.isDirectory()) {
                            files.add(new DatabaseFileInfo(file.getName(), file.getModified(), file.getContentLength()));
                        }
                    }
                }
                return files;
            }
        }).addOnSuccessListener(list -> {
            onSuccess.invoke(list);
        }).addOnFailureListener(e -> {
            LoggerFactory.INSTANCE.getLogger().logException(e);
            onFailure.invoke(getNotNullMessage(e, "Unknown 'loadFilesInfo' error"));
        });
    }

    @Override
    public void loadFile(String filePath, Function0<Unit> onSuccess, Function1<? super String, Unit> onFailure) {
        setProgressState(ProgressState.Download);
        Tasks.call(executor, (Callable<Void>) () -> {
            // The local copy goes into the WebDAV database folder under the same name, and any
            // existing copy is deleted first.
            String filePath1 = String.format("%s%s%s", FilesHelper.getDbFolderForType(requester.getRequesterContext(), FileLocation.WebDAV), File.separator, filePath);
            File localFile = new File(filePath1);
            if (localFile.exists()) {
                localFile.delete();
            }
            String resource = getServerPath(filePath);
            InputStream stream = client.get(resource);
            FileUtils.copyInputStreamToFile(stream, localFile);
            stream.close();
            return null;
        }).addOnSuccessListener(aVoid -> {
            setProgressState(ProgressState.Finish);
            onSuccess.invoke();
        }).addOnFailureListener((e) -> {
            setProgressState(ProgressState.Finish);
            LoggerFactory.INSTANCE.getLogger().logException(e);
            onFailure.invoke(getNotNullMessage(e, "Unknown 'loadFile' error"));
        });
    }

    @Override
    public void checkIfExists(String filePath, Function1<? super Boolean, Unit> onResult, Function1<? super String, Unit> onFailure) {
        setProgressState(ProgressState.Upload);
        // exists sends a request to the server; the boolean goes to onResult, and only errors
        // reach onFailure.
        Tasks.call(executor, (Callable<Boolean>) () -> {
            String path = getServerPath(filePath);
            return client.exists(path);
        }).addOnSuccessListener((exists) -> {
            setProgressState(ProgressState.Finish);
            onResult.invoke(exists);
        }).addOnFailureListener(e -> {
            setProgressState(ProgressState.Finish);
            LoggerFactory.INSTANCE.getLogger().logException(e);
            onFailure.invoke(getNotNullMessage(e, "Unknown 'checkIfExists' error"));
        });
    }

    @Override
    public void saveFile(String fileName, ModelManager modelManager, Function0<Unit> onSuccess, Function1<? super String, Unit> onFailure) {
        setProgressState(ProgressState.Save);
        Tasks.call(executor, (Callable<Void>) () -> {
            // The model is saved locally first. The upload then takes its name and path from the
            // model's database info, so it must come after the save.
            modelManager.saveAs(fileName, true);
            DatabaseInfo databaseInfo = modelManager.getDatabaseInfo();
            String path = getServerPath(databaseInfo.getName());
            client.put(path, new File(databaseInfo.transformToPath(requester.getRequesterContext())), "application/octet-stream");
            return null;
        }).addOnSuccessListener(integer -> {
            setProgressState(ProgressState.Finish);
            onSuccess.invoke();
        }).addOnFailureListener(e -> {
            setProgressState(ProgressState.Finish);
            LoggerFactory.INSTANCE.getLogger().logException(e);
            onFailure.invoke(getNotNullMessage(e, "Unknown 'saveFile' error"));
        });
    }

    @Override
    public void removeFiles(List<String> filesNames, Function0<Unit> onSuccess, Function1<? super String, Unit> onFailure) {
        setProgressState(ProgressState.Remove);
        Tasks.call(executor, (Callable<Void>) () -> {
            // Deletes in order and stops at the first error; earlier deletions stay done and the
            // whole call reports failure.
            for (String path : filesNames) {
                path = getServerPath(path);
                client.delete(path);
            }
            return null;
        }).addOnSuccessListener(integer -> {
            setProgressState(ProgressState.Finish);
            onSuccess.invoke();
        }).addOnFailureListener(e -> {
            setProgressState(ProgressState.Finish);
            LoggerFactory.INSTANCE.getLogger().logException(e);
            onFailure.invoke(getNotNullMessage(e, "Unknown 'removeFiles' error"));
        });
    }

    private void connectToServer(ConnectSettings settings) {
        // Address, path and user name are stored before any check, so the dialog can prefill them
        // even after a failed attempt. The password and save flag are written only after the
        // folder chain was reached.
        setProgressState(ProgressState.Connect);
        Tasks.call(executor, () -> {
            Context context = requester.getRequesterContext();
            tokensStorage.setString(context, KEY_ADDRESS, settings.address);
            tokensStorage.setString(context, KEY_PATH, settings.path);
            tokensStorage.setString(context, KEY_USER_NAME, settings.userName);

            final String fullPath = getRootPath(settings);

            Sardine sardine;
            // One timeout from SettingsManager, in seconds, covers connect, read and write.
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .connectTimeout(SettingsManager.INSTANCE.getWebdavTimeout(), TimeUnit.SECONDS)
                    .readTimeout(SettingsManager.INSTANCE.getWebdavTimeout(), TimeUnit.SECONDS)
                    .writeTimeout(SettingsManager.INSTANCE.getWebdavTimeout(), TimeUnit.SECONDS);
            sardine = new OkHttpSardine(builder.build());
            sardine.setCredentials(settings.userName, settings.password);
            // This is the first request that uses the credentials, so wrong ones fail here.
            createPartsOfPath(sardine, fullPath);
            // When saving is off, null replaces any stored password.
            tokensStorage.setString(context, KEY_USER_PASSWORD, settings.savePassword ? EncryptionHelper.getEnc(settings.password) : null);
            tokensStorage.setBoolean(context, KEY_SAVE_PASSWORD, settings.savePassword);

            // Set last, on the executor thread, so isConnected turns true only after every step
            // succeeded.
            this.client = sardine;
            this.rootFolder = fullPath;
            return null;
        }).addOnSuccessListener(aVoid -> {
            setProgressState(ProgressState.Finish);
            if (loginSuccessCallback != null) loginSuccessCallback.invoke();
        }).addOnFailureListener(e -> {
            setProgressState(ProgressState.Finish);
            // Failures go to whichever callback is current at this moment, which may be the dialog
            // wrapper set in connect.
            if (loginFailedCallback != null)
                loginFailedCallback.invoke(getNotNullMessage(e, "Unknown 'WevDAV connect' error"));
        });
    }

    /**
     * Checks the address, path and credentials in that order. It strips slashes from both ends of
     * the path and adds one, so "/dav/files/" is appended to the address as "dav/files/". Finally
     * it replaces "<%USERNAME%>" with the user name.
     */
    private String getRootPath(ConnectSettings settings) throws Exception {
        String serviceAddress = WebHelper.getUrlWithScheme(settings.address);
        String pathOnServer = settings.path;
        if (TextUtils.isEmpty(serviceAddress)) {
            throw new Exception("Unknown service address");
        } else if (TextUtils.isEmpty(pathOnServer)) {
            throw new Exception("Connect error: Empty Path");
        } else if (TextUtils.isEmpty(settings.userName) || TextUtils.isEmpty(settings.password)) {
            throw new Exception("Connect error: Empty Credentials");
        }
        String serverPath = StringUtils.strip(pathOnServer, "/");
        serverPath = !serverPath.isEmpty() ? serverPath + "/" : serverPath;

        return Uri.withAppendedPath(Uri.parse(serviceAddress),
                serverPath).toString().replace("<%USERNAME%>", settings.userName);
    }

    private void createPartsOfPath(Sardine sardine, String fullPath) throws IOException {
        Uri uri = Uri.parse(fullPath);
        // Rebuilds the scheme, host and any explicit port. getPort gives -1 when no port is set,
        // and Locale.US keeps the digits ASCII.
        String baseUrl = String.format("%s://%s", uri.getScheme(), uri.getHost());
        if (uri.getPort() != -1) {
            baseUrl = String.format(Locale.US, "%s:%d", baseUrl, uri.getPort());
        }
        baseUrl += "/";
        List<String> parts = uri.getPathSegments();
        for (int i = 0; i < parts.size(); i++) {
            baseUrl = String.format("%s%s/", baseUrl, parts.get(i));
            try {
                if (!sardine.exists(baseUrl)) {
                    sardine.createDirectory(baseUrl);
                }
            } catch (Exception e) {
                // Only the last folder must succeed; errors on parent levels, which the account
                // may not be allowed to read or create, are ignored.
                if (i == parts.size() - 1) {
                    throw e;
                }
            }
        }
    }

    private String getServerPath(String filePath) {
        // Plain concatenation that relies on rootFolder ending in "/".
        return rootFolder + filePath;
    }

    private void clearSavedValues() {
        // Address and path are left in place so they can prefill the next dialog.
        Context context = requester.getRequesterContext();
        tokensStorage.setString(context, KEY_USER_NAME, null);
        tokensStorage.setString(context, KEY_USER_PASSWORD, null);
        tokensStorage.setBoolean(context, KEY_SAVE_PASSWORD, defaultSavePassword);
    }

    private ConnectSettings getSavedSettings() {
        Context context = requester.getRequesterContext();
        // A missing value reads as an empty string, or as null for the password.
        String address = tokensStorage.getString(context, KEY_ADDRESS, "");
        if (address != null) {
            // Rewrites one specific host form of the saved address into a host-plus-path form
            // before it is used.
            address = address.replace("webdav.magentacloud.de", "magentacloud.de/remote.php/webdav");
        }

        ConnectSettings settings = new ConnectSettings();
        settings.address = address;
        settings.path = tokensStorage.getString(context, KEY_PATH, "");
        settings.userName = tokensStorage.getString(context, KEY_USER_NAME, "");
        // Decrypts the stored password; when saving was off, the stored value is null.
        settings.password = EncryptionHelper.getDec(tokensStorage.getString(context, KEY_USER_PASSWORD, null));
        settings.savePassword = tokensStorage.getBoolean(context, KEY_SAVE_PASSWORD, defaultSavePassword);
        return settings;
    }


}
