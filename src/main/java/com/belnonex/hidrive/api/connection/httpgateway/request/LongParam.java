/*
 * Named request parameter holding a long, boxed to Long.
 */
package com.belnonex.hidrive.api.connection.httpgateway.request;

public class LongParam extends BaseParam<Long> {

    public LongParam(String name, long value) {
        super(name, value);
    }
}
