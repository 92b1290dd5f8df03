package com.belnonex.hidrive.api.connection.gateway;

import com.belnonex.hidrive.api.connection.httpgateway.result.HTTPGatewayResult;

/**
 * A gateway's outcome; the result is null when the server refused the request.
 */
public class DomainGatewayResult<T> extends HTTPGatewayResult<T> {

    public DomainGatewayResult(T result, Exception error) {
        super(result, error);
    }
}
