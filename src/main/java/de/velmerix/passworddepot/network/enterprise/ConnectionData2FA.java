/*
 * Holds immutable two-factor request values (a token, a code, a description and a trust flag) and
 * serialises them with Gson into a JSON object string for sending.
 */
package de.velmerix.passworddepot.network.enterprise;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import de.velmerix.passworddepot.model.helper.ParseHelper;

public class ConnectionData2FA {
    private final String token;
    private final String code;
    private final String description;
    private final boolean trust;
    public ConnectionData2FA(String token, String code, String description, boolean trust){
        this.token = token;
        this.code = code;
        this.description = description;
        this.trust = trust;
    }

    /**
     * In this token-only form the code and description stay null and trust is false, so
     * toDataString sends empty strings for both and false for trust.
     */
    public ConnectionData2FA(String token){
        this.token = token;
        this.code = null;
        this.description = null;
        this.trust = false;
    }

    public String toDataString(){
        JsonObject postData = new JsonObject();
        // Null values become empty strings, so all four keys are always present in the JSON.
        postData.addProperty("token", token==null?"":token);
        postData.addProperty("code", code==null?"":code);
        // Trust goes out in ParseHelper's string form, not as a JSON boolean.
        postData.addProperty("trust", ParseHelper.booleanToString(trust));
        postData.addProperty("description", description==null?"":description);
        return new Gson().toJson(postData);
    }
}
