/*
 * Generic visitor over the three request parts; Request.accept hands it the request, and a
 * subclass then reads the collected output.
 */
package com.belnonex.hidrive.api.connection.httpgateway.interfaces;

import com.belnonex.hidrive.api.connection.httpgateway.request.BaseParam;
import com.belnonex.hidrive.api.connection.httpgateway.request.Method;
import com.belnonex.hidrive.api.connection.httpgateway.request.Request;

public interface HttpRequestParamsVisitor<T> {

    void visit(Request request);

    void visit(Method method);

    void visit(BaseParam<?> param);

    /**
     * The type of T decides how the result is used: GET, PUT and DELETE requests append it to the
     * URL as text, while POST variants cast it to a pair list or a MultipartEntity.
     */
    T getHttpRequestParams();
}
