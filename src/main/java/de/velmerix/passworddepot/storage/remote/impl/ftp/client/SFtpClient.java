/*
 * Implements IFtpClient for SFTP with sshj. connect logs in by password, opens an SFTP channel,
 * creates the configured folder and keeps its path in serverPath. Every later operation resolves
 * names through getResourcePath, so listing, upload, download and removal all act inside that
 * folder. The host and folder come from a URL that getFullPath builds from the settings and Uri
 * then parses back. Calls made before a successful connect meet null fields.
 */
package de.velmerix.passworddepot.storage.remote.impl.ftp.client;

import android.net.Uri;
import android.text.TextUtils;

import de.velmerix.passworddepot.dependencies.logger.LoggerFactory;
import de.velmerix.passworddepot.storage.DatabaseFileInfo;
import de.velmerix.passworddepot.storage.remote.impl.ftp.ConnectSettings;
import de.velmerix.passworddepot.utils.WebHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.schmizz.sshj.SSHClient;
import net.schmizz.sshj.sftp.RemoteResourceInfo;
import net.schmizz.sshj.sftp.SFTPClient;
import net.schmizz.sshj.transport.verification.PromiscuousVerifier;
import net.schmizz.sshj.xfer.FileSystemFile;

import org.apache.commons.lang.StringUtils;

public class SFtpClient implements IFtpClient {
    private SSHClient sshClient;
    private SFTPClient sftpClient;
    /**
     * Folder path that ends in "/" when a folder is set, so file names can be appended directly.
     */
    private String serverPath;

    @Override
    public void connect(ConnectSettings settings) throws Exception {
        SSHClient ssh = new SSHClient();
        ssh.addHostKeyVerifier(new PromiscuousVerifier());
        // Connect and read timeouts are both 10000 ms, which is 10 seconds.
        ssh.setConnectTimeout(10000);
        ssh.setTimeout(10000);
        // getFullPath throws before any network work if the address, path, user name or password
        // is empty.
        final Uri serverUri = Uri.parse(getFullPath(settings));
        // Only the host is taken from the URL; the port comes from the settings.
        ssh.connect(serverUri.getHost(), settings.port);
        // Once the socket is open, any later failure disconnects it before rethrowing, and the
        // client fields stay unset.
        try {
            ssh.authPassword(settings.userName, settings.password);
            SFTPClient sftp = ssh.newSFTPClient();
            serverPath = serverUri.getPath();
            // mkdirs creates every missing folder along the path, so a brand-new folder works on
            // first connect.
            sftp.mkdirs(serverPath);
            this.sshClient = ssh;
            this.sftpClient = sftp;
        } catch (Exception e) {
            ssh.disconnect();
            throw e;
        }
    }

    @Override
    public boolean isConnected() {
        return sftpClient != null
                && sshClient != null
                && sshClient.isConnected()
                && sshClient.isAuthenticated();
    }

    @Override
    public List<DatabaseFileInfo> contentOfCurrentFolder() throws Exception {
        List<DatabaseFileInfo> files = new ArrayList<>();
        // An empty name lists the folder itself.
        List<RemoteResourceInfo> contentOnFtp = sftpClient.ls(getResourcePath(StringUtils.EMPTY));
        if (contentOnFtp != null) {
            for (RemoteResourceInfo file : contentOnFtp) {
                if (file != null && file.isRegularFile()) {
                    // Mtime is in seconds while Date takes milliseconds, so a value of 90 becomes
                    // 90000.
                    files.add(new DatabaseFileInfo(file.getName(), new Date(file.getAttributes().getMtime() * 1000L), file.getAttributes().getSize()));
                }
            }
        }
        return files;
    }

    @Override
    public boolean isExists(String remoteFile) throws Exception {
        // Relists on every call and matches names exactly, against regular files only.
        for (DatabaseFileInfo file : contentOfCurrentFolder()) {
            if (file != null && remoteFile.equals(file.getName())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void writeFile(String remoteName, String localPath) throws Exception {
        // put copies the local file at localPath to that name inside the folder; get in loadFile
        // does the reverse.
        sftpClient.put(localPath, getResourcePath(remoteName));
    }

    @Override
    public void loadFile(String fileName, File destFile) throws Exception {
        sftpClient.get(getResourcePath(fileName), new FileSystemFile(destFile));
    }

    @Override
    public void removeFiles(List<String> filesName) {
        if (filesName == null) {
            return;
        }
        for (String fileName : filesName) {
            try {
                sftpClient.rm(getResourcePath(fileName));
            } catch (Exception e) {
                LoggerFactory.INSTANCE.getLogger().logException(e);
            }
        }
    }

    @Override
    public void disconnect() throws Exception {
        // Only the SSH client is disconnected, but both fields are cleared regardless, so
        // isConnected then returns false.
        if (isConnected()) {
            sshClient.disconnect();
        }
        sshClient = null;
        sftpClient = null;
    }

    /**
     * Checks the address, then the path, then the credentials. The path is stripped of slashes at
     * both ends and given one trailing slash, so "/db/files/" becomes "db/files/" and is appended
     * to the address, while "/" alone strips to empty and adds nothing. Any "<%USERNAME%>" in the
     * result is replaced by the user name.
     */
    private String getFullPath(ConnectSettings settings) throws Exception {
        String serviceAddress = WebHelper.getUrlWithScheme(settings.host);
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

    @Override
    public boolean requestConnectionStatus() {
        try {
            if (isConnected()) {
                String resourcePath = getResourcePath(StringUtils.EMPTY);
                sftpClient.ls(resourcePath);
            } else {
                return false; //already disconnected
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Plain concatenation that relies on serverPath already ending in a separator.
     */
    private String getResourcePath(String filePath) {
        return serverPath + filePath;
    }
}
