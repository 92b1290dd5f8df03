// Stand-in for the Box Android SDK's file or folder (com.box.androidsdk.content), which no registry
// serves: describes one file or folder of the local account folder.
package com.box.androidsdk.content.models;

import com.eclipsesource.json.JsonObject;

import java.io.File;
import java.util.Date;

public class BoxItem extends BoxEntity {

    public BoxItem(JsonObject properties) {
        super(properties);
    }

    /** Describes file under the given id, as it is on disk now. */
    public static BoxItem fromFile(String id, File file) {
        return new BoxItem(new JsonObject()
                .add("id", id)
                .add("type", file.isDirectory() ? "folder" : "file")
                .add("name", file.getName())
                .add("modified_at", file.lastModified())
                .add("size", file.isDirectory() ? 0 : file.length()));
    }

    public String getId() {
        return toJsonObject().getString("id", null);
    }

    public String getType() {
        return toJsonObject().getString("type", null);
    }

    public String getName() {
        return toJsonObject().getString("name", null);
    }

    public Date getModifiedAt() {
        return new Date(toJsonObject().getLong("modified_at", 0));
    }

    public Long getSize() {
        return toJsonObject().getLong("size", 0);
    }
}
