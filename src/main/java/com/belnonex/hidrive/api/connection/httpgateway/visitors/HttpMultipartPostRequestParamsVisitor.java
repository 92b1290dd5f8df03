/*
 * Walks a request down to its params and adds each non-null one, in param order, to a single
 * MultipartEntity as a text part. The entity is created with the visitor, so one visitor serves
 * one request and its body.
 */
package com.belnonex.hidrive.api.connection.httpgateway.visitors;

import com.belnonex.hidrive.api.connection.httpgateway.interfaces.HttpRequestParamsVisitor;
import com.belnonex.hidrive.api.connection.httpgateway.request.BaseParam;
import com.belnonex.hidrive.api.connection.httpgateway.request.Method;
import com.belnonex.hidrive.api.connection.httpgateway.request.Request;
import com.belnonex.hidrive.api.utils.multipart.MultipartEntity;

/**
 * Gathers the params as the parts of a multipart/form-data body.
 */
public class HttpMultipartPostRequestParamsVisitor implements HttpRequestParamsVisitor<MultipartEntity> {

    private final MultipartEntity entity = new MultipartEntity();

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
        // Null values are skipped, the same rule the other visitors follow, so multipart and form
        // bodies carry the same names.
        if (param.getValue() != null) {
            entity.addPart(param.getName(), String.valueOf(param.getValue()));
        }
    }

    @Override
    public MultipartEntity getHttpRequestParams() {
        return entity;
    }
}
