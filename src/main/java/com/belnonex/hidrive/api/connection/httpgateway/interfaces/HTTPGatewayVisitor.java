/*
 * Visitor contract over Request, Method and BaseParam that gathers request data and exposes it in
 * two forms: a String for a GET request and a list of NameValuePair for a POST body.
 */
package com.belnonex.hidrive.api.connection.httpgateway.interfaces;

import com.belnonex.hidrive.api.connection.httpgateway.request.BaseParam;
import com.belnonex.hidrive.api.connection.httpgateway.request.Method;
import com.belnonex.hidrive.api.connection.httpgateway.request.Request;

import java.util.List;

import org.apache.http.NameValuePair;

public interface HTTPGatewayVisitor {

    void visit(Request request);

    void visit(Method method);

    void visit(BaseParam<?> param);

    String getHttpGetRequest();

    List<NameValuePair> getHttpPostRequest();
}
