// Stand-in for the Box Android SDK's JSON-backed object (com.box.androidsdk.content), which no
// registry serves: its properties are a minimal-json object.
package com.box.androidsdk.content.models;

import com.eclipsesource.json.Json;
import com.eclipsesource.json.JsonObject;
import com.eclipsesource.json.JsonValue;

import java.util.Collection;

/**
 * Keeps all properties in one minimal-json object: both createFromJson overloads replace it, and
 * toJsonObject hands back that same object.
 */
public class BoxEntity {

    private JsonObject properties;

    public BoxEntity() {
        this(new JsonObject());
    }

    public BoxEntity(JsonObject properties) {
        this.properties = properties;
    }

    public void createFromJson(String json) {
        createFromJson(Json.parse(json).asObject());
    }

    public void createFromJson(JsonObject object) {
        properties = object;
    }

    public JsonObject toJsonObject() {
        return properties;
    }

    public String toJson() {
        return properties.toString();
    }

    public Collection<String> getPropertiesKeySet() {
        return properties.names();
    }

    public JsonValue getPropertyValue(String name) {
        return properties.get(name);
    }
}
