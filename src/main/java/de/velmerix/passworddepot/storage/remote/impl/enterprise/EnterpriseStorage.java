/*
 * Connects the app to an enterprise password server over a TCP client and maps the storage
 * interface onto request packets. A login first prefills a dialog from saved settings, then runs
 * two handshake requests that set up an ECDH shared key, then sends one of three auth requests.
 * The reply's result code either finishes the login, opens a two-factor or password-change dialog
 * that leads to a new attempt, or reports an error. finishLogin stores the open client and
 * credentials in fields that every later operation reads, so a login must succeed before entries,
 * files or documents are used. Each operation builds a TCSDataPacket, sends it on the shared
 * executor through Tasks.call, and reports through the caller's callbacks, giving errorHandler the
 * first chance at failures in most of them.
 */
package de.velmerix.passworddepot.storage.remote.impl.enterprise;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.tasks.Tasks;

import de.velmerix.passworddepot.dialog.ChangeServerPasswordDialog;
import de.velmerix.passworddepot.dialog.EnterpriseConnectDialog;
import de.velmerix.passworddepot.dialog.LoginFor2FADialog;
import de.velmerix.passworddepot.dialog.RegisterFor2FADialog;
import de.velmerix.passworddepot.managers.SettingsManager;
import de.velmerix.passworddepot.managers.biometry.BiometryManager;
import de.velmerix.passworddepot.managers.model.DatabaseInfo;
import de.velmerix.passworddepot.managers.model.ModelManager;
import de.velmerix.passworddepot.model.PassFile;
import de.velmerix.passworddepot.model.encryption.EncryptionHelper;
import de.velmerix.passworddepot.model.helper.ParseHelper;
import de.velmerix.passworddepot.model.helper.XmlHelper;
import de.velmerix.passworddepot.model.info2items.Info2Item;
import de.velmerix.passworddepot.model.info2items.Info2Items;
import de.velmerix.passworddepot.model.key.Key256;
import de.velmerix.passworddepot.model.key.KeyHelper;
import de.velmerix.passworddepot.network.enterprise.ConnectionData2FA;
import de.velmerix.passworddepot.network.enterprise.ECDH;
import de.velmerix.passworddepot.network.enterprise.TCSDataPacket;
import de.velmerix.passworddepot.network.enterprise.oidc.OIDCUserInfo;
import de.velmerix.passworddepot.network.enterprise.oidc.ProviderOIDC;
import de.velmerix.passworddepot.network.enterprise.protocol.IProtocol;
import de.velmerix.passworddepot.network.enterprise.protocol.ProtocolFactory;
import de.velmerix.passworddepot.network.enterprise.protocol.ProtocolHelper;
import de.velmerix.passworddepot.network.enterprise.protocol.ProtocolVersion;
import de.velmerix.passworddepot.network.enterprise.tcp.TcpClient;
import de.velmerix.passworddepot.storage.DatabaseFileInfo;
import de.velmerix.passworddepot.storage.FileLocation;
import de.velmerix.passworddepot.storage.remote.BaseStorage;
import de.velmerix.passworddepot.storage.remote.IEnterpriseRemoteStorage;
import de.velmerix.passworddepot.storage.remote.ProgressState;
import de.velmerix.passworddepot.utils.FilesHelper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import org.apache.commons.lang.StringUtils;
import org.jetbrains.annotations.NotNull;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Keeps at most one live server connection plus the credentials that opened it. The login
 * callbacks stored here are shared by all the asynchronous steps of one login, including dialogs
 * and reconnects.
 */
public class EnterpriseStorage extends BaseStorage implements IEnterpriseRemoteStorage {

    /**
     * Keys under which connectToEnterprise saves the last host, port, user name, protocol and auth
     * method before it connects, so getSavedSettings can prefill the next dialog even after a
     * failed attempt. Protocol and auth method are stored as enum ordinals, so reordering either
     * enum changes what saved values map to.
     */
    private static final String KEY_SERVER_NAME = "enterprise_name";
    private static final String KEY_SERVER_PORT = "enterprise_port";
    private static final String KEY_USER_NAME = "enterprise_user_name";
    private static final String KEY_SERVER_VERSION = "enterprise_server_version";
    private static final String KEY_AUTH_METHOD = "enterprise_auth_method";
    /**
     * Key for the per-device token made once by get2FAToken and sent with every login.
     */
    private static final String KEY_2FA_TOKEN = "enterprise_2fa_token";
    /**
     * A two-factor prompt reply shows the trust-device checkbox only when its data field equals
     * this value exactly.
     */
    private static final String SHOW_2FA_TRUST_CHECKBOX_VALUE = "-1";

    /**
     * Versions listed as supported. Connecting and provider loading accept any version
     * ProtocolFactory can build, and both choose SSL from the settings only for v17.
     */
    public static final ProtocolVersion[] SUPPORTED_SERVER_VERSIONS = new ProtocolVersion[] {
            ProtocolVersion.v17,
            ProtocolVersion.v18
    };

    /**
     * The ordinal is saved in settings. Default means user name and password. Any other value sets
     * the last flag of TcpClient.run and lets forceRelogin reconnect without a stored password.
     */
    public enum AuthMethod {
        Default,
        Azure,
        OIDC
    }

    /**
     * The logged-in connection. Only finishLogin sets it and only disconnect clears it, so it is
     * null before the first login, and operations that use it then fail on the executor.
     */
    private TcpClient tcpClient;
    /**
     * Credentials of the last successful login, reused by forceRelogin and cleared by disconnect.
     */
    private EnterpriseCredentials credentials;

    /**
     * Replaced on each connect or forceRelogin call. The two-factor, activation and
     * password-change steps of a login report through these fields, so a newer call redirects the
     * outcome of an older pending login.
     */
    private Function0<Unit> loginSuccessCallback;
    private Function1<? super String, Unit> loginFailedCallback;

