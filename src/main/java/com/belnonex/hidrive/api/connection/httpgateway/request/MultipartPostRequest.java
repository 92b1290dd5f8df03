/*
 * Builds an HTTP POST whose whole body is a multipart entity assembled by
 * HttpMultipartPostRequestParamsVisitor from the request's parameters. The URL is the base plus
 * the method name with nothing appended.
 */
package com.belnonex.hidrive.api.connection.httpgateway.request;

import com.belnonex.hidrive.api.connection.httpgateway.interfaces.HttpRequestParamsVisitor;
import com.belnonex.hidrive.api.connection.httpgateway.visitors.HttpMultipartPostRequestParamsVisitor;
import com.belnonex.hidrive.api.utils.multipart.MultipartEntity;

import java.io.UnsupportedEncodingException;
import java.util.List;

import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;

public class MultipartPostRequest extends Request {


    public MultipartPostRequest(Method method) {
        super(method);
    }

    public MultipartPostRequest(String name) {
        super(name);
    }

    public MultipartPostRequest(String name,
                                List<BaseParam<?>> params) {
        super(name, params);
    }

    public MultipartPostRequest(String name,
                                BaseParam<?>... params) {
        super(name, params);
    }

    /**
     * The cast to MultipartEntity holds only while createVisitor returns the multipart visitor. A
     * subclass that swaps the visitor would get a ClassCastException here. Because setEntity
     * accepts it, MultipartEntity is an HttpEntity.
     */
    @Override
    protected HttpRequestBase createHttpRequest(String url, HttpRequestParamsVisitor<?> httpRequestParamsVisitor) throws UnsupportedEncodingException {
        HttpPost post = new HttpPost(url);
        post.setEntity((MultipartEntity) httpRequestParamsVisitor.getHttpRequestParams());
        return post;
    }

    @Override
    protected HttpRequestParamsVisitor<?> createVisitor() {
        return new HttpMultipartPostRequestParamsVisitor();
    }
}
