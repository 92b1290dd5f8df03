/*
 * Named request parameter holding a Boolean, which may be null.
 */
package com.belnonex.hidrive.api.connection.httpgateway.request;

public class BooleanParam extends BaseParam<Boolean> {

    public BooleanParam(String name, Boolean value) {
        super(name, value);
    }
}
