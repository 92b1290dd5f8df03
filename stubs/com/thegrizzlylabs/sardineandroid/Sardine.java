// Stand-in for sardine-android's WebDAV client interface (com.thegrizzlylabs.sardineandroid), which
// no registry serves: the WebDAV calls the app makes, each on a full resource URL.
package com.thegrizzlylabs.sardineandroid;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public interface Sardine {

    void setCredentials(String username, String password);

    /** The resource and, for a folder, its direct members (PROPFIND, depth 1). */
    List<DavResource> list(String url) throws IOException;

    /** The resource's content; the caller closes the stream. */
    InputStream get(String url) throws IOException;

    void put(String url, File localFile, String contentType) throws IOException;

    void delete(String url) throws IOException;

    void createDirectory(String url) throws IOException;

    boolean exists(String url) throws IOException;
}
