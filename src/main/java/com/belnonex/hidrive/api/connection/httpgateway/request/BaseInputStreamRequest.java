/*
 * Holds the body stream and its length for a request until the request is turned into HTTP;
 * subclasses read both through the protected getters. The length starts at -1, so a request whose
 * stream was never set reads as a null stream of unknown length.
 */
package com.belnonex.hidrive.api.connection.httpgateway.request;

import java.io.InputStream;
import java.util.List;

/**
 * A request whose body is a stream, set with setInputStream before the request is created.
 */
public abstract class BaseInputStreamRequest extends Request {

    private InputStream inputStream;
    private long streamLength = -1;

    public BaseInputStreamRequest(Method method) {
        super(method);
    }

    public BaseInputStreamRequest(String name) {
        super(name);
    }

    public BaseInputStreamRequest(String name, List<BaseParam<?>> params) {
        super(name, params);
    }

    public BaseInputStreamRequest(String name, BaseParam<?>... params) {
        super(name, params);
    }

    /**
     * A negative length means unknown.
     */
    public void setInputStream(InputStream inputStream, long streamLength) {
        this.inputStream = inputStream;
        this.streamLength = streamLength;
    }

    protected InputStream getInputStream() {
        return inputStream;
    }

    protected long getStreamLength() {
        return streamLength;
    }
}
