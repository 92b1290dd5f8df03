package com.belnonex.hidrive.api.connection.httpgateway.result;

/**
 * The outcome of one call: the result, or the error when the server refused the request.
 */
public class HTTPGatewayResult<T> {

    private final T result;
    private final Exception error;

    public HTTPGatewayResult(T result, Exception error) {
        this.result = result;
        this.error = error;
    }

    public T getResult() {
        return result;
    }

    public Exception getError() {
        return error;
    }
}
