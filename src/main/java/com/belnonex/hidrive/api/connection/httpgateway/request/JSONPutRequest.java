/*
 * Builds an HTTP PUT whose body is JSON text from an org.json JSONObject or JSONArray, sent as
 * application/json. The URL is the base plus the method name only. The name-only constructor
 * leaves both JSON fields null, so that request sends an empty body.
 */
package com.belnonex.hidrive.api.connection.httpgateway.request;

import com.belnonex.hidrive.api.connection.httpgateway.interfaces.HttpRequestParamsVisitor;
import com.belnonex.hidrive.api.connection.httpgateway.visitors.HttpPostRequestParamsVisitor;

import java.io.UnsupportedEncodingException;

import org.apache.http.client.methods.HttpPut;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.entity.StringEntity;
import org.json.JSONArray;
import org.json.JSONObject;

public class JSONPutRequest extends Request {

    /**
     * Fully qualified org.json type, even though JSONObject is imported; it is only set by the
     * JSONObject constructor.
     */
    private org.json.JSONObject jsonObject;
    private JSONArray jsonArray;
    private static final String CONTENT_TYPE_APPLICATION_JSON = "application/json";


    /**
     * With neither JSON field set, createHttpRequest falls through to an empty string body.
     */
    public JSONPutRequest(String name) {
        super(name);
    }

    public JSONPutRequest(String name, JSONObject jsonObject) {
        super(name);
        this.jsonObject = jsonObject;
    }

    public JSONPutRequest(String name, JSONArray jsonArray) {
        super(name);
        this.jsonArray = jsonArray;
    }

    /**
     * The object takes priority over the array. Unlike JSONPostRequest, no Content-Encoding value
     * is set on the entity; only the content type is given.
     */
    @Override
    protected HttpRequestBase createHttpRequest(String url, HttpRequestParamsVisitor<?> httpRequestParamsVisitor) throws UnsupportedEncodingException {

        HttpPut httpput = new HttpPut(url);
        String jsonTextRepresentation;
        if (jsonObject != null) {
            jsonTextRepresentation = jsonObject.toString();
        } else if (jsonArray != null) {
            jsonTextRepresentation = jsonArray.toString();
        } else {
            jsonTextRepresentation = "";
        }
        // The body is encoded as UTF-8, the same encoding used in JSONPostRequest.
        StringEntity entity = new StringEntity(jsonTextRepresentation, "UTF-8");
        entity.setContentType(CONTENT_TYPE_APPLICATION_JSON);
        httpput.setEntity(entity);
        return httpput;
    }

    /**
     * Selects the POST-style visitor for the base flow, though its output is not used in building
     * this request.
     */
    @Override
    protected HttpRequestParamsVisitor<?> createVisitor() {
        return new HttpPostRequestParamsVisitor();
    }
}
