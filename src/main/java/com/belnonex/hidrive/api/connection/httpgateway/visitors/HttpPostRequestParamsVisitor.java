/*
 * Collects a request's non-null params, in list order, into name-value pairs;
 * HttpGetRequestParamsVisitor reuses it for queries. The visitor returns its own list, not a copy,
 * and every visit appends to it, so each request needs a fresh visitor.
 */
package com.belnonex.hidrive.api.connection.httpgateway.visitors;

import com.belnonex.hidrive.api.connection.httpgateway.interfaces.HttpRequestParamsVisitor;
import com.belnonex.hidrive.api.connection.httpgateway.request.BaseParam;
import com.belnonex.hidrive.api.connection.httpgateway.request.Method;
import com.belnonex.hidrive.api.connection.httpgateway.request.Request;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Gathers the params as name-value pairs for a form body.
 */
public class HttpPostRequestParamsVisitor implements HttpRequestParamsVisitor<List<NameValuePair>> {

    private final List<NameValuePair> pairs = new ArrayList<>();

    @Override
    public void visit(Request request) {
        visit(request.getMethod());
    }

    @Override
    public void visit(Method method) {
        for (BaseParam<?> param : method.getParams()) {
            visit(param);
        }
    }

    @Override
    public void visit(BaseParam<?> param) {
        // String.valueOf turns each value into text, so a Long 42 becomes "42"; a null value is
        // dropped so that no name goes out paired with the text null.
        if (param.getValue() != null) {
            pairs.add(new BasicNameValuePair(param.getName(), String.valueOf(param.getValue())));
        }
    }

    @Override
    public List<NameValuePair> getHttpRequestParams() {
        return pairs;
    }
}
