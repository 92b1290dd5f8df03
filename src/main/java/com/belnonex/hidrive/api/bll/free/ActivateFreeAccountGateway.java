/*
 * Sends a GET to a caller-supplied activation address and yields a Boolean through the
 * single-result gateway. The constructor's string serves both as the base URI and as the address
 * given to the visitor, so the request itself needs no path of its own.
 */
package com.belnonex.hidrive.api.bll.free;

import com.belnonex.hidrive.api.connection.gateway.SingleResultGateway;
import com.belnonex.hidrive.api.connection.httpgateway.interfaces.HTTPGatewayVisitor;
import com.belnonex.hidrive.api.connection.httpgateway.request.GetRequest;
import com.belnonex.hidrive.api.connection.httpgateway.request.Request;
import com.belnonex.hidrive.api.interfaces.DataReader;

public class ActivateFreeAccountGateway extends SingleResultGateway<Boolean> {
    private String httpGetRequest;

    public ActivateFreeAccountGateway(String httpGetRequest) {
        this.httpGetRequest = httpGetRequest;
    }

    @Override
    protected String getBaseUri() {
        return httpGetRequest;
    }

    @Override
    protected Request prepareRequest() {
        // The path is empty because the whole target already sits in the base URI.
        return new GetRequest("");
    }

    @Override
    protected HTTPGatewayVisitor createHTTPGatewayVisitor() {
        return new ActivateHiDriveFreeGatewayVisitor(httpGetRequest);
    }

    @Override
    protected Boolean prepareObject(DataReader dataReader) {
        return null;
    }
}
