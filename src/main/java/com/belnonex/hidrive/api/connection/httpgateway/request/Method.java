/*
 * Pairs the name the visitors write first with the params they walk in list order. The varargs
 * constructor wraps the array in a fixed-size list backed by that array.
 */
package com.belnonex.hidrive.api.connection.httpgateway.request;

import java.util.Arrays;
import java.util.List;

/**
 * The request's path below the base URI, with its params.
 */
public class Method {

    private final String name;
    private final List<? extends BaseParam<?>> params;

    public Method(String name, List<? extends BaseParam<?>> params) {
        this.name = name;
        this.params = params;
    }

    public Method(String name, BaseParam<?>... params) {
        this(name, Arrays.asList(params));
    }

    public String getName() {
        return name;
    }

    public List<? extends BaseParam<?>> getParams() {
        return params;
    }
}