    /**
     * Shows the connect dialog prefilled from saved settings and returns at once. Confirming
     * starts connectToEnterprise with two-factor data that carries only the device token. The
     * outcome arrives through the stored callbacks.
     */
    @Override
    public void connect(final @NotNull Function0<Unit> onSuccess, final @NotNull Function1<? super String, Unit> onFailure) {
        loginSuccessCallback = onSuccess;
        loginFailedCallback = onFailure;
        EnterpriseCredentials credentials = getSavedSettings();
        EnterpriseConnectDialog dialog = EnterpriseConnectDialog.Companion.createDialog(credentials, requester, data -> {
            connectToEnterprise(data, new ConnectionData2FA(get2FAToken()));
            return null;
        }, () -> {
            // Null credentials make finishLoginWithError keep any stored biometric record, since
            // the user cancelled before any login attempt.
            finishLoginWithError("Cancelled by user", null);
            return null;
        });
        dialog.show(requester.getRequesterActivity().getSupportFragmentManager(), "dialog");
        return;
    }

    /**
     * Reconnects without a dialog when earlier credentials exist and either use a non-Default
     * method or hold a non-empty password. For example, Default credentials with an empty
     * password, or no credentials after disconnect, fall back to the interactive connect.
     */
    @Override
    public void forceRelogin(@NotNull Function0<Unit> onSuccess, @NotNull Function1<? super String, Unit> onFailure) {
        boolean canRelogin = credentials != null
                && (credentials.getAuthMethod() != AuthMethod.Default
                    || !TextUtils.isEmpty(credentials.getPassword()));
        if (canRelogin) {
            loginSuccessCallback = onSuccess;
            loginFailedCallback = onFailure;
            connectToEnterprise(credentials, new ConnectionData2FA(get2FAToken()));
        } else {
            connect(onSuccess, onFailure);
        }
    }

    /**
     * Always fails right away on the calling thread; no request is sent.
     */
    @Override
    public void createFile(@NotNull DatabaseInfo fileInfo, @NotNull Function0<Unit> onSuccess, @NotNull Function1<? super String, Unit> onFailure) {
        onFailure.invoke("Operation not supported");
    }

    @Override
    public boolean isConnected() {
        return tcpClient != null && tcpClient.isConnected();
    }

    /**
     * Closes the connection on the executor so a blocking close stays off the caller's thread. It
     * then drops both connection and credentials, so a later forceRelogin goes through the dialog.
     */
    @Override
    public void disconnect(final @NotNull Function0<Unit> onSuccess, final @NotNull Function1<? super String, Unit> onFailure) {
        Tasks.call(executor, () -> {
            if (tcpClient != null) {
                tcpClient.disconnect();
            }
            tcpClient = null;
            credentials = null;
            return null;
        }).addOnSuccessListener(docs -> onSuccess.invoke())
        .addOnFailureListener(e -> onFailure.invoke(getNotNullMessage(e, "Unknown 'disconnect' error")));
    }

    /**
     * Requests the server's database list. The reply data holds lines separated by CRLF in the
     * form name=value, and only the part left of '=' becomes a file name, with no path and size 0.
     * For example "a.pdb=1\r\nbad\r\nx=y=z" yields only "a.pdb", because lines without exactly one
     * '=' are dropped. Null reply data gives an empty list.
     */
    @Override
    public void loadFilesInfo(final @NotNull Function1<? super List<DatabaseFileInfo>, Unit> onSuccess, final @NotNull Function1<? super String, Unit> onFailure) {
        Tasks.call(executor, () -> {
            List<DatabaseFileInfo> retList = new ArrayList<>();
            TCSDataPacket packet = new TCSDataPacket(tcpClient.getProtocol());
            packet.setRequestType(tcpClient.getProtocol().getGetDir());
            TCSDataPacket responsePacket = tcpClient.sendPacket(packet);
            // A missing reply becomes an exception so the failure listener handles it like any
            // other error.
            if (responsePacket == null) {
                throw new Exception("Connection error. Empty server response");
            }
            if (responsePacket.getData() != null) {
                String[] res = responsePacket.getData().split("\r\n");
                for (String item : res) {
                    if (item != null && !item.isEmpty()) {
                        String[] names = item.split("=");
                        if (names.length == 2) {
                            DatabaseFileInfo fileInfo = new DatabaseFileInfo(names[0], null, 0L);
                            retList.add(fileInfo);
                        }
                    }
                }
            }
            return retList;
        }).addOnSuccessListener(files -> onSuccess.invoke(files))
        .addOnFailureListener(e -> {
            // errorHandler gets the first chance; when it returns true the caller's onFailure is
            // never invoked.
            if (errorHandler != null && errorHandler.handle(e)) {
                return;
            }
            onFailure.invoke(getNotNullMessage(e, "Unknown 'loadFilesInfo' error"));
        });
    }

    /**
     * Downloads a database's raw bytes and writes them to the local enterprise folder under the
     * same name. The progress state is Download during the transfer and Finish on either outcome.
     */
    @Override
    public void loadFile(String fileName, final @NotNull Function0<Unit> onSuccess, final @NotNull Function1<? super String, Unit> onFailure) {
        setProgressState(ProgressState.Download);
        Tasks.call(executor, () -> {
            // The local path is the folder, the platform separator and the server file name joined
            // as text, so a name with separators would point into a subfolder.
            String filename = String.format("%s%s%s", FilesHelper.getDbFolderForType(requester.getRequesterContext(), FileLocation.Enterprise), File.separator, fileName);
            TCSDataPacket packet = new TCSDataPacket(tcpClient.getProtocol());
            packet.setRequestType(tcpClient.getProtocol().getGetRw());
            packet.setText(fileName);
            TCSDataPacket responsePacket = tcpClient.sendPacket(packet);
            if (responsePacket == null) {
                throw new Exception("Connection error. Empty server response");
            }
            byte[] buffer = responsePacket.getRealData();
            // An empty payload counts as a file the server does not have, and no local file is
            // touched.
            if (buffer.length == 0) {
                throw new Exception("File not found on server");
            }
            File file = new File(filename);
            // Any earlier local copy is removed before the new bytes are written.
            if (file.exists()) {
                file.delete();
            }
            try (OutputStream output = new FileOutputStream(file)) {
                output.write(buffer);
            }
            return null;
        }).addOnSuccessListener(docs -> {
            setProgressState(ProgressState.Finish);
            onSuccess.invoke();
        }).addOnFailureListener(e -> {
            setProgressState(ProgressState.Finish);
            if (errorHandler != null && errorHandler.handle(e)) {
                return;
            }
            onFailure.invoke(getNotNullMessage(e, "Unknown 'loadFile' error"));
        });
    }

