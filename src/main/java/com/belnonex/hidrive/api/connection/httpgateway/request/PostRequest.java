/*
 * Builds an HTTP POST whose parameters are sent as a form-encoded body in UTF-8 instead of in the
 * URL.
 */
package com.belnonex.hidrive.api.connection.httpgateway.request;

import com.belnonex.hidrive.api.connection.httpgateway.interfaces.HttpRequestParamsVisitor;
import com.belnonex.hidrive.api.connection.httpgateway.visitors.HttpPostRequestParamsVisitor;

import java.io.UnsupportedEncodingException;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.entity.StringEntity;

public class PostRequest extends Request {


    public PostRequest(String name) {
        super(name);
    }

    public PostRequest(String name, BaseParam<?>... params) {
        super(name, params);
    }

    public PostRequest(String name, List<? extends BaseParam<?>> params) {
        super(name, params);
    }

    /**
     * The cast relies on createVisitor returning HttpPostRequestParamsVisitor, which yields a
     * NameValuePair list.
     */
    @Override
    protected HttpRequestBase createHttpRequest(String url, HttpRequestParamsVisitor<?> httpRequestParamsVisitor) throws UnsupportedEncodingException {
        HttpPost post = new HttpPost(url);
        // URLEncodedUtils writes spaces as "+" and escapes a literal plus as "%2B", so only spaces
        // are rewritten here. For example, a="x y", b="1+2" formats to "a=x+y&b=1%2B2" and becomes
        // "a=x%20y&b=1%2B2".
        String data = URLEncodedUtils.format((List<? extends NameValuePair>) httpRequestParamsVisitor.getHttpRequestParams(), "UTF-8").replaceAll("\\+", "%20");
        StringEntity entity = new StringEntity(data, "UTF-8");
        // The content type is set by hand because the entity is a plain StringEntity, not a form
        // entity.
        entity.setContentType("application/x-www-form-urlencoded");
        post.setEntity(entity);
        return post;
    }

    @Override
    protected HttpRequestParamsVisitor<?> createVisitor() {
        return new HttpPostRequestParamsVisitor();
    }



}
