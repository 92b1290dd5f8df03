/*
 * Contract shared by DefaultFtpClient and SFtpClient: connect must succeed before listing,
 * transfer or removal, and disconnect ends the session.
 */
package de.velmerix.passworddepot.storage.remote.impl.ftp.client;

import de.velmerix.passworddepot.storage.DatabaseFileInfo;
import de.velmerix.passworddepot.storage.remote.impl.ftp.ConnectSettings;

import java.io.File;
import java.util.List;

public interface IFtpClient {
    void connect(ConnectSettings settings) throws Exception;

    boolean isConnected();

    List<DatabaseFileInfo> contentOfCurrentFolder() throws Exception;

    boolean isExists(String remoteFileName) throws Exception;

    void writeFile(String remoteName, String localFilePath) throws Exception;

    void loadFile(String fileName, File destFile) throws Exception;

    void removeFiles(List<String> remoteNames);

    void disconnect() throws Exception;

    /**
     * Unlike isConnected, this sends a request to the server.
     */
    boolean requestConnectionStatus();
}