    /**
     * Always reports failure without contacting the server.
     */
    @Override
    public void checkIfExists(@NotNull String filename, @NotNull Function1<? super Boolean, Unit> onSuccess, @NotNull Function1<? super String, Unit> onFailure) {
        onFailure.invoke("Operation not supported");
    }

    /**
     * Always reports failure; changes reach the server only through the entry-level requests
     * below.
     */
    @Override
    public void saveFile(@NotNull String fileName, @NotNull ModelManager modelManager, @NotNull Function0<Unit> onSuccess, @NotNull Function1<? super String, Unit> onFailure) {
        onFailure.invoke("Operation not supported yet");
    }

    /**
     * Sends one new entry. It is wrapped alone in a fresh PassFile and serialized, and the request
     * type is MakeDir for groups or CreateItem otherwise. The parent id goes in data2 and the
     * database name in text. Only a missing reply counts as failure; the result code is not
     * checked here, unlike in modifyEntry.
     */
    @Override
    public void addEntry(final @NonNull Info2Item entry, final @NonNull String parentId, final @Nullable String databaseFile, @NotNull Function0<Unit> onSuccess, @NotNull Function1<? super String, Unit> onFailure) {
        setProgressState(ProgressState.UpdatingData);
        Tasks.call(executor, () -> {
            PassFile dbFile = new PassFile(null);
            dbFile.getPasswords().getItems().add(entry);
            // The same wrapping is used by modifyEntry and copyEntry, so all three send the entry
            // as a one-item file with no fingerprint on the wrapper.
            dbFile.setFingerPrint(null);
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            dbFile.saveToStream(stream, false, null);
            TCSDataPacket packet = new TCSDataPacket(tcpClient.getProtocol());
            packet.setRequestType(entry.isGroup() ? tcpClient.getProtocol().getMakeDir() : tcpClient.getProtocol().getCreateItem());
            packet.setData(stream.toByteArray());
            packet.setData2(parentId);
            packet.setText(databaseFile);
            TCSDataPacket responsePacket = tcpClient.sendPacket(packet);
            if (responsePacket == null) {
                throw new Exception("Connection error. Empty server response");
            }
            return null;
        }).addOnSuccessListener(docs -> {
            setProgressState(ProgressState.Finish);
            onSuccess.invoke();
        }).addOnFailureListener(e -> {
            setProgressState(ProgressState.Finish);
            if (errorHandler != null && errorHandler.handle(e)) {
                return;
            }
            onFailure.invoke(getNotNullMessage(e, "Unknown 'addEntry' error"));
        });
    }

    /**
     * Replaces an existing entry on the server. The entry's own fingerprint in data2 picks the
     * target, and the request type is UpdateDir for groups or UpDateItem otherwise.
     */
    @Override
    public void modifyEntry(final @NonNull Info2Item entry, final @Nullable String databaseFile, @NotNull Function0<Unit> onSuccess, @NotNull Function1<? super String, Unit> onFailure) {
        setProgressState(ProgressState.UpdatingData);
        Tasks.call(executor, () -> {
            PassFile dbFile = new PassFile(null);
            dbFile.getPasswords().getItems().add(entry);
            dbFile.setFingerPrint(null);
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            dbFile.saveToStream(stream, false, null);
            TCSDataPacket packet = new TCSDataPacket(tcpClient.getProtocol());
            packet.setRequestType(entry.isGroup() ? tcpClient.getProtocol().getUpdateDir() : tcpClient.getProtocol().getUpDateItem());
            packet.setData(stream.toByteArray());
            packet.setData2(entry.getFingerPrint());
            packet.setText(databaseFile);
            TCSDataPacket responsePacket = tcpClient.sendPacket(packet);
            if (responsePacket == null) {
                throw new Exception("Connection error. Empty server response");
            }
            // Any nonzero result is a failure, and the server's text becomes the error message.
            if (responsePacket.getResult() != 0) {
                throw new Exception(responsePacket.getText());
            }
            return null;
        }).addOnSuccessListener(docs -> {
            setProgressState(ProgressState.Finish);
            onSuccess.invoke();
        }).addOnFailureListener(e -> {
            setProgressState(ProgressState.Finish);
            if (errorHandler != null && errorHandler.handle(e)) {
                return;
            }
            onFailure.invoke(getNotNullMessage(e, "Unknown 'modifyEntry' error"));
        });
    }

    /**
     * Removes several entries in one request. The list is copied on the caller's thread so later
     * changes by the caller do not reach the worker. Fingerprints are joined with CRLF, so entries
     * A, B and C send "A\r\nB\r\nC". When every item is null, nothing is sent and success is still
     * reported.
     */
    @Override
    public void deleteEntries(@NotNull List<? extends Info2Item> entries, @NotNull String databaseFile, @Nullable String description, @NotNull Function0<Unit> onSuccess, @NotNull Function1<? super String, Unit> onFailure) {
        List<Info2Item> items = new ArrayList<>(entries);
        setProgressState(ProgressState.Remove);
        Tasks.call(executor, () -> {
            StringBuilder builderFingerprints = new StringBuilder();
            for (int i = 0; i < items.size(); i++) {
                Info2Item item = items.get(i);
                if (item != null) {
                    builderFingerprints.append(item.getFingerPrint());
                    // The separator is skipped after the last index so the joined text does not
                    // end in CRLF.
                    if (i != items.size() - 1) {
                        builderFingerprints.append("\r\n");
                    }
                }
            }
            if (builderFingerprints.length() == 0) {
                return null;
            }
            TCSDataPacket packet = new TCSDataPacket(tcpClient.getProtocol());
            packet.setRequestType(tcpClient.getProtocol().getRemoveItems());
            // A blank reason is sent as null, not as an empty string.
            packet.setData(description == null || description.trim().isEmpty() ? null : description);
            packet.setData2(builderFingerprints.toString());
            packet.setText(databaseFile);
            TCSDataPacket responsePacket = tcpClient.sendPacket(packet);
            if (responsePacket == null) {
                throw new Exception("Connection error. Empty server response");
            }
            return null;
        }).addOnSuccessListener(docs -> {
            setProgressState(ProgressState.Finish);
            onSuccess.invoke();
        }).addOnFailureListener(e -> {
            setProgressState(ProgressState.Finish);
            if (errorHandler != null && errorHandler.handle(e)) {
                return;
            }
            onFailure.invoke(getNotNullMessage(e, "Unknown 'deleteEntries' error"));
        });
    }

