// Stand-in for Dropbox's sign-in (its AuthActivity and web login), which is not rebuilt: it plays the person who
// signs in, or cancels, on the sign-in screen the app started, and leaves the result the app waits for,
// AuthActivity.result, holding a token that the replacement server issued.
package dropbox;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.dropbox.core.android.AuthActivity;

public final class DropboxSignIn {

    private DropboxSignIn() {
    }

    /** The person signs in; returns the token the app is handed. */
    public static String signIn(Activity app, DropboxApiServer server) {
        takeSignInScreen(app);
        String token = server.issueToken();
        // As the SDK's own activity leaves it: the OAuth2 token under ACCESS_SECRET.
        AuthActivity.result = new Intent().putExtra("ACCESS_TOKEN", "oauth2:").putExtra("ACCESS_SECRET", token)
                .putExtra("UID", "1");
        return token;
    }

    /** The person leaves the sign-in screen without signing in. */
    public static void cancel(Activity app) {
        takeSignInScreen(app);
        AuthActivity.result = null;
    }

    private static void takeSignInScreen(Activity app) {
        Intent started = shadowOf(app).getNextStartedActivity();
        if (started == null || !AuthActivity.class.getName().equals(started.getComponent().getClassName())) {
            throw new IllegalStateException("the app did not start Dropbox's sign-in: " + started);
        }
    }
}
