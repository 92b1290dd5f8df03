/*
 * Carries the user's choices for a new database file, all fixed at construction with no setters.
 * It derives the file name from the name and the file type, and a DatabaseInfo record from the
 * location and path.
 */
package de.velmerix.passworddepot.storage;

import de.velmerix.passworddepot.managers.model.DatabaseInfo;
import de.velmerix.passworddepot.model.FileFormats;
import de.velmerix.passworddepot.model.enums.FileType;

public class CreateFileModel {

    private FileLocation location;
    private FileType fileType;
    private String name, path, hint;
    private FileCredentials credentials;
    private boolean isAdvancedEncryption;

    /**
     * Values are stored as given, with no checks, so any of them may be null.
     */
    public CreateFileModel(
            FileLocation location,
            FileType fType,
            String name,
            String path,
            String hint,
            FileCredentials credentials,
            boolean isAdvancedEncryption) {
        this.location = location;
        this.fileType = fType;
        this.name = name;
        this.path = path;
        this.hint = hint;
        this.credentials = credentials;
        this.isAdvancedEncryption = isAdvancedEncryption;
    }

    public FileLocation getLocation() {
        return location;
    }

    public FileType getFileType() {
        return fileType;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public String getHint() {
        return hint;
    }

    public FileCredentials getCredentials() {
        return credentials;
    }

    public boolean isAdvancedEncryption() {
        return isAdvancedEncryption;
    }

    public String getFilenameWithExtension() {
        // FileFormats picks the extension from the file type, so the same name gives different
        // file names for different types.
        return FileFormats.createFileName(getName(), getFileType());
    }

    /**
     * The path is passed on only for FileLocation.SharedDevice. For any other location
     * DatabaseInfo gets null, and a path given for that location is dropped.
     */
    public DatabaseInfo makeDatabaseInfo() {
        String path = null;
        if (getLocation() == FileLocation.SharedDevice) {
            path = getPath();
        }
        return new DatabaseInfo(getFilenameWithExtension(), getLocation(), path);
    }
}
