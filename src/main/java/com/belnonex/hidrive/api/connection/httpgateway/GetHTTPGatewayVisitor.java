/*
 * Walks a request, then its method, then its params to collect the method name and the non-null
 * params as name-value pairs. getHttpGetRequest then joins them into one GET-style line. Every
 * visit appends, so one instance serves one request; a second visit would add its name and pairs
 * to the same text.
 */
package com.belnonex.hidrive.api.connection.httpgateway;

import com.belnonex.hidrive.api.connection.httpgateway.interfaces.HTTPGatewayVisitor;
import com.belnonex.hidrive.api.connection.httpgateway.request.BaseParam;
import com.belnonex.hidrive.api.connection.httpgateway.request.Method;
import com.belnonex.hidrive.api.connection.httpgateway.request.Request;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;

/**
 * Writes a request as GET text, "name?a=1&b=2"; the gateways name a failed request with it.
 */
public class GetHTTPGatewayVisitor implements HTTPGatewayVisitor {

    protected StringBuffer httpGetRequest;
    private final List<NameValuePair> httpPostRequest = new ArrayList<>();

    public GetHTTPGatewayVisitor() {
        httpGetRequest = new StringBuffer();
    }

    @Override
    public void visit(Request request) {
        visit(request.getMethod());
    }

    @Override
    public void visit(Method method) {
        httpGetRequest.append(method.getName());
        for (BaseParam<?> param : method.getParams()) {
            visit(param);
        }
    }

    @Override
    public void visit(BaseParam<?> param) {
        // A param with a null value is left out entirely rather than sent as the text null.
        if (param.getValue() != null) {
            httpPostRequest.add(new BasicNameValuePair(param.getName(), String.valueOf(param.getValue())));
        }
    }

    @Override
    public String getHttpGetRequest() {
        if (httpPostRequest.isEmpty()) {
            return httpGetRequest.toString();
        }
        // URLEncodedUtils writes a space as + and a literal plus as %2B, so the replacement
        // touches only spaces; for example, method dir with path "a b" gives dir?path=a%20b.
        return httpGetRequest + "?" + URLEncodedUtils.format(httpPostRequest, "UTF-8").replaceAll("\\+", "%20");
    }

    @Override
    public List<NameValuePair> getHttpPostRequest() {
        return httpPostRequest;
    }
}
