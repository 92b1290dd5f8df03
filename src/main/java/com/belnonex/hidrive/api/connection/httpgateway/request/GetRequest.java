/*
 * Request variant for HTTP GET that puts all parameters into the URL produced by an
 * HttpGetRequestParamsVisitor.
 */
package com.belnonex.hidrive.api.connection.httpgateway.request;

import com.belnonex.hidrive.api.connection.httpgateway.interfaces.HttpRequestParamsVisitor;
import com.belnonex.hidrive.api.connection.httpgateway.visitors.HttpGetRequestParamsVisitor;

import java.io.UnsupportedEncodingException;
import java.util.List;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpRequestBase;

public class GetRequest extends Request {


    public GetRequest(String name) {
        super(name);
    }

    public GetRequest(String name, BaseParam<?>... params) {
        super(name, params);
    }

    /**
     * Accepts a list of any BaseParam subtype, such as a List<Param>, which the List<BaseParam<?>>
     * constructors of DeleteRequest and PutRequest do not.
     */
    public GetRequest(String name, List<? extends BaseParam<?>> params) {
        super(name, params);
    }

    /**
     * The visitor's text is concatenated after the base-plus-name URL with no separator added
     * here, so any leading "?" must come from the visitor.
     */
    @Override
    protected HttpRequestBase createHttpRequest(String url, HttpRequestParamsVisitor<?> httpRequestParamsVisitor) throws UnsupportedEncodingException {
        return new HttpGet(url + httpRequestParamsVisitor.getHttpRequestParams());
    }

    /**
     * Returns the same visitor type as the Request default, which keeps GET behaviour fixed even
     * if that default changes.
     */
    @Override
    protected HttpRequestParamsVisitor<?> createVisitor() {
        return new HttpGetRequestParamsVisitor();
    }


}
