package com.belnonex.hidrive.api.connection.httpgateway.request;

/**
 * A named request parameter; the visitors send String.valueOf(value) and skip a null value.
 */
public class BaseParam<T> {

    private final String name;
    private final T value;

    public BaseParam(String name, T value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public T getValue() {
        return value;
    }
}
