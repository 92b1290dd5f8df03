/*
 * Base request that holds a Method and turns it into an Apache HttpClient request through a
 * template flow. The final createHttpRequest(baseUri) first creates a visitor, then lets it visit
 * this request, builds the URL, and hands both to the protected createHttpRequest that subclasses
 * override. Without overrides, a request becomes a GET whose parameters, collected by
 * HttpGetRequestParamsVisitor, are appended to the URL.
 */
package com.belnonex.hidrive.api.connection.httpgateway.request;

import com.belnonex.hidrive.api.connection.httpgateway.interfaces.HttpRequestParamsVisitor;
import com.belnonex.hidrive.api.connection.httpgateway.visitors.HttpGetRequestParamsVisitor;

import java.io.UnsupportedEncodingException;
import java.util.List;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpRequestBase;

public class Request {

    /**
     * Supplies the path segment through getName. It must not be null when createHttpRequest runs,
     * because getRequestUri dereferences it.
     */
    private Method method;

    public void setMethod(Method method) {
        this.method = method;
    }

    public Method getMethod() {
        return method;
    }

    /**
     * The other constructors wrap a name, optionally with parameters, in a new Method and delegate
     * here.
     */
    public Request(Method method) {
        setMethod(method);
    }

    public Request(String name) {
        this(new Method(name));
    }

    public Request(String name, List<? extends BaseParam<?>> params) {
        this(new Method(name, params));
    }

    public Request(String name, BaseParam<?>... params) {
        this(new Method(name, params));
    }


    /**
     * Double-dispatch entry: the visitor is given this request and gathers its data. Subclasses
     * may override it to change what is visited.
     */
    public void accept(HttpRequestParamsVisitor<?> httpRequestParamsVisitor) {
        httpRequestParamsVisitor.visit(this);
    }

    /**
     * The order matters: accept must fill the visitor before the subclass reads
     * getHttpRequestParams. createVisitor is called anew each time, so repeated calls do not share
     * collected state. The method is final, so subclasses can only change the visitor, the URL and
     * the request type.
     */
    public final HttpRequestBase createHttpRequest(String baseUri) throws Exception {
        HttpRequestParamsVisitor<?> httpRequestParamsVisitor = createVisitor();
        accept(httpRequestParamsVisitor);
        return createHttpRequest(getRequestUri(baseUri), httpRequestParamsVisitor);
    }

    /**
     * Joins the two parts with one slash. For example, "base" and "files" give "base/files", while
     * a base that already ends in "/" gives "base//files".
     */
    protected String getRequestUri(String baseUrl){
        return String.format("%s/%s", baseUrl, method.getName());
    }

    /**
     * Default GET build: the visitor's text is appended to the URL as it is.
     */
    protected HttpRequestBase createHttpRequest(String url, HttpRequestParamsVisitor<?> httpRequestParamsVisitor) throws UnsupportedEncodingException {
        return new HttpGet(url + httpRequestParamsVisitor.getHttpRequestParams());
    }

    /**
     * Default visitor type, which GetRequest, DeleteRequest and PutRequest rely on unless they
     * override it.
     */
    protected HttpRequestParamsVisitor<?> createVisitor(){
        return new HttpGetRequestParamsVisitor();
    }

}
