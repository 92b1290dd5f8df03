// Stand-in for sardine-android's WebDAV resource (com.thegrizzlylabs.sardineandroid), which no
// registry serves: one response of a PROPFIND multistatus.
package com.thegrizzlylabs.sardineandroid;

import java.util.Date;

public class DavResource {

    private final String name;
    private final boolean directory;
    private final Date modified;
    private final Long contentLength;

    public DavResource(String name, boolean directory, Date modified, Long contentLength) {
        this.name = name;
        this.directory = directory;
        this.modified = modified;
        this.contentLength = contentLength;
    }

    /** Last segment of the resource's path, decoded. */
    public String getName() {
        return name;
    }

    public boolean isDirectory() {
        return directory;
    }

    /** getlastmodified, or null when the server gave none. */
    public Date getModified() {
        return modified;
    }

    /** getcontentlength, or -1 when the server gave none. */
    public Long getContentLength() {
        return contentLength;
    }
}
