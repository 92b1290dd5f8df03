/*
 * Pairs a File with a DatabaseFileInfo snapshot of its path, last-modified time and length, taken
 * once in the constructor; later changes to the file on disk are not reflected.
 */
package de.velmerix.passworddepot.adapter.dbManager.device;

import de.velmerix.passworddepot.storage.DatabaseFileInfo;

import java.io.File;
import java.util.Date;

public class SharedFileContainer {

    private File file;
    private DatabaseFileInfo fileInfo;

    public SharedFileContainer(File file) {
        this.file = file;
        this.fileInfo = new DatabaseFileInfo(file.getPath(), new Date(file.lastModified()), file.length());
    }

    public File getFile() {
        return file;
    }

    public DatabaseFileInfo getFileInfo() {
        return fileInfo;
    }
}
