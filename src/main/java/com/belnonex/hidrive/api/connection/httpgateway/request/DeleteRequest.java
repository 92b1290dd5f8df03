/*
 * Request variant that builds an HttpDelete and carries any parameters in the URL rather than in a
 * body.
 */
package com.belnonex.hidrive.api.connection.httpgateway.request;

import com.belnonex.hidrive.api.connection.httpgateway.interfaces.HttpRequestParamsVisitor;

import java.io.UnsupportedEncodingException;
import java.util.List;

import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpRequestBase;

public class DeleteRequest extends Request {


    public DeleteRequest(String name) {
        super(name);
    }

    public DeleteRequest(String name, BaseParam<?>... params) {
        super(name, params);
    }

    public DeleteRequest(String name, List<BaseParam<?>> params) {
        super(name, params);
    }

    /**
     * Uses the inherited createVisitor, an HttpGetRequestParamsVisitor, so its output is plain
     * text joined straight onto the URL built by getRequestUri. There is no entity, so nothing but
     * the URL reaches the server.
     */
    @Override
    protected HttpRequestBase createHttpRequest(String url, HttpRequestParamsVisitor<?> httpRequestParamsVisitor) throws UnsupportedEncodingException {
        return new HttpDelete(url + httpRequestParamsVisitor.getHttpRequestParams());
    }
}
