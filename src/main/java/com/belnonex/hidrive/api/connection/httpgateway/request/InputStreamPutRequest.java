/*
 * Builds an HTTP PUT whose body is streamed from the input stream and length held by
 * BaseInputStreamRequest, while the visitor's output is appended to the URL.
 */
package com.belnonex.hidrive.api.connection.httpgateway.request;

import com.belnonex.hidrive.api.connection.httpgateway.interfaces.HttpRequestParamsVisitor;

import java.io.UnsupportedEncodingException;
import java.util.List;

import org.apache.http.client.methods.HttpPut;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.entity.InputStreamEntity;

public class InputStreamPutRequest extends BaseInputStreamRequest {


    /**
     * Takes a prebuilt Method, so its name and parameters are used as they are.
     */
    public InputStreamPutRequest(Method method) {
        super(method);
    }

    public InputStreamPutRequest(String name) {
        super(name);
    }

    public InputStreamPutRequest(String name,
                                 List<BaseParam<?>> params) {
        super(name, params);
    }

    public InputStreamPutRequest(String name,
                                 BaseParam<?>... params) {
        super(name, params);
    }

    /**
     * As in the POST variant, the stream is only consumed when the request executes. It must
     * remain open and unread until then, and the body cannot be sent again from the same entity.
     */
    @Override
    protected HttpRequestBase createHttpRequest(String url, HttpRequestParamsVisitor<?> httpRequestParamsVisitor) throws UnsupportedEncodingException {
        HttpPut httpPut = new HttpPut(url + httpRequestParamsVisitor.getHttpRequestParams());
        InputStreamEntity entity = new InputStreamEntity(getInputStream(), getStreamLength());
        httpPut.setEntity(entity);
        return httpPut;

    }
}
