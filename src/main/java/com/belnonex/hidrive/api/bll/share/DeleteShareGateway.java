/*
 * Builds a DELETE request against the share endpoint for one share id. Its result is that same id
 * rather than anything parsed from the response.
 */
package com.belnonex.hidrive.api.bll.share;

import com.belnonex.hidrive.api.connection.gateway.SingleResultGateway;
import com.belnonex.hidrive.api.connection.httpgateway.request.DeleteRequest;
import com.belnonex.hidrive.api.connection.httpgateway.request.Param;
import com.belnonex.hidrive.api.connection.httpgateway.request.Request;
import com.belnonex.hidrive.api.interfaces.DataReader;

public class DeleteShareGateway extends SingleResultGateway<String> {
    private String linkId;

    public DeleteShareGateway(String linkId) {
        this.linkId = linkId;
    }

    @Override
    protected String prepareObject(DataReader reader) {
        // The reader is not consulted, so the result is always the id given to the constructor.
        return linkId;
    }

    @Override
    protected Request prepareRequest() {
        return new DeleteRequest("share", new Param("id", linkId));
    }
}
