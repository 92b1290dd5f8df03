/*
 * Implements IFtpClient on the Apache Commons Net FTPClient for plain FTP, implicit FTPS and
 * explicit FTPS. connect builds and configures a session in a local variable and stores it in the
 * client field only after every step has passed. All other methods work through that field,
 * relative to the directory chosen at connect. They expect connect to have succeeded first, and
 * disconnect clears the field so the next connect starts a new session.
 */
package de.velmerix.passworddepot.storage.remote.impl.ftp.client;

import android.text.TextUtils;

import de.velmerix.passworddepot.dependencies.logger.LoggerFactory;
import de.velmerix.passworddepot.storage.DatabaseFileInfo;
import de.velmerix.passworddepot.storage.remote.impl.ftp.ConnectSettings;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPClientConfig;
import org.apache.commons.net.ftp.FTPFile;
import org.apache.commons.net.ftp.FTPSClient;

public class DefaultFtpClient implements IFtpClient {
    /**
     * Live session; null until connect succeeds and again after disconnect.
     */
    private FTPClient client;

    @Override
    public void connect(ConnectSettings settings) throws Exception {
        // Kept local until the end, so a failed step never leaves a half-set-up session in the
        // field.
        FTPClient client = createClient(settings.protocol);
        client.configure(new FTPClientConfig(""));
        client.connect(settings.host, settings.port);
        client.setKeepAlive(true);
        // Commons Net resets the data mode on each connect, so the mode is chosen after
        // connecting. In passive mode the client opens data connections; in active mode the server
        // connects back.
        if (settings.passive) {
            client.enterLocalPassiveMode();
        } else {
            client.enterLocalActiveMode();
        }
        // Each failing step disconnects before throwing, so no control connection stays open and
        // the field keeps its previous value.
        if (!client.login(settings.userName, settings.password)) {
            client.disconnect();
            throw new Exception("Wrong user credentials");
        }
        // A null or empty path selects the server root.
        String pathToSelect = TextUtils.isEmpty(settings.path) ? "/" : settings.path;
        if (!client.changeWorkingDirectory(pathToSelect)) {
            client.disconnect();
            throw new Exception("Unknown directory");
        }
        // Binary type moves database bytes unchanged, whereas ASCII type may rewrite line endings.
        if (!client.setFileType(FTP.BINARY_FILE_TYPE)) {
            client.disconnect();
            throw new Exception("Error at changing Ftp file type");
        }
        // For FTPS, PBSZ 0 and PROT P ask for a protected data channel before any transfer; plain
        // FTP skips this.
        if (client instanceof FTPSClient) {
            ((FTPSClient) client).execPBSZ(0);
            ((FTPSClient) client).execPROT("P");
        }
        this.client = client;
    }

    @Override
    public boolean isConnected() {
        return client != null && client.isConnected();
    }

    @Override
    public List<DatabaseFileInfo> contentOfCurrentFolder() throws Exception {
        List<DatabaseFileInfo> files = new ArrayList<>();
        // Only regular files are kept; directories, links and null entries are dropped.
        FTPFile[] contentOnFtp = client.listFiles();
        if (contentOnFtp != null) {
            for (FTPFile file : contentOnFtp) {
                if (file != null && file.isFile()) {
                    files.add(new DatabaseFileInfo(file.getName(), file.getTimestamp().getTime(), file.getSize()));
                }
            }
        }
        return files;
    }

    @Override
    public boolean isExists(String remoteFile) throws Exception {
        // Relists the folder on every call and compares names exactly, so a directory with the
        // requested name gives false.
        for (DatabaseFileInfo file : contentOfCurrentFolder()) {
            if (file != null && remoteFile.equals(file.getName())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void writeFile(String remoteName, String localPath) throws Exception {
        // The local stream closes whether or not the upload works, and a false reply from the
        // server becomes an exception.
        try (InputStream fileInputStream = new FileInputStream(localPath)) {
            if (!client.storeFile(remoteName, fileInputStream)) {
                throw new Exception("Error at saving file");
            }
        }
    }

    @Override
    public void loadFile(String fileName, File localFile) throws Exception {
        // Creates or truncates the local file before the download and closes it in finally, even
        // on failure.
        OutputStream ostream = new FileOutputStream(localFile);
        try {
            if (!client.retrieveFile(fileName, ostream)) {
                throw new Exception("Error at loading file");
            }
        } finally {
            ostream.close();
        }
    }

    @Override
    public void removeFiles(List<String> filesName) {
        // A null list does nothing. Each deletion is tried on its own, and an exception is logged
        // without stopping the rest.
        if (filesName == null) {
            return;
        }
        for (String fileName : filesName) {
            try {
                client.deleteFile(fileName);
            } catch (Exception e) {
                LoggerFactory.INSTANCE.getLogger().logException(e);
            }
        }
    }

    @Override
    public void disconnect() throws Exception {
        if (isConnected()) {
            client.disconnect();
        }
        // Cleared even when already disconnected, so isConnected reports false afterwards.
        client = null;
    }

    @Override
    public boolean requestConnectionStatus() {
        try {
            // Goes beyond local state by sending a listing to the server; any exception, such as a
            // dropped link, yields false.
            boolean result = client != null && client.isConnected() && client.isAvailable();
            if (result) {
                client.listFiles();
            } else {
                return false; //already disconnected
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    private FTPClient createClient(ConnectSettings.Protocol protocol) {
        // FTPS uses implicit TLS from the start, while FTPES starts plain and upgrades with an
        // explicit TLS command.
        switch (protocol) {
            case FTP:
                return new FTPClient();
            case FTPS:
                return new FTPSClient(true);
            case FTPES:
                return new FTPSClient(false);
            default:
                throw new IllegalStateException("Unknown ConnectSettings.Protocol value");
        }
    }
}
