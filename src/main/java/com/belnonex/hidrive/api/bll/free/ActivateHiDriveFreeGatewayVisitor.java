/*
 * A GET visitor whose request buffer holds the complete address passed in, set after the parent
 * constructor runs.
 */
package com.belnonex.hidrive.api.bll.free;

import com.belnonex.hidrive.api.connection.httpgateway.GetHTTPGatewayVisitor;

public class ActivateHiDriveFreeGatewayVisitor extends GetHTTPGatewayVisitor {

    public ActivateHiDriveFreeGatewayVisitor(String httpGetRequest) {
        super();
        this.httpGetRequest = new StringBuffer(httpGetRequest);
    }
}