    @Override
    public void removeFiles(@NotNull List<String> files, @NotNull Function0<Unit> onSuccess, @NotNull Function1<? super String, Unit> onFailure) {
        onFailure.invoke("Not supported");
    }

    /**
     * Moves entries one request at a time into the destination. The destination is given by its
     * owner's fingerprint, or by an empty string when it has no owner. Fingerprints are read on
     * the caller's thread; null or empty ones are skipped. A missing reply stops the loop, and
     * moves already sent stay done. No progress state is shown.
     */
    @Override
    public void moveEntries(@NotNull List<? extends Info2Item> items, @NotNull Info2Items destination, @NotNull String databaseFile, @NotNull Function0<Unit> onSuccess, @NotNull Function1<? super String, Unit> onFailure) {
        // An empty string stands for a destination without an owner group.
        String sfingerPrint = destination.getOwner() == null ? "" : destination.getOwner().getFingerPrint();

        List<String> fingers = new ArrayList<>();
        for (Info2Item item : items) {
            fingers.add(item.getFingerPrint());
        }

        Tasks.call(executor, () -> {
            for (String fingerprint : fingers) {
                if (fingerprint != null && !fingerprint.isEmpty()) {
                    TCSDataPacket packet = new TCSDataPacket(tcpClient.getProtocol());
                    packet.setRequestType(tcpClient.getProtocol().getMoveItem());
                    packet.setData(sfingerPrint);
                    packet.setData2(fingerprint);
                    packet.setText(databaseFile);
                    TCSDataPacket responsePacket = tcpClient.sendPacket(packet);
                    if (responsePacket == null) {
                        throw new Exception("Connection error. Empty server response");
                    }
                }
            }
            return null;
        }).addOnSuccessListener(docs -> onSuccess.invoke())
        .addOnFailureListener(e -> {
            if (errorHandler != null && errorHandler.handle(e)) {
                return;
            }
            onFailure.invoke(getNotNullMessage(e, "Unknown 'moveEntries' error"));
        });
    }

    /**
     * Creates a copy of the entry under the parent given by fingerId. Unlike addEntry it always
     * uses CreateItem, even for groups, and it ignores the reply's result code.
     */
    @Override
    public void copyEntry(@NotNull Info2Item entry, @NotNull String fingerId, @Nullable String databaseFile, @NotNull Function0<Unit> onSuccess, @NotNull Function1<? super String, Unit> onFailure) {
        Tasks.call(executor, () -> {
            PassFile dbFile = new PassFile(null);
            dbFile.getPasswords().getItems().add(entry);
            dbFile.setFingerPrint(null);
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            dbFile.saveToStream(stream, false, null);
            TCSDataPacket packet = new TCSDataPacket(tcpClient.getProtocol());
            packet.setRequestType(tcpClient.getProtocol().getCreateItem());
            packet.setData(stream.toByteArray());
            packet.setData2(fingerId);
            packet.setText(databaseFile);
            TCSDataPacket responsePacket = tcpClient.sendPacket(packet);
            if (responsePacket == null) {
                throw new Exception("Connection error. Empty server response");
            }
            return null;
        }).addOnSuccessListener(docs -> onSuccess.invoke())
        .addOnFailureListener(e -> {
            if (errorHandler != null && errorHandler.handle(e)) {
                return;
            }
            onFailure.invoke(getNotNullMessage(e, "Unknown 'copyEntry' error"));
        });
    }

    /**
     * Asks the server to lock one entry by fingerprint; no data field is sent. A nonzero result
     * fails with the server's text.
     */
    @Override
    public void lockEntry(final @NonNull Info2Item entry, @Nullable String databaseFile, final @NonNull Function0<Unit> onSuccess, final @NonNull Function1<? super String, Unit> onFailure) {
        Tasks.call(executor, () -> {
            TCSDataPacket packet = new TCSDataPacket(tcpClient.getProtocol());
            packet.setRequestType(tcpClient.getProtocol().getLockItem());
            packet.setData2(entry.getFingerPrint());
            packet.setText(databaseFile);
            TCSDataPacket responsePacket = tcpClient.sendPacket(packet);
            if (responsePacket == null) {
                throw new Exception("Connection error. Empty server response");
            }
            if (responsePacket.getResult() != 0) {
                throw new Exception(responsePacket.getText());
            }
            return null;
        }).addOnSuccessListener(docs -> onSuccess.invoke())
        .addOnFailureListener(e -> {
            if (errorHandler != null && errorHandler.handle(e)) {
                return;
            }
            onFailure.invoke(getNotNullMessage(e, "Unknown 'lockEntry' error"));
        });
    }

    /**
     * Same request shape as lockEntry with the UnlockItem type, including the result check.
     */
    @Override
    public void unlockEntry(@NonNull Info2Item entry, @Nullable String databaseFile, final @NonNull Function0<Unit> onSuccess, final @NonNull Function1<? super String, Unit> onFailure) {
        Tasks.call(executor, () -> {
            TCSDataPacket packet = new TCSDataPacket(tcpClient.getProtocol());
            packet.setRequestType(tcpClient.getProtocol().getUnlockItem());
            packet.setData2(entry.getFingerPrint());
            packet.setText(databaseFile);
            TCSDataPacket responsePacket = tcpClient.sendPacket(packet);
            if (responsePacket == null) {
                throw new Exception("Connection error. Empty server response");
            }
            if (responsePacket.getResult() != 0) {
                throw new Exception(responsePacket.getText());
            }
            return null;
        }).addOnSuccessListener(docs -> onSuccess.invoke())
        .addOnFailureListener(e -> {
            if (errorHandler != null && errorHandler.handle(e)) {
                return;
            }
            onFailure.invoke(getNotNullMessage(e, "Unknown 'unlockEntry' error"));
        });
    }

