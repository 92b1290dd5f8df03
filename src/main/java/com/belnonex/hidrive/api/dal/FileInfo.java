package com.belnonex.hidrive.api.dal;

import com.belnonex.hidrive.api.interfaces.DataReader;

/**
 * A file or folder as the API describes it: "name", "path", "type" ("dir" for a folder),
 * "mtime" (seconds) and "size".
 */
public class FileInfo {

    private final String name;
    private final String fullPath;
    private final boolean directory;
    private final long lastModified;
    private final long contentLength;

    public FileInfo(DataReader reader) {
        name = reader.readStringWithName("name");
        fullPath = reader.readStringWithName("path");
        directory = "dir".equals(reader.readStringWithName("type"));
        lastModified = reader.readLongWithName("mtime") * 1000;
        contentLength = reader.readLongWithName("size");
    }

    public String getName() {
        return name;
    }

    public String getFullPath() {
        return fullPath;
    }

    public boolean isDirectory() {
        return directory;
    }

    /**
     * Milliseconds since the epoch.
     */
    public long getLastModified() {
        return lastModified;
    }

    public long getContentLength() {
        return contentLength;
    }
}
