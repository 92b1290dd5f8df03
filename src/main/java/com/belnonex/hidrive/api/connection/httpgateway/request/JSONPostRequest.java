/*
 * Builds an HTTP POST whose body is JSON text, taken either from a Gson JsonObject or from an
 * org.json JSONArray and sent as UTF-8 application/json. The URL is the base plus the method name
 * with no query string. Request.createHttpRequest still creates an HttpPostRequestParamsVisitor
 * and runs it before this method is called.
 */
package com.belnonex.hidrive.api.connection.httpgateway.request;

import com.google.gson.JsonObject;
import com.belnonex.hidrive.api.connection.httpgateway.interfaces.HttpRequestParamsVisitor;
import com.belnonex.hidrive.api.connection.httpgateway.visitors.HttpPostRequestParamsVisitor;

import java.io.UnsupportedEncodingException;

import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.entity.StringEntity;
import org.json.JSONArray;

public class JSONPostRequest extends Request {

    /**
     * Gson type, unlike jsonArray, which comes from org.json; each constructor sets only one of
     * the two fields.
     */
    private JsonObject jsonObject;
    private JSONArray jsonArray;
    private static final String CONTENT_TYPE_APPLICATION_JSON = "application/json";


    /**
     * Leaves jsonArray null, so the object alone decides the body.
     */
    public JSONPostRequest(String name, JsonObject jsonObject) {
        super(name);
        this.jsonObject = jsonObject;
    }

    public JSONPostRequest(String name, JSONArray jsonArray) {
        super(name);
        this.jsonArray = jsonArray;
    }

    /**
     * The URL is used without the visitor's output, so the method name carries no parameters here.
     */
    @Override
    protected HttpRequestBase createHttpRequest(String url, HttpRequestParamsVisitor<?> httpRequestParamsVisitor) throws UnsupportedEncodingException {
        HttpPost httpost = new HttpPost(url);
        String jsonTextRepresentation;
        // The object is checked first; a null argument to either constructor leaves both fields
        // null and falls through to the empty body.
        if (jsonObject != null) {
            jsonTextRepresentation = jsonObject.toString();
        } else if (jsonArray != null) {
            jsonTextRepresentation = jsonArray.toString();
        } else {
            jsonTextRepresentation = "";
        }
        // The text is encoded as UTF-8 bytes, a Content-Encoding value of UTF-8 is set on the
        // entity, and the content type is marked as application/json.
        StringEntity entity = new StringEntity(jsonTextRepresentation, "UTF-8");
        entity.setContentEncoding("UTF-8");
        entity.setContentType(CONTENT_TYPE_APPLICATION_JSON);
        httpost.setEntity(entity);
        return httpost;
    }

    /**
     * Gives the base flow a POST-style visitor, whose output this class does not read.
     */
    @Override
    protected HttpRequestParamsVisitor<?> createVisitor() {
        return new HttpPostRequestParamsVisitor();
    }
}