    /**
     * Runs synchronously and blocks its thread: a one-second pause, then one request per document
     * entry. Each payload is compressed, encrypted with fileKey and the database's encryption
     * type, and saved in a temp folder under a name made from the fingerprint. The first failure
     * throws, and files already written stay in place.
     */
    @Override
    public void loadDocuments(@Nullable String databaseFile, @NotNull PassFile dbFile, Key256 fileKey) throws Exception {
        File documentsPath = FilesHelper.createDocumentsTempFolder(requester.getRequesterContext());
        List<Info2Item> documents = dbFile.getDocumentsEntries();
        // The pause happens on every call, even when there are no documents.
        Thread.sleep(1000L);
        for (Info2Item document : documents) {
            TCSDataPacket packet = new TCSDataPacket(tcpClient.getProtocol());
            packet.setRequestType(tcpClient.getProtocol().getLoadDocument());
            packet.setData2(document.getFingerPrint());
            packet.setText(databaseFile);
            TCSDataPacket responsePacket = tcpClient.sendPacket(packet);
            if (responsePacket == null) {
                throw new Exception("Connection error. Empty server response");
            }
            if (responsePacket.getResult() != 0) {
                throw new Exception(responsePacket.getText());
            }
            byte[] buffer = responsePacket.getRealData();
            if (buffer.length == 0) {
                throw new Exception("File not found on server");
            }
            File file = new File(documentsPath, document.convertFingerprintToFileName());
            if (file.exists()) {
                file.delete();
            }
            try (OutputStream output = new FileOutputStream(file)) {
                // Stored compressed and encrypted here, whereas loadDocument writes the server
                // bytes unchanged.
                byte[] compressed = PassFile.compress(buffer);
                buffer = EncryptionHelper.encrypt(fileKey.key, compressed, dbFile.getEncryptionType());
                output.write(buffer);
            }
        }
    }

    /**
     * Sends a stripped database that carries only the hash, comments and hint of dbFile. The
     * original file's fingerprint in data2 identifies which database is updated.
     */
    @Override
    public void updateDatabase(@NotNull PassFile dbFile, @Nullable String databaseFile, @NotNull Function0<Unit> onSuccess, @NotNull Function1<? super String, Unit> onFailure) {
        Tasks.call(executor, () -> {
            PassFile newDbFile = createUpdatedDatabase(dbFile);
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            newDbFile.saveToStream(stream, false, null);
            TCSDataPacket packet = new TCSDataPacket(tcpClient.getProtocol());
            packet.setRequestType(tcpClient.getProtocol().getUpdateDatabase());
            packet.setData(stream.toByteArray());
            packet.setData2(dbFile.getFingerPrint());
            packet.setText(databaseFile);
            TCSDataPacket responsePacket = tcpClient.sendPacket(packet);
            if (responsePacket == null) {
                throw new Exception("Connection error. Empty server response");
            }
            if (responsePacket.getResult() != 0) {
                throw new Exception(responsePacket.getText());
            }
            return null;
        }).addOnSuccessListener(unused -> onSuccess.invoke())
        .addOnFailureListener(e -> {
            if (errorHandler != null && errorHandler.handle(e)) {
                return;
            }
            onFailure.invoke(getNotNullMessage(e, "Unknown 'updateDatabase' error"));
        });
    }

    /**
     * Fetches one document and writes its raw bytes to the shared documents folder, replacing any
     * file with the same name. The resulting File goes to onSuccess on the listener thread.
     */
    @Override
    public void loadDocument(@Nullable String databaseFile, @NotNull Info2Item document, @NotNull Function1<? super File, Unit> onSuccess, @NotNull Function1<? super String, Unit> onFailure) {
        Tasks.call(executor, () -> {
            TCSDataPacket packet = new TCSDataPacket(tcpClient.getProtocol());
            packet.setRequestType(tcpClient.getProtocol().getLoadDocument());
            packet.setData2(document.getFingerPrint());
            packet.setText(databaseFile);
            TCSDataPacket responsePacket = tcpClient.sendPacket(packet);
            if (responsePacket == null) {
                throw new Exception("Connection error. Empty server response");
            }
            if (responsePacket.getResult() != 0) {
                throw new Exception(responsePacket.getText());
            }
            byte[] buffer = responsePacket.getRealData();
            if (buffer.length == 0) {
                throw new Exception("File not found on server");
            }
            File documentsPath = FilesHelper.getDocumentsSharedFolder(requester.getRequesterContext());
            File file = new File(documentsPath, document.convertFingerprintToFileName());
            if (file.exists()) {
                file.delete();
            }
            try (OutputStream output = new FileOutputStream(file)) {
                output.write(buffer);
            }
            return file;
        }).addOnSuccessListener(file -> onSuccess.invoke(file))
        .addOnFailureListener(e -> {
            if (errorHandler != null && errorHandler.handle(e)) {
                return;
            }
            onFailure.invoke(getNotNullMessage(e, "Unknown 'loadDocument' error"));
        });
    }

    /**
     * Uses its own short-lived connection with the default key and no handshake, so the logged-in
     * client is left alone. The connection is closed in finally before parsing, whether or not the
     * send succeeded. SSL follows the settings only for v17 and is forced on for every other
     * version.
     */
    @Override
    public void loadOIDCProviders(@NotNull EnterpriseCredentials data, @NotNull Function1<? super List<ProviderOIDC>, Unit> onSuccess, @NotNull Function1<? super String, Unit> onFailure) {
        Tasks.call(executor, () -> {
            IProtocol protocol = ProtocolFactory.INSTANCE.create(data.getProtocol());
            if (protocol == null) {
                throw new Exception("Unsupported server version");
            }
            TcpClient tcpClient = new TcpClient(protocol, KeyHelper.getDefaultLMDKey(), null);
            TCSDataPacket responsePacket;
            try {
                tcpClient.run(data.getHost(), data.getPort(), data.getProtocol() == ProtocolVersion.v17 ? SettingsManager.INSTANCE.getUseSSL() : true, false);
                TCSDataPacket packet = new TCSDataPacket(protocol);
                packet.setRequestType(tcpClient.getProtocol().getGetOIDCProviders());
                responsePacket = tcpClient.sendPacket(packet);
            } finally {
                tcpClient.disconnect();
            }
            if (responsePacket == null) {
                throw new Exception("Connection error. Empty server response");
            }
            if (responsePacket.getResult() != 0) {
                throw new Exception(responsePacket.getText());
            }
            // DOCTYPE declarations are disabled where the platform parser supports it; otherwise
            // parsing goes on with defaults.
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            try {
                factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            } catch (ParserConfigurationException ignored) {
                // the platform parser does not support this feature
            }
            DocumentBuilder didBuilder = factory.newDocumentBuilder();
            InputSource inputSource = new InputSource( new StringReader(responsePacket.getData()));
            Document dom = didBuilder.parse(inputSource);
            // The reply must contain a PDServerInfo element holding OidcProviders. Every child
            // node is handed to ProviderOIDC with no filter by node type, so whitespace text
            // between elements also reaches that constructor.
            Node serverInfo = XmlHelper.findChild(dom.getChildNodes(), "PDServerInfo");
            Node providers = XmlHelper.findChild(serverInfo.getChildNodes(), "OidcProviders");
            NodeList nodes = providers.getChildNodes();
            List<ProviderOIDC> retList = new ArrayList<>();
            for (int i = 0; i < nodes.getLength(); i++) {
                Node node = nodes.item(i);
                ProviderOIDC pr = new ProviderOIDC(node);
                retList.add(pr);
            }
            return retList;
        }).addOnSuccessListener(docs -> onSuccess.invoke(docs))
        .addOnFailureListener(e -> onFailure.invoke(getNotNullMessage(e, "Unknown 'loadOIDCProviders' error")));
    }

