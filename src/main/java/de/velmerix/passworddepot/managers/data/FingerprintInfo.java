/*
 * Pairs a file path with an allow flag, kept in JSON by Gson under the short keys "p" and "a";
 * only the constructor sets either field.
 */
package de.velmerix.passworddepot.managers.data;

import com.google.gson.annotations.SerializedName;

public class FingerprintInfo {
    @SerializedName("p") // p - path to the file
    private String path;
    @SerializedName("a") // a - allow flag
    private boolean allow;

    public FingerprintInfo(String path, boolean allow) {
        this.path = path;
        this.allow = allow;
    }

    public String getPath() {
        return path;
    }

    public boolean isAllow() {
        return allow;
    }
}
