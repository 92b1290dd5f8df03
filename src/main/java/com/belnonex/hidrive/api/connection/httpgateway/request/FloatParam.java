/*
 * Named request parameter holding a float, boxed to Float.
 */
package com.belnonex.hidrive.api.connection.httpgateway.request;

public class FloatParam extends BaseParam<Float> {

    public FloatParam(String name, float value) {
        super(name, value);
    }
}