    /**
     * Reports an access without waiting for a reply. Success only means the send returned without
     * an exception, not that the server recorded it.
     */
    @Override
    public void logAccessToEntry(Info2Item entry, String databaseFile, @NotNull Function0<Unit> onSuccess, @NotNull Function1<? super String, Unit> onFailure) {
        Tasks.call(executor, () -> {
            TCSDataPacket packet = new TCSDataPacket(tcpClient.getProtocol());
            packet.setRequestType(tcpClient.getProtocol().getAccessItem());
            packet.setData2(entry.getFingerPrint());
            packet.setText(databaseFile);
            tcpClient.sendWithoutResponse(packet);
            return null;
        }).addOnSuccessListener(docs -> onSuccess.invoke())
        .addOnFailureListener(e -> {
            if (errorHandler != null && errorHandler.handle(e)) {
                return;
            }
            onFailure.invoke(getNotNullMessage(e, "Unknown 'logAccessToEntry' error"));
        });
    }

    public EnterpriseCredentials getCredentials() {
        return credentials;
    }

    /**
     * Builds the payload for updateDatabase with a fresh PassFile, no entries and only the three
     * copied header values.
     */
    private PassFile createUpdatedDatabase(PassFile dbFile) {
        PassFile result = new PassFile(null);
        result.setHash(dbFile.getHash());
        result.setComments(dbFile.getComments());
        result.setHint(dbFile.getHint());
        return result;
    }

    /**
     * Runs one full login attempt on the executor. It saves settings, opens a new TcpClient with
     * the default key, runs both handshake steps, then sends the auth request for the chosen
     * method. The reply's result code is handled on the listener thread. Each call, including
     * reconnects after two-factor dialogs, starts from a new connection.
     */
    private void connectToEnterprise(final EnterpriseCredentials data, final ConnectionData2FA twoFAData) {
        setProgressState(ProgressState.Connect);
        Tasks.call(executor, () -> {
            Context context = requester.getRequesterContext();
            IProtocol protocol = ProtocolFactory.INSTANCE.create(data.getProtocol());
            if (protocol == null) {
                throw new Exception("Unsupported server version");
            }
            tokensStorage.setString(context, KEY_SERVER_NAME, data.getHost());
            tokensStorage.setInt(context, KEY_SERVER_PORT, data.getPort());
            tokensStorage.setString(context, KEY_USER_NAME, data.getUserName());
            tokensStorage.setInt(context, KEY_SERVER_VERSION, data.getProtocol().ordinal());
            tokensStorage.setInt(context, KEY_AUTH_METHOD, data.getAuthMethod().ordinal());
            TcpClient tcpClient = new TcpClient(protocol, KeyHelper.getDefaultLMDKey(), null);
            try {
                tcpClient.run(data.getHost(), data.getPort(), data.getProtocol() == ProtocolVersion.v17 ? SettingsManager.INSTANCE.getUseSSL() : true, data.getAuthMethod() != AuthMethod.Default);

                // первый запрос handshake
                TCSDataPacket commandPacket = new TCSDataPacket(protocol);
                commandPacket.setRequestType(protocol.getHandshake1());
                // Offers the three transport options as one hex bit mask; flags 0x1, 0x2 and 0x4
                // would give the text "7".
                String text = Integer.toHexString(protocol.dataTransportIntKey() | protocol.dataTransportDataKey() | protocol.dataTransportECDH());
                commandPacket.setText(text);
                TCSDataPacket responsePacket;
                responsePacket = tcpClient.sendPacket(commandPacket);
                // handleResponse builds the ECDH object from this reply and attaches it to the
                // client, which step 2 then needs.
                handleResponse(tcpClient, responsePacket);

                // второй запрос handshake
                ECDH ecdh = tcpClient.getEcdh();
                if (ecdh == null) {
                    throw new Exception("Handsnake step 2, ECDH is null");
                }
                commandPacket = new TCSDataPacket(protocol);
                commandPacket.setRequestType(protocol.getHandshake2());
                commandPacket.setData(ecdh.getPublicKey());
                responsePacket = tcpClient.sendPacket(commandPacket);
                // On a zero result the client's key is now derived from the shared secret, so the
                // auth request that follows uses it.
                handleResponse(tcpClient, responsePacket);

                // финальный запрос авторизации
                commandPacket = new TCSDataPacket(protocol);
                switch (data.getAuthMethod()) {
                    case Default:
                        initDefaultAuthRequest(commandPacket, tcpClient, data.getUserName(), data.getPassword(), twoFAData);
                        break;
                    case Azure:
                        if (data.getAzureInfo() == null) {
                            throw new Exception("AzureAD auth method error: data is null");
                        }
                        initAzureAuthRequest(commandPacket, tcpClient, data.getAzureInfo().getTenantId(), data.getAzureInfo().getAccessToken(), twoFAData);
                        break;
                    case OIDC:
                        if (data.getOidcInfo() == null) {
                            throw new Exception("OIDC auth method error: data is null");
                        }
                        initOIDCAuthRequest(commandPacket, tcpClient, data.getOidcInfo(), twoFAData);
                        break;
                    default:
                        throw new Exception("Unsupported auth method");
                }
                responsePacket = tcpClient.sendPacket(commandPacket);
                if (responsePacket == null) {
                    throw new Exception("Login response packet is null");
                }
                // Only results 0 and 23 keep the connection open: 0 is handed to finishLogin, and
                // 23 reuses it for changeServerPassword. With any other code the connection is
                // closed, and two-factor paths reconnect from scratch.
                if (responsePacket.getResult() != 0 && responsePacket.getResult() != 23) {
                    tcpClient.disconnect();
                }
                return new LoginResult(tcpClient, responsePacket);
            } catch (Exception e) {
                tcpClient.disconnect();
                throw e;
            }
        }).addOnSuccessListener(result -> {
            setProgressState(ProgressState.Finish);
            // Without an explicit executor, Task listeners run on the main thread, which the
            // dialogs shown below need.
            switch (result.packet.getResult()) {
                case 0:
                    finishLogin(result.client, data);
                    break;
                case 22: {
                    // активируем двух-факторную авторизацию на сервере
                    RegisterFor2FADialog registerDialog = RegisterFor2FADialog.Companion.createDialog(result.packet.getData2(), data.getUserName(), secretCode -> {
                        activate2FA(secretCode, data);
                        return null;
                    }, () -> {
                        finishLoginWithError("Cancelled by user", null);
                        return null;
                    });
                    registerDialog.show(requester.getRequesterActivity().getSupportFragmentManager(), "dialog");
                    break;
                }
                case 21: {
                    // открываем диалог двух-факторной авторизации (вводим код подтверждения)
                    boolean showCheckbox = StringUtils.equals(result.packet.getData(), SHOW_2FA_TRUST_CHECKBOX_VALUE);
                    String email = result.packet.getText();
                    boolean showFullResendMessage = !TextUtils.isEmpty(email) && email.contains("@");
                    LoginFor2FADialog loginDialog = LoginFor2FADialog.Companion.createDialog(showCheckbox, showFullResendMessage ? email : null, (code, trustDeviceFor30Days) -> {
                        loginWith2FA(code, trustDeviceFor30Days, data);
                        return null;
                    }, () -> {
                        finishLoginWithError("Cancelled by user", null);
                        return null;
                    });
                    loginDialog.show(requester.getRequesterActivity().getSupportFragmentManager(), "dialog");
                    break;
                }
                case 23: {
                    // открываем диалог изменения пароля на сервере
                    ChangeServerPasswordDialog changeDialog = ChangeServerPasswordDialog.Companion.createDialog(data.getPassword(), newPassword -> {
                        changeServerPassword(result.client, newPassword, data);
                        return null;
                    }, () -> {
                        finishLoginWithError("Cancelled by user", null);
                        return null;
                    });
                    changeDialog.show(requester.getRequesterActivity().getSupportFragmentManager(), "dialog");
                    break;
                }
                default:
                    // Any other code ends the login with a message built from the reply and clears
                    // the biometric record for these credentials.
                    finishLoginWithError(createErrorMessage(result.packet, "Unhandled login response code"), data);
                    break;
            }
        })
        .addOnFailureListener(e -> {
            setProgressState(ProgressState.Finish);
            if (errorHandler != null && errorHandler.handle(e)) {
                return;
            }
            // The exception message may be null; finishLoginWithError then substitutes a generic
            // text.
            finishLoginWithError(e.getMessage(), data);
        });
    }

