/*
 * Delegates each visit to an HttpPostRequestParamsVisitor, so the pairs, their order and the
 * skipping of null values match a form body. Only getHttpRequestParams differs, encoding the pairs
 * as a query.
 */
package com.belnonex.hidrive.api.connection.httpgateway.visitors;

import com.belnonex.hidrive.api.connection.httpgateway.interfaces.HttpRequestParamsVisitor;
import com.belnonex.hidrive.api.connection.httpgateway.request.BaseParam;
import com.belnonex.hidrive.api.connection.httpgateway.request.Method;
import com.belnonex.hidrive.api.connection.httpgateway.request.Request;

import org.apache.http.client.utils.URLEncodedUtils;

/**
 * Gathers the params as a query string: "" without params, else "?a=1&b=2" (a space as %20, as in
 * PostRequest).
 */
public class HttpGetRequestParamsVisitor implements HttpRequestParamsVisitor<String> {

    private final HttpPostRequestParamsVisitor pairs = new HttpPostRequestParamsVisitor();

    @Override
    public void visit(Request request) {
        pairs.visit(request);
    }

    @Override
    public void visit(Method method) {
        pairs.visit(method);
    }

    @Override
    public void visit(BaseParam<?> param) {
        pairs.visit(param);
    }

    @Override
    public String getHttpRequestParams() {
        if (pairs.getHttpRequestParams().isEmpty()) {
            return "";
        }
        // A literal plus is already encoded as %2B, so the replacement touches only the spaces
        // URLEncodedUtils wrote as +; for example, name "my file" becomes ?name=my%20file.
        return "?" + URLEncodedUtils.format(pairs.getHttpRequestParams(), "UTF-8").replaceAll("\\+", "%20");
    }
}
