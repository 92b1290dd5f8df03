/*
 * Remote database storage on an FTP, FTPS, FTPES or SFTP server. Each file operation first goes
 * through requestConnectedClient, which checks the current client and, if that check fails,
 * reconnects with the remembered settings or falls back to connect, which may show the connection
 * dialog. Client work runs on executor through Tasks.call, and the listeners move ProgressState to
 * Finish and report to the caller's callbacks with a non-null message. The fields client and
 * credentials are shared between these steps: they are set together only after a connect succeeds
 * and cleared together on a connect failure or disconnect. Settings persist in tokensStorage, with
 * the server part written before connecting and the password part only after success.
 */
package de.velmerix.passworddepot.storage.remote.impl.ftp;

import android.content.Context;

import com.google.android.gms.tasks.Tasks;

import de.velmerix.passworddepot.dependencies.logger.LoggerFactory;
import de.velmerix.passworddepot.dialog.FtpConnectDialog;
import de.velmerix.passworddepot.managers.model.DatabaseInfo;
import de.velmerix.passworddepot.managers.model.ModelManager;
import de.velmerix.passworddepot.model.encryption.EncryptionHelper;
import de.velmerix.passworddepot.storage.DatabaseFileInfo;
import de.velmerix.passworddepot.storage.FileLocation;
import de.velmerix.passworddepot.storage.IDataRequester;
import de.velmerix.passworddepot.storage.remote.BaseStorage;
import de.velmerix.passworddepot.storage.remote.IRemoteStorage;
import de.velmerix.passworddepot.storage.remote.ProgressState;
import de.velmerix.passworddepot.storage.remote.impl.ftp.ConnectSettings.Protocol;
import de.velmerix.passworddepot.storage.remote.impl.ftp.client.DefaultFtpClient;
import de.velmerix.passworddepot.storage.remote.impl.ftp.client.IFtpClient;
import de.velmerix.passworddepot.storage.remote.impl.ftp.client.SFtpClient;
import de.velmerix.passworddepot.utils.FilesHelper;

