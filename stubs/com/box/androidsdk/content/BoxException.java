// Stand-in for the Box Android SDK's request error (com.box.androidsdk.content), which no registry
// serves.
package com.box.androidsdk.content;

public class BoxException extends Exception {

    public BoxException(String message) {
        super(message);
    }

    public BoxException(String message, Throwable cause) {
        super(message, cause);
    }
}