    /**
     * The three auth builders share one layout: an identity in data, a secret in data2, and the
     * two-factor string in text.
     */
    private void initDefaultAuthRequest(TCSDataPacket packet, TcpClient client, String username, String password, ConnectionData2FA twoFAData) {
        packet.setRequestType(client.getProtocol().getLoginAndroid());
        packet.setData(username);
        packet.setData2(password);
        packet.setText(twoFAData.toDataString());
    }

    private void initAzureAuthRequest(TCSDataPacket packet, TcpClient client, String azureTenantId, String azureAccessToken, ConnectionData2FA twoFAData) {
        packet.setRequestType(client.getProtocol().getLoginAzureAD());
        packet.setData(azureTenantId);
        packet.setData2(azureAccessToken);
        packet.setText(twoFAData.toDataString());
    }

    private void initOIDCAuthRequest(TCSDataPacket packet, TcpClient client, OIDCUserInfo oidcUserInfo, ConnectionData2FA twoFAData) {
        packet.setRequestType(client.getProtocol().getLoginOIDC());
        packet.setData(oidcUserInfo.getProviderId());
        packet.setData2(oidcUserInfo.getToken());
        packet.setText(twoFAData.toDataString());
    }

    /**
     * Sends both phrases, each passed through EncryptionHelper.getEnc and joined with a newline.
     * The reply must echo the ChangePassword type and result 0. On success the same client is
     * handed to finishLogin. Failures go straight to loginFailedCallback and do not clear the
     * biometric record or close the client.
     */
    private void changeServerPassword(final TcpClient client, final String newPassword, final EnterpriseCredentials data) {
        setProgressState(ProgressState.ChangePassword);
        Tasks.call(executor, () -> {
            String oldPassPhrase = EncryptionHelper.getEnc(data.getPassword());
            String newPassPhrase = EncryptionHelper.getEnc(newPassword);
            TCSDataPacket responsePacket;
            // запрос на изменение паролевой фразы на сервере
            TCSDataPacket commandPacket = new TCSDataPacket(client.getProtocol());
            commandPacket.setRequestType(client.getProtocol().getChangePassword());
            String text = oldPassPhrase + "\n" + newPassPhrase;
            commandPacket.setText(text);
            responsePacket = client.sendPacket(commandPacket);
            if (responsePacket == null) {
                throw new Exception("Connection error. Empty server response");
            }
            if (responsePacket.getRequestType() != client.getProtocol().getChangePassword()) {
                throw new Exception(createErrorMessage(responsePacket, "Wrong request type"));
            }
            if (responsePacket.getResult() != 0) {
                throw new Exception(createErrorMessage(responsePacket, "Unknown change password result"));
            }
            // The credentials change only after the server confirms, so finishLogin stores the new
            // password in the biometric record.
            data.setPassword(newPassword);
            return null;
        }).addOnSuccessListener(unused -> {
            setProgressState(ProgressState.Finish);
            finishLogin(client, data);
        })
        .addOnFailureListener(e -> {
            setProgressState(ProgressState.Finish);
            if (errorHandler != null && errorHandler.handle(e)) {
                return;
            }
            if (loginFailedCallback != null) {
                loginFailedCallback.invoke(getNotNullMessage(e, "Unknown 'changeServerPassword' error"));
            }
        });
    }