import java.io.File;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public class FtpStorage extends BaseStorage implements IRemoteStorage {

  /**
   * Keys into tokensStorage. The password key holds the value produced by EncryptionHelper.getEnc,
   * or null when the password must not be kept.
   */
  private static final String KEY_SERVER_NAME = "ftp_server_name";
  private static final String KEY_SERVER_PORT = "ftp_server_port";
  private static final String KEY_SERVER_PROTOCOL = "ftp_protocol";
  private static final String KEY_SERVER_PATH = "ftp_server_path";
  private static final String KEY_USER_NAME = "ftp_user_name";
  private static final String KEY_USER_PASSWORD = "ftp_user_password";
  private static final String KEY_SAVE_PASSWORD = "ftp_save_password";
  private static final String KEY_PASSIVE = "ftp_passive";
  /**
   * Fallbacks for getSavedSettings when nothing is stored. The default port comes from the default
   * protocol, so FTP gives 21.
   */
  private static final boolean defaultPassive = true;
  private static final boolean defaultSavePassword = true;
  private static final Protocol defaultProtocol = ConnectSettings.Protocol.FTP;

  /**
   * Assigned on the executor thread inside connectToFtp and read from listener callbacks; null
   * means there is no usable connection.
   */
  private IFtpClient client;
  /**
   * Settings of the last successful connect, which requestConnectedClient reuses to reconnect
   * without asking the user.
   */
  private ConnectSettings credentials;

  public FtpStorage(IDataRequester requester) {
    super(requester);
  }

  @Override
  public void connect(Function0<Unit> onConnected, Function1<? super String, Unit> onError) {
    // With a stored password and saving enabled, a silent attempt is made first. Its error message
    // is dropped and the dialog opens prefilled with the same settings, and errors from the
    // dialog's attempt go to onError. Without a stored password the dialog opens directly.
    ConnectSettings settings = getSavedSettings();
    if (settings.savePassword && settings.password != null) {
      connectToFtp(
        settings,
        onConnected,
        error -> {
          FtpConnectDialog
            .Companion
            .createDialog(settings, newSettings -> {
              // Each confirmation of the dialog starts a fresh connectToFtp with the settings the
              // user entered.
              connectToFtp(newSettings, onConnected, onError);
              return null;
            })
            .show(requester.getRequesterActivity().getSupportFragmentManager(), "dialog");
          return null;
        }
      );
    } else {
      FtpConnectDialog
        .Companion
        .createDialog(settings, newSettings -> {
          connectToFtp(newSettings, onConnected, onError);
          return null;
        })
        .show(requester.getRequesterActivity().getSupportFragmentManager(), "dialog");
    }
  }

  @Override
  public void createFile(DatabaseInfo info, Function0<Unit> onFileCreated, Function1<? super String, Unit> errorCallback) {
    requestConnectedClient(
      () -> {
        setProgressState(ProgressState.Upload);
        Tasks
          .call(executor, () -> {
            // Uploads the local database file, resolved through the requester's context, under the
            // database's name in the current remote folder.
            client.writeFile(info.getName(), info.transformToPath(requester.getRequesterContext()));
            return null;
          })
          .addOnSuccessListener(result -> {
            setProgressState(ProgressState.Finish);
            onFileCreated.invoke();
          })
          .addOnFailureListener(exception -> {
            setProgressState(ProgressState.Finish);
            LoggerFactory.INSTANCE.getLogger().logException(exception);
            errorCallback.invoke(getNotNullMessage(exception, "Unknown 'createFile' error"));
          });
        return null;
      },
      errorCallback
    );
  }

  @Override
  public boolean isConnected() {
    // A local copy makes the null check and the call use the same reference even if the executor
    // clears the field in between.
    IFtpClient client = this.client;
    return client != null && client.isConnected();
  }

  @Override
  public void disconnect(Function0<Unit> onDisconnected, Function1<? super String, Unit> errorCallback) {
    // The client disconnect and the state reset run on the executor, in the same way as
    // connectToFtp, which writes these fields there.
    Tasks.call(executor, () -> {
      IFtpClient current = client;
      if (current != null) {
        current.disconnect();
      }
      // Only the stored password is removed. Host, port, path, user name and flags stay saved to
      // prefill the next dialog.
      clearSavedValues();
      client = null;
      credentials = null;
      return null;
    })
      .addOnSuccessListener(result -> onDisconnected.invoke())
      .addOnFailureListener(
        exception -> errorCallback.invoke(getNotNullMessage(exception, "Unknown 'disconnect' error")));
  }

  @Override
  public void loadFilesInfo(Function1<? super List<DatabaseFileInfo>, Unit> callback, Function1<? super String, Unit> errorCallback) {
    requestConnectedClient(
      () -> {
        Tasks
          .call(executor, () -> client.contentOfCurrentFolder())
          .addOnSuccessListener(callback::invoke)
          .addOnFailureListener(exception -> {
            LoggerFactory.INSTANCE.getLogger().logException(exception);
            errorCallback.invoke(getNotNullMessage(exception, "Unknown 'loadFilesInfo' error"));
          });
        return null;
      },
      errorCallback
    );
  }

  @Override
  public void loadFile(String itemId, Function0<Unit> callback, Function1<? super String, Unit> errorCallback) {
    requestConnectedClient(
      () -> {
        setProgressState(ProgressState.Download);
        Tasks
          .call(executor, () -> {
            // The FTP database folder is resolved on each call, and the download target is that
            // folder joined with itemId.
            Object dbFolder = FilesHelper.getDbFolderForType(requester.getRequesterContext(), FileLocation.FTP);
            File localFile = new File(
              String.format(
                "%s%s%s",
                dbFolder,
                File.separator,
                itemId
              )
            );
            // The canonical base gets a trailing separator so that the prefix test cannot match a
            // sibling folder. For example, base "/data/ftp" would otherwise accept "/data/ftpx/a".
            String basePath = new File(String.format("%s%s", dbFolder, File.separator)).getCanonicalPath();
            if (!basePath.endsWith(File.separator)) {
              basePath = basePath + File.separator;
            }
            // An itemId such as "../other" canonicalizes outside the folder and is rejected before
            // any local file is deleted or written.
            if (!localFile.getCanonicalPath().startsWith(basePath)) {
              throw new Exception("Invalid file name");
            }
            // Removing an old copy first makes the length check below reflect only what this
            // download wrote.
            if (localFile.exists()) {
              //noinspection ResultOfMethodCallIgnored
              localFile.delete();
            }
            client.loadFile(itemId, localFile);
            // A zero-length result is reported as missing on the server, so a remote file that is
            // really empty also fails here.
            if (localFile.length() == 0) {
              throw new Exception("File not found on server");
            }
            return null;
          })
          .addOnSuccessListener(result -> {
            setProgressState(ProgressState.Finish);
            callback.invoke();
          })
          .addOnFailureListener(exception -> {
            setProgressState(ProgressState.Finish);
            LoggerFactory.INSTANCE.getLogger().logException(exception);
            errorCallback.invoke(getNotNullMessage(exception, "Unknown 'loadFile' error"));
          });
        return null;
      },
      errorCallback
    );
  }

  @Override
  public void checkIfExists(String fileName, Function1<? super Boolean, Unit> callback,
                            Function1<? super String, Unit> errorCallback) {
    requestConnectedClient(
      () -> {
        // The existence check reports the Upload state while it runs.
        setProgressState(ProgressState.Upload);
        Tasks
          .call(executor, () -> client.isExists(fileName))
          .addOnSuccessListener(result -> {
            setProgressState(ProgressState.Finish);
            callback.invoke(result);
          })
          .addOnFailureListener(exception -> {
            setProgressState(ProgressState.Finish);
            LoggerFactory.INSTANCE.getLogger().logException(exception);
            errorCallback.invoke(getNotNullMessage(exception, "Unknown 'checkIfExists' error"));
          });
        return null;
      },
      errorCallback
    );
  }

  @Override
  public void saveFile(String dbName, ModelManager modelManager, Function0<Unit> callback,
                       Function1<? super String, Unit> errorCallback) {
    requestConnectedClient(
      () -> {
        setProgressState(ProgressState.Save);
        Tasks
          .call(executor, () -> {
            // The model is written locally under dbName first, because the upload below reads the
            // file at the path of the resulting database info.
            modelManager.saveAs(dbName, true);
            DatabaseInfo dbInfo = modelManager.getDatabaseInfo();
            client.writeFile(dbInfo.getName(), dbInfo.transformToPath(requester.getRequesterContext()));
            return null;
          })
          .addOnSuccessListener(result -> {
            setProgressState(ProgressState.Finish);
            callback.invoke();
          })
          .addOnFailureListener(exception -> {
            setProgressState(ProgressState.Finish);
            LoggerFactory.INSTANCE.getLogger().logException(exception);
            errorCallback.invoke(getNotNullMessage(exception, "Unknown 'saveFile' error"));
          });
        return null;
      },
      errorCallback
    );
  }

  @Override
  public void removeFiles(List<String> itemIds, Function0<Unit> callback,
                          Function1<? super String, Unit> errorCallback) {
    requestConnectedClient(
      () -> {
        setProgressState(ProgressState.Remove);
        Tasks
          .call(executor, () -> {
            // The whole list is passed to the client in a single call. A failure is reported once
            // through errorCallback.
            client.removeFiles(itemIds);
            return null;
          })
          .addOnSuccessListener(result -> {
            setProgressState(ProgressState.Finish);
            callback.invoke();
          })
          .addOnFailureListener(exception -> {
            setProgressState(ProgressState.Finish);
            LoggerFactory.INSTANCE.getLogger().logException(exception);
            errorCallback.invoke(getNotNullMessage(exception, "Unknown 'removeFiles' error"));
          });
        return null;
      },
      errorCallback
    );
  }

  private void connectToFtp(ConnectSettings settings, Function0<Unit> callback,
                            Function1<? super String, Unit> errorCallback) {
    setProgressState(ProgressState.Connect);
    // The server part is saved before the attempt, so the entered host and other fields survive a
    // failed connect and prefill the next dialog.
    saveServicePart(settings);
    Tasks
      .call(
        executor,
        () -> {
          // A new client is built for every attempt. The fields change only after connect returns
          // without throwing, so a half-connected client is never stored.
          IFtpClient ftpsClient = createClient(settings.protocol);
          ftpsClient.connect(settings);
          client = ftpsClient;
          credentials = settings;
          // The password is persisted, or cleared when saving is off, only after a successful
          // connect.
          savePasswordPart(settings.password, settings.savePassword);
          return null;
        }
      )
      .addOnSuccessListener(result -> {
        setProgressState(ProgressState.Finish);
        callback.invoke();
      })
      .addOnFailureListener(exception -> {
        setProgressState(ProgressState.Finish);
        // A failed attempt drops both the client and the remembered settings, so the next
        // requestConnectedClient goes through connect. The exception is not logged here.
        client = null;
        credentials = null;
        errorCallback.invoke(getNotNullMessage(exception, "Unknown 'Ftp connect' error"));
      });
  }

  /**
   * FTP, FTPS and FTPES share one client class, which receives the chosen protocol through the
   * settings given to connect. SFTP uses a separate implementation.
   */
  private IFtpClient createClient(Protocol protocol) {
    switch (protocol) {
      case FTP:
      case FTPS:
      case FTPES:
        return new DefaultFtpClient();
      case SFTP:
        return new SFtpClient();
      default:
        throw new IllegalStateException("Unknown ConnectSettings.Protocol value");
    }
  }

  private void requestConnectedClient(Function0<Unit> callback, Function1<? super String, Unit> errorCallback) {
    Tasks
      .call(executor, () -> {
        IFtpClient current = client;
        return current != null && current.requestConnectionStatus();
      })
      .addOnSuccessListener(connected -> {
        // There are three paths: a live connection runs the operation at once; remembered
        // credentials trigger a silent reconnect, after which the operation runs; otherwise
        // connect may prompt the user. In each path the operation runs on the listener thread once
        // a connection is available.
        if (connected) {
          callback.invoke();
        } else if (credentials != null) {
          connectToFtp(
            credentials,
            callback,
            error -> {
              // After a failed silent reconnect the credentials are forgotten, so the next request
              // goes through connect and may show the dialog instead of repeating the same
              // attempt.
              credentials = null;
              errorCallback.invoke(error);
              return null;
            }
          );
        } else {
          connect(callback, errorCallback);
        }
      })
      .addOnFailureListener(exception ->
                              errorCallback.invoke(getNotNullMessage(exception, "Unknown 'requestConnectedClient' error")));
  }

  private void clearSavedValues() {
    Context context = requester.getRequesterContext();
    tokensStorage.setString(context, KEY_USER_PASSWORD, null);
  }

  private ConnectSettings getSavedSettings() {
    Context context = requester.getRequesterContext();
    ConnectSettings settings = new ConnectSettings();
    // Protocol.valueOf throws if the stored name matches no constant. Without a stored value it
    // yields FTP.
    settings.protocol = Protocol.valueOf(
      tokensStorage.getString(context, KEY_SERVER_PROTOCOL, defaultProtocol.name())
    );
    settings.host = tokensStorage.getString(context, KEY_SERVER_NAME, "");
    // The fallback port is always taken from the default protocol, not from the protocol just
    // read. With SFTP stored but no port saved, this still gives 21.
    settings.port = tokensStorage.getInt(context, KEY_SERVER_PORT, ConnectSettings.getDefaultPort(defaultProtocol));
    settings.path = tokensStorage.getString(context, KEY_SERVER_PATH, "");
    settings.userName = tokensStorage.getString(context, KEY_USER_NAME, "");
    // The stored ciphertext, or null when none is stored, is handed to EncryptionHelper.getDec,
    // and connect uses the result to decide whether to try a silent connection.
    settings.password = EncryptionHelper.getDec(tokensStorage.getString(context, KEY_USER_PASSWORD, null));
    settings.savePassword = tokensStorage.getBoolean(context, KEY_SAVE_PASSWORD, defaultSavePassword);
    settings.passive = tokensStorage.getBoolean(context, KEY_PASSIVE, defaultPassive);
    return settings;
  }

  private void saveServicePart(ConnectSettings settings) {
    Context context = requester.getRequesterContext();
    // Everything except the password and the savePassword flag is written here. Those two are
    // written by savePasswordPart.
    tokensStorage.setString(context, KEY_SERVER_PROTOCOL, settings.protocol.name());
    tokensStorage.setString(context, KEY_SERVER_NAME, settings.host);
    tokensStorage.setInt(context, KEY_SERVER_PORT, settings.port);
    tokensStorage.setString(context, KEY_SERVER_PATH, settings.path);
    tokensStorage.setString(context, KEY_USER_NAME, settings.userName);
    tokensStorage.setBoolean(context, KEY_PASSIVE, settings.passive);
  }

  private void savePasswordPart(String password, boolean savePassword) {
    Context context = requester.getRequesterContext();
    // When saving is off, null replaces any earlier password, so a later connect goes straight to
    // the dialog.
    tokensStorage.setString(context, KEY_USER_PASSWORD, savePassword ? EncryptionHelper.getEnc(password) : null);
    tokensStorage.setBoolean(context, KEY_SAVE_PASSWORD, savePassword);
  }
}
