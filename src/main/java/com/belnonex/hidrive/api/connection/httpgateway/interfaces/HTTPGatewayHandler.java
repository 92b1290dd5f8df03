/*
 * Callback contract that receives an HTTPGatewayResult whose payload type is T and decides what to
 * do with it.
 */
package com.belnonex.hidrive.api.connection.httpgateway.interfaces;

import com.belnonex.hidrive.api.connection.httpgateway.result.HTTPGatewayResult;

public interface HTTPGatewayHandler<T> {

    void handleHTTPGatewayResult(HTTPGatewayResult<T> result);
}
