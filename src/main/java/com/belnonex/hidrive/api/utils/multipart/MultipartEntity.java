/*
 * Builds an in-memory multipart/form-data body for Apache HttpClient from text fields. addPart
 * appends each encoded part to a buffer. Every read of the entity (length, content stream,
 * writeTo) copies that buffer and adds the closing delimiter, so the buffer never holds the
 * terminator and later parts still land before it.
 */
package com.belnonex.hidrive.api.utils.multipart;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

import org.apache.http.entity.AbstractHttpEntity;

/**
 * A multipart/form-data body of text parts, held in memory, so it can be sent more than once.
 */
public class MultipartEntity extends AbstractHttpEntity {

    /**
     * Fixed per entity, so the Content-Type header set in the constructor and every delimiter
     * written later match.
     */
    private final String boundary = UUID.randomUUID().toString();
    private final ByteArrayOutputStream parts = new ByteArrayOutputStream();

    public MultipartEntity() {
        setContentType("multipart/form-data; boundary=" + boundary);
    }

    public void addPart(String name, String value) {
        byte[] part = ("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + name
                + "\"\r\nContent-Type: text/plain; charset=UTF-8\r\n\r\n" + value + "\r\n").getBytes(StandardCharsets.UTF_8);
        parts.write(part, 0, part.length);
    }

    private byte[] getBody() {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] end = ("--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8);
        // The closing delimiter differs from a part delimiter only by its two trailing dashes.
        body.write(parts.toByteArray(), 0, parts.size());
        body.write(end, 0, end.length);
        return body.toByteArray();
    }

    @Override
    public boolean isRepeatable() {
        return true;
    }

    @Override
    public long getContentLength() {
        // Rebuilt on each call, so it matches getContent and writeTo as long as no part is added
        // in between.
        return getBody().length;
    }

    @Override
    public InputStream getContent() {
        return new ByteArrayInputStream(getBody());
    }

    @Override
    public void writeTo(OutputStream outputStream) throws IOException {
        outputStream.write(getBody());
    }

    @Override
    public boolean isStreaming() {
        return false;
    }
}
