/*
 * Stand-in for Google sign-in (play-services-auth), for the runs only; the service isn't rebuilt. It plays the person
 * at Google's sign-in screen: signIn answers the sign-in intent the app started with the result that screen hands
 * back (the chosen account), cancel answers it as the back button does. As a Robolectric shadow of GoogleAuthUtil it
 * is Google's token service: GoogleAccountCredential gets the token that the replacement server (DriveServer) issued
 * for that account.
 */
package drive;

import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.auth.GoogleAuthException;
import com.google.android.gms.auth.GoogleAuthUtil;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

@Implements(GoogleAuthUtil.class)
public class GoogleSignInStandIn {
    private static final Map<String, String> tokens = new ConcurrentHashMap<>();

    /** The person picks the account at the sign-in screen the app opened last; the returned intent is what it asked. */
    public static Intent signIn(Activity activity, String email, String token) {
        tokens.put(email, token);
        Intent result = new Intent().putExtra("googleSignInAccount",
                GoogleSignInAccount.fromAccount(new Account(email, "com.google")));
        return answer(activity, Activity.RESULT_OK, result);
    }

    /** The person leaves the sign-in screen without choosing. */
    public static Intent cancel(Activity activity) {
        return answer(activity, Activity.RESULT_CANCELED, null);
    }

    private static Intent answer(Activity activity, int resultCode, Intent result) {
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        if (request == null) {
            throw new AssertionError("no sign-in screen was opened");
        }
        shadowOf(activity).receiveResult(request.intent, resultCode, result);
        return request.intent;
    }

    @Implementation
    protected static String getToken(Context context, String accountName, String scope) throws GoogleAuthException {
        String token = tokens.get(accountName);
        if (token == null) {
            throw new GoogleAuthException("not signed in: " + accountName);
        }
        return token;
    }
}
