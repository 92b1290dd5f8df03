/*
 * Stand-in for MSAL's single-account public client application (com.microsoft.identity.client), for the runs only;
 * Microsoft's sign-in service isn't rebuilt. As a Robolectric shadow of PublicClientApplication it hands the app an
 * application that plays the person at the sign-in screen: the run chooses the account and the token (one that a
 * replacement server issued) with signInNext, or has the next sign-in cancelled with cancelNext. The account then
 * stays signed in, and silent token requests get its token, until the app signs out. Callbacks come on the main
 * thread, as MSAL's do.
 */
package msal;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.microsoft.identity.client.AcquireTokenSilentParameters;
import com.microsoft.identity.client.IAccount;
import com.microsoft.identity.client.IAuthenticationResult;
import com.microsoft.identity.client.ICurrentAccountResult;
import com.microsoft.identity.client.ISingleAccountPublicClientApplication;
import com.microsoft.identity.client.PublicClientApplication;
import com.microsoft.identity.client.SignInParameters;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.Date;
import java.util.UUID;

@Implements(PublicClientApplication.class)
public class MsalStandIn {
    /** The person's next sign-in: user name, tenant id, token; null when the person cancels it. */
    private static volatile String[] next;
    private static volatile String[] account;
    private static volatile int signIns;

    public static void signInNext(String username, String tenantId, String token) {
        next = new String[]{username, tenantId, token};
    }

    public static void cancelNext() {
        next = null;
    }

    /** How often the sign-in screen was shown. */
    public static int signIns() {
        return signIns;
    }

    @Implementation
    protected static ISingleAccountPublicClientApplication createSingleAccountPublicClientApplication(Context context, int configFileResourceId) {
        return proxy(ISingleAccountPublicClientApplication.class, (name, args) -> {
            switch (name) {
                case "getCurrentAccountAsync":
                    IAccount current = account(account);
                    return post(() -> ((ISingleAccountPublicClientApplication.CurrentAccountCallback) args[0]).onAccountLoaded(current));
                case "getCurrentAccount":
                    IAccount signedIn = account(account);
                    return proxy(ICurrentAccountResult.class, (n, a) -> n.equals("getCurrentAccount") ? signedIn : null);
                case "acquireTokenSilent":
                    return result(account);
                case "acquireTokenSilentAsync":
                    IAuthenticationResult result = result(account);
                    return post(() -> ((AcquireTokenSilentParameters) args[0]).getCallback().onSuccess(result));
                case "signIn":
                    signIns++;
                    SignInParameters parameters = (SignInParameters) args[0];
                    account = next;
                    return post(account == null ? () -> parameters.getCallback().onCancel()
                            : () -> parameters.getCallback().onSuccess(result(account)));
                case "signOut":
                    account = null;
                    return post(() -> ((ISingleAccountPublicClientApplication.SignOutCallback) args[0]).onSignOut());
                default:
                    throw new UnsupportedOperationException(name);
            }
        });
    }

    private static IAccount account(String[] person) {
        return person == null ? null : proxy(IAccount.class, (name, args) -> {
            switch (name) {
                case "getUsername":
                    return person[0];
                case "getTenantId":
                    return person[1];
                case "getId":
                    return UUID.nameUUIDFromBytes(person[0].getBytes()).toString();
                case "getAuthority":
                    return "https://login.microsoftonline.com/" + person[1];
                case "getClaims":
                    return Collections.emptyMap();
                default:
                    return null;
            }
        });
    }

    private static IAuthenticationResult result(String[] person) {
        IAccount signedIn = account(person);
        return person == null ? null : proxy(IAuthenticationResult.class, (name, args) -> {
            switch (name) {
                case "getAccessToken":
                    return person[2];
                case "getAuthorizationHeader":
                    return "Bearer " + person[2];
                case "getAuthenticationScheme":
                    return "Bearer";
                case "getTenantId":
                    return person[1];
                case "getAccount":
                    return signedIn;
                case "getExpiresOn":
                    return new Date(System.currentTimeMillis() + 3_600_000);
                default:
                    return null;
            }
        });
    }

    private static Object post(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
        return null;
    }

    private interface Members {
        Object call(String name, Object[] args);
    }

    private static <T> T proxy(Class<T> type, Members members) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (self, method, args) ->
                method.getName().equals("toString") ? type.getSimpleName() + " stand-in"
                        : method.getName().equals("hashCode") ? System.identityHashCode(self)
                        : method.getName().equals("equals") ? self == args[0] : members.call(method.getName(), args)));
    }
}
