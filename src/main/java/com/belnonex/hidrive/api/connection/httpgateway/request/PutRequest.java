/*
 * Request variant that builds an HttpPut with no body, carrying any parameters in the URL through
 * the inherited GET-style visitor.
 */
package com.belnonex.hidrive.api.connection.httpgateway.request;

import com.belnonex.hidrive.api.connection.httpgateway.interfaces.HttpRequestParamsVisitor;

import java.io.UnsupportedEncodingException;
import java.util.List;

import org.apache.http.client.methods.HttpPut;
import org.apache.http.client.methods.HttpRequestBase;

public class PutRequest extends Request {

    public PutRequest(String method) {
        super(method);
    }

    public PutRequest(String method, BaseParam<?>... params) {
        super(method, params);
    }

    public PutRequest(String method, List<BaseParam<?>> params) {
        super(method, params);
    }

    /**
     * The visitor's text is concatenated directly after the base-plus-name URL from getRequestUri.
     */
    @Override
    protected HttpRequestBase createHttpRequest(String url, HttpRequestParamsVisitor<?> httpRequestParamsVisitor) throws UnsupportedEncodingException {
        return new HttpPut(url + httpRequestParamsVisitor.getHttpRequestParams());
    }
}