    /**
     * Differs from loginWith2FA only in that trust is always false during activation.
     */
    private void activate2FA(String secretCode, final EnterpriseCredentials data) {
        ConnectionData2FA twoFAData = new ConnectionData2FA(get2FAToken(), secretCode, getDeviceDescription(), false);
        connectToEnterprise(data, twoFAData);
    }

    private void loginWith2FA(String secretCode, boolean trustDevice, final EnterpriseCredentials data) {
        ConnectionData2FA twoFAData = new ConnectionData2FA(get2FAToken(), secretCode, getDeviceDescription(), trustDevice);
        connectToEnterprise(data, twoFAData);
    }

    /**
     * Runs on the main thread. A different earlier client is closed on the executor without
     * waiting. The fields are set before the success callback, so the callback already sees a
     * connected storage. The biometric record is refreshed only when biometry is allowed.
     */
    private void finishLogin(final TcpClient client, final EnterpriseCredentials data) {
        final TcpClient previousClient = tcpClient;
        if (previousClient != null && previousClient != client) {
            Tasks.call(executor, () -> {
                previousClient.disconnect();
                return null;
            });
        }
        tcpClient = client;
        credentials = data;
        Context context = requester.getRequesterContext();
        if (context != null && BiometryManager.isBiometryAllowed(context) == true) {
            BiometryManager.enterpriseStorage.updateRecord(context, data, data.getPassword());
        }
        if (loginSuccessCallback != null) {
            loginSuccessCallback.invoke();
        }
    }

    /**
     * Clears the biometric record only when credentials are given, and replaces a null message
     * with a generic one.
     */
    private void finishLoginWithError(final String error, final EnterpriseCredentials data) {
        if (data != null) {
            BiometryManager.enterpriseStorage.clearRecord(requester.getRequesterContext(), data);
        }
        if (loginFailedCallback != null) {
            loginFailedCallback.invoke(error == null ? "Unknown login problem" : error);
        }
    }

    /**
     * The protocol is read before the port because the default port depends on it. Saved ordinals
     * index the enum arrays directly, so one outside the range throws
     * ArrayIndexOutOfBoundsException. The password is never saved, so the dialog always starts
     * without one.
     */
    private EnterpriseCredentials getSavedSettings() {
        Context context = requester.getRequesterContext();
        EnterpriseCredentials result = new EnterpriseCredentials();
        result.setHost(tokensStorage.getString(context, KEY_SERVER_NAME, ""));
        result.setUserName(tokensStorage.getString(context, KEY_USER_NAME, ""));
        result.setProtocol(ProtocolVersion.values()[tokensStorage.getInt(context, KEY_SERVER_VERSION, ProtocolVersion.v18.ordinal())]);
        result.setPort(tokensStorage.getInt(context, KEY_SERVER_PORT, ProtocolHelper.INSTANCE.getDefaultPort(result.getProtocol())));
        result.setAuthMethod(AuthMethod.values()[tokensStorage.getInt(context, KEY_AUTH_METHOD, AuthMethod.Default.ordinal())]);
        return result;
    }

    /**
     * Makes a random UUID on first use and saves it, so every later login from this installation
     * sends the same token.
     */
    private String get2FAToken() {
        Context context = requester.getRequesterContext();
        String token = tokensStorage.getString(context, KEY_2FA_TOKEN, null);
        if (StringUtils.isEmpty(token)) {
            token = UUID.randomUUID().toString();
            tokensStorage.setString(context, KEY_2FA_TOKEN, token);
        }
        return token;
    }

    /**
     * For example "Model: X1, API level: 34"; Locale.US keeps the digits in ASCII.
     */
    private String getDeviceDescription() {
        return String.format(Locale.US, "Model: %s, API level: %d", Build.MODEL, Build.VERSION.SDK_INT);
    }

    /**
     * Acts only on handshake replies; other request types pass without effect. Step 1 reads the
     * mode from text, using 0 when it does not parse, and the peer key from data. Step 2 derives
     * the client key only when the result is 0, so a nonzero result raises no error here. Errors
     * are rethrown with the step named and only the original message kept.
     */
    private void handleResponse(TcpClient client, TCSDataPacket packet) {
        if (packet == null) {
            throw new IllegalArgumentException("Packet is null");
        }
        int requestType = packet.getRequestType();
        if (requestType == client.getProtocol().getHandshake1()) {
            try {
                // вытаскиваем данные и обрабатываем за шаг
                int mode = ParseHelper.stringToInt(packet.getText(), 0);
                ECDH ecdh = new ECDH();
                ecdh.init(mode);
                ecdh.setPeerKey(packet.getData());
                client.setEcdh(ecdh);
            } catch (Exception e) {
                throw new RuntimeException("Error generating shared key, step 1: " + e.getMessage());
            }
        }
        else if (requestType == client.getProtocol().getHandshake2()) {
            try {
                // вытаскиваем данные и обрабатываем за шаг
                if (packet.getResult() == 0) {
                    ECDH ecdh = client.getEcdh();
                    if (ecdh == null) {
                        throw new Exception("ECDH is null");
                    }
                    client.setKey(KeyHelper.keyFromPassword(ecdh.getCommonSecret(), null));
                }
            } catch (Exception e) {
                throw new RuntimeException("Error generating shared key, step 2: " + e.getMessage());
            }
        }
    }

    /**
     * For example description "Wrong request type", empty text, request 5 and result 3 give: Wrong
     * request type: "Unknown Error", request: "5", response: "3".
     */
    private String createErrorMessage(TCSDataPacket packet, String errorDescription) {
        String message = packet.getTextSize() > 0 ? packet.getText() : "Unknown Error";
        return String.format(Locale.US, "%s: \"%s\", request: \"%d\", response: \"%d\"", errorDescription, message, packet.getRequestType(), packet.getResult());
    }

    /**
     * Carries the still-open client together with its login reply from the executor to the
     * listener, which decides whether to keep it.
     */
    private static class LoginResult {
        public final TcpClient client;
        public final TCSDataPacket packet;

        public LoginResult(TcpClient client, TCSDataPacket packet) {
            this.client = client;
            this.packet = packet;
        }
    }
}
