/*
 * Downloads a response body instead of parsing it. SingleResultGateway's execute sends the request
 * and, for a 2xx answer, calls the overridden readResponse. readResponse asks the listener for its
 * output stream, copies the body into it in 8 KB chunks and reports the running byte count after
 * each chunk. The result is that count; prepareObject is not reached, because this readResponse
 * never calls it. The listener's stream is flushed but left open for its owner to close.
 */
package com.belnonex.hidrive.api.connection.gateway;

import com.belnonex.hidrive.api.connection.httpgateway.request.Request;
import com.belnonex.hidrive.api.interfaces.DataReader;

import java.io.InputStream;
import java.io.OutputStream;

import org.apache.http.HttpEntity;

/**
 * Copies the answer's body into the listener's stream; the result is the number of bytes copied.
 */
public class StreamReadingGateway extends SingleResultGateway<Long> {

    public interface StreamReadingGatewayListener {

        OutputStream onPrepareOutputStream();

        /**
         * total is -1 when the server sends no length.
         */
        void onDownloadProgress(long progress, long total);
    }

    private final Request request;
    private final StreamReadingGatewayListener listener;

    public StreamReadingGateway(Request request, StreamReadingGatewayListener listener) {
        this.request = request;
        this.listener = listener;
    }

    @Override
    protected Request prepareRequest() {
        return request;
    }

    @Override
    protected Long readResponse(HttpEntity entity) throws Exception {
        // The stream is asked for even when the answer has no body, so the listener is called and
        // 0 is returned for an empty answer.
        OutputStream outputStream = listener.onPrepareOutputStream();
        long progress = 0;
        if (entity != null) {
            try (InputStream inputStream = entity.getContent()) {
                byte[] buffer = new byte[8192];
                int count;
                while ((count = inputStream.read(buffer)) != -1) {
                    outputStream.write(buffer, 0, count);
                    progress += count;
                    // getContentLength gives -1 when the length is unknown, and the listener sees
                    // that as total; for example, a 20000-byte body reports 8192, 16384 and then
                    // 20000.
                    listener.onDownloadProgress(progress, entity.getContentLength());
                }
            }
        }
        outputStream.flush();
        return progress;
    }

    @Override
    protected Long prepareObject(DataReader dataReader) {
        return null;
    }
}
