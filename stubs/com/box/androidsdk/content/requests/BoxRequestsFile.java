// Stand-in for the Box Android SDK's file requests (com.box.androidsdk.content), which no registry
// serves: each works on the session's local account folder when sent.
package com.box.androidsdk.content.requests;

import com.box.androidsdk.content.BoxException;
import com.box.androidsdk.content.models.BoxItem;
import com.box.androidsdk.content.models.BoxSession;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class BoxRequestsFile {

    private BoxRequestsFile() {
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }

    private static File existingFile(BoxSession session, String fileId) throws BoxException {
        File file = session.getItemFile(fileId);
        if (!file.isFile()) throw new BoxException("File not found: " + fileId);
        return file;
    }

    private static BoxItem write(InputStream content, String id, File file) throws BoxException {
        try (OutputStream out = new FileOutputStream(file)) {
            copy(content, out);
        } catch (IOException e) {
            throw new BoxException("Upload failed: " + id, e);
        }
        return BoxItem.fromFile(id, file);
    }

    /** Uploads a new file into a folder; an item of that name already there is a conflict. */
    public static class UploadFile {
        private final BoxSession session;
        private final InputStream content;
        private final String fileName;
        private final String folderId;

        public UploadFile(BoxSession session, InputStream content, String fileName, String folderId) {
            this.session = session;
            this.content = content;
            this.fileName = fileName;
            this.folderId = folderId;
        }

        public BoxItem send() throws BoxException {
            if (!session.getItemFile(folderId).isDirectory()) throw new BoxException("Folder not found: " + folderId);
            String id = session.getChildId(folderId, fileName);
            File file = session.getItemFile(id);
            if (file.exists()) throw new BoxException("Item already exists: " + fileName);
            return write(content, id, file);
        }
    }

    /** Replaces the content of an existing file. */
    public static class UploadNewVersion {
        private final BoxSession session;
        private final InputStream content;
        private final String fileId;

        public UploadNewVersion(BoxSession session, InputStream content, String fileId) {
            this.session = session;
            this.content = content;
            this.fileId = fileId;
        }

        public BoxItem send() throws BoxException {
            return write(content, fileId, existingFile(session, fileId));
        }
    }

    /** Writes a file's content to the target stream. */
    public static class DownloadFile {
        private final BoxSession session;
        private final OutputStream target;
        private final String fileId;

        public DownloadFile(BoxSession session, OutputStream target, String fileId) {
            this.session = session;
            this.target = target;
            this.fileId = fileId;
        }

        /**
         * Box's DownloadFile send gives back a BoxDownload that describes the finished download,
         * but this stub returns nothing and only copies the file's bytes into the target stream.
         */
        public void send() throws BoxException {
            try (InputStream in = new FileInputStream(existingFile(session, fileId))) {
                copy(in, target);
            } catch (IOException e) {
                throw new BoxException("Download failed: " + fileId, e);
            }
        }
    }

    public static class DeleteFile {
        private final BoxSession session;
        private final String fileId;

        public DeleteFile(BoxSession session, String fileId) {
            this.session = session;
            this.fileId = fileId;
        }

        /**
         * File.delete removes the file from the local folder at once, whereas a Box file delete
         * moves the file to the trash.
         */
        public void send() throws BoxException {
            if (!existingFile(session, fileId).delete()) throw new BoxException("File not deleted: " + fileId);
        }
    }
}
