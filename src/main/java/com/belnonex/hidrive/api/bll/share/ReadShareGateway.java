/*
 * Fetches one share by id with a GET request to the share endpoint, asking for a fixed set of
 * fields, and turns the returned data into a ShareLinkEntity.
 */
package com.belnonex.hidrive.api.bll.share;

import com.belnonex.hidrive.api.connection.gateway.SingleResultGateway;
import com.belnonex.hidrive.api.connection.httpgateway.request.GetRequest;
import com.belnonex.hidrive.api.connection.httpgateway.request.Param;
import com.belnonex.hidrive.api.connection.httpgateway.request.Request;
import com.belnonex.hidrive.api.dal.ShareLinkEntity;
import com.belnonex.hidrive.api.interfaces.DataReader;

import java.util.ArrayList;
import java.util.List;

public class ReadShareGateway extends SingleResultGateway<ShareLinkEntity> {
    /**
     * Comma-separated list sent as the fields parameter, so a field left out here is not
     * requested.
     */
    private static final String FIELDS_TO_RETRIEVE = "file_type,has_password,id,path,pid,status,ttl,uri,valid_until,created";

    private String linkId;

    public ReadShareGateway(String linkId) {
        this.linkId = linkId;
    }

    @Override
    protected ShareLinkEntity prepareObject(DataReader reader) {
        // Reading values out of the response data is left to the ShareLinkEntity constructor.
        return new ShareLinkEntity(reader);
    }

    @Override
    protected Request prepareRequest() {
        List<Param> params = new ArrayList<>();
        params.add(new Param("id", linkId));
        params.add(new Param("fields", FIELDS_TO_RETRIEVE));
        return new GetRequest("share", params);
    }
}
