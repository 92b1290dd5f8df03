// Stand-in for the Box Android SDK's file API (com.box.androidsdk.content), which no registry serves:
// uploads, replaces, downloads and deletes files in the session's local account folder.
package com.box.androidsdk.content;

import com.box.androidsdk.content.models.BoxSession;
import com.box.androidsdk.content.requests.BoxRequestsFile;

import java.io.InputStream;
import java.io.OutputStream;

public class BoxApiFile {

    private final BoxSession session;

    public BoxApiFile(BoxSession session) {
        this.session = session;
    }

    public BoxRequestsFile.UploadFile getUploadRequest(InputStream content, String fileName, String folderId) {
        return new BoxRequestsFile.UploadFile(session, content, fileName, folderId);
    }

    public BoxRequestsFile.UploadNewVersion getUploadNewVersionRequest(InputStream content, String fileId) {
        return new BoxRequestsFile.UploadNewVersion(session, content, fileId);
    }

    public BoxRequestsFile.DownloadFile getDownloadRequest(OutputStream target, String fileId) {
        return new BoxRequestsFile.DownloadFile(session, target, fileId);
    }

    public BoxRequestsFile.DeleteFile getDeleteRequest(String fileId) {
        return new BoxRequestsFile.DeleteFile(session, fileId);
    }
}
