package de.velmerix.passworddepot.model.attachment;

import de.velmerix.passworddepot.dependencies.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * A file stored inside an entry.
 */
public class Attachment {
    private String fileName;
    private String originalPath;
    private double lastModified;
    private byte[] data;

    public Attachment copy() {
        Attachment result = new Attachment();
        result.fileName = fileName;
        result.originalPath = originalPath;
        result.lastModified = lastModified;
        result.data = data == null ? null : data.clone();
        return result;
    }

    /**
     * Writes the data as Base64 without line breaks.
     */
    public void encodeToStream(ByteArrayOutputStream stream) throws IOException {
        if (data != null) stream.write(Base64.encode(data, Base64.NO_WRAP));
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getOriginalPath() {
        return originalPath;
    }

    public void setOriginalPath(String originalPath) {
        this.originalPath = originalPath;
    }

    public double getLastModified() {
        return lastModified;
    }

    public void setLastModified(double lastModified) {
        this.lastModified = lastModified;
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }
}
