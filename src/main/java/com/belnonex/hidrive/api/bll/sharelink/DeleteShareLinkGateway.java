/*
 * Builds a DELETE request against the sharelink endpoint for one link id and reports that same id
 * as its result. It mirrors the share delete gateway except for the endpoint name.
 */
package com.belnonex.hidrive.api.bll.sharelink;

import com.belnonex.hidrive.api.connection.gateway.SingleResultGateway;
import com.belnonex.hidrive.api.connection.httpgateway.request.DeleteRequest;
import com.belnonex.hidrive.api.connection.httpgateway.request.Param;
import com.belnonex.hidrive.api.connection.httpgateway.request.Request;
import com.belnonex.hidrive.api.interfaces.DataReader;

public class DeleteShareLinkGateway extends SingleResultGateway<String> {
    private String linkId;

    public DeleteShareLinkGateway(String linkId) {
        this.linkId = linkId;
    }

    @Override
    protected String prepareObject(DataReader reader) {
        // Echoes the constructor argument, not response data.
        return linkId;
    }

    @Override
    protected Request prepareRequest() {
        return new DeleteRequest("sharelink", new Param("id", linkId));
    }
}
