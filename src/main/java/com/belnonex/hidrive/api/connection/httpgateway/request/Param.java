/*
 * Named request parameter holding a String value.
 */
package com.belnonex.hidrive.api.connection.httpgateway.request;

public class Param extends BaseParam<String> {

    public Param(String name, String value) {
        super(name, value);
    }
}
