// Stand-in for the Box Android SDK's settings (com.box.androidsdk.content), which no registry serves.
// The local stand-in account needs no app key; the values are kept as the caller sets them.
package com.box.androidsdk.content;

public final class BoxConfig {

    public static String CLIENT_ID;
    public static String CLIENT_SECRET;
    public static String REDIRECT_URL;

    private BoxConfig() {
    }
}
