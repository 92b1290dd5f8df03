/*
 * Keeps one user's OAuth2 token in memory and in private shared preferences, and hands the current
 * access token to the gateways. The constructor restores a stored token. link() either reports
 * that token at once or runs the authorization-code login in a WebView dialog, and the code from
 * the redirect is traded for a token on a new thread through requestToken. getAccessToken swaps an
 * expired token for a refreshed one through the same exchange, and setToken writes each change
 * back. The token field is read and written under the session's lock.
 */
package com.belnonex.hidrive.api.session;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.belnonex.hidrive.api.connection.gateway.DomainGatewayResult;
import com.belnonex.hidrive.api.connection.gateway.SingleResultGateway;
import com.belnonex.hidrive.api.connection.httpgateway.request.BaseParam;
import com.belnonex.hidrive.api.connection.httpgateway.request.Param;
import com.belnonex.hidrive.api.connection.httpgateway.request.PostRequest;
import com.belnonex.hidrive.api.connection.httpgateway.request.Request;
import com.belnonex.hidrive.api.dal.TokenEntity;
import com.belnonex.hidrive.api.interfaces.DataReader;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's OAuth2 login. link() shows the server's login page in a dialog and trades the code
 * it returns for a token; the token is kept in the preferences below, so the session stays linked
 * until unlink().
 */
public class HiDriveSession {

    /**
     * onAuthorizationComplete and onConnectionProblem can arrive on the background thread that
     * runs the code exchange, so a listener that updates views has to switch back to the main
     * thread itself.
     */
    public interface HiDriveSessionListener {

        void onAuthorizationComplete(String userId, TokenEntity token);

        void onConnectionProblem(Exception error);

        void onAuthorizationCancelled();
    }

    /**
     * The service addresses are settings, read from these preferences; none is built in, and a
     * call whose address is not set fails. api_uri: the REST API (base of "dir", "file", ...);
     * auth_uri: the OAuth2 server, serving /client/authorize and /oauth2/token; redirect_uri: the
     * redirect registered with the app key; free_uri: the free-account service.
     */
    public static final String PREFERENCES_NAME = "HiDriveSession";
    public static final String KEY_API_URI = "api_uri";
    public static final String KEY_AUTH_URI = "auth_uri";
    public static final String KEY_REDIRECT_URI = "redirect_uri";
    public static final String KEY_FREE_URI = "free_uri";

    /**
     * Preference keys of the stored token; they share the file with the address settings, and
     * unlink removes only these keys.
     */
    private static final String KEY_ACCESS_TOKEN = "access_token";
    private static final String KEY_REFRESH_TOKEN = "refresh_token";
    private static final String KEY_USER_ID = "userid";
    private static final String KEY_ALIAS = "alias";
    private static final String KEY_EXPIRES_AT = "expires_at";

    private final Context context;
    private final String appKey;
    private final String appSecret;
    private final HiDriveSessionListener listener;
    private final SharedPreferences preferences;
    /**
     * Null while unlinked; it is accessed only through the synchronized methods.
     */
    private TokenEntity token;

    public HiDriveSession(Context context, String appKey, String appSecret, HiDriveSessionListener listener) {
        this.context = context;
        this.appKey = appKey;
        this.appSecret = appSecret;
        this.listener = listener;
        preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        String accessToken = preferences.getString(KEY_ACCESS_TOKEN, null);
        // A stored access token marks a linked session. Other missing values come back as null,
        // and a missing expiry comes back as 0, which getAccessToken treats as expired.
        if (accessToken != null) {
            token = new TokenEntity(accessToken, preferences.getString(KEY_REFRESH_TOKEN, null),
                    preferences.getString(KEY_USER_ID, null), preferences.getString(KEY_ALIAS, null),
                    preferences.getLong(KEY_EXPIRES_AT, 0));
        }
    }

    public String getSetting(String key) {
        // A missing address throws instead of falling back, so a call fails before any request is
        // sent; link() turns this into onConnectionProblem.
        String value = preferences.getString(key, null);
        if (value == null) {
            throw new IllegalStateException("HiDrive setting '" + key + "' is not set");
        }
        return value;
    }

    public synchronized boolean isLinked() {
        return token != null;
    }

    public synchronized TokenEntity getToken() {
        return token;
    }

    public synchronized void unlink() {
        setToken(null);
    }

    /**
     * The token's access token, refreshed first when it has expired; null when not linked.
     */
    public synchronized String getAccessToken() throws Exception {
        if (token == null) {
            return null;
        }
        // Refreshes only once the expiry time has passed and a refresh token exists. For example,
        // a token that expired 1000 ms ago and has a refresh token is exchanged, while a token
        // without a refresh token is returned unchanged.
        if (token.getExpiresAt() <= System.currentTimeMillis() && token.getRefreshToken() != null) {
            List<BaseParam<?>> params = new ArrayList<>();
            params.add(new Param("grant_type", "refresh_token"));
            params.add(new Param("refresh_token", token.getRefreshToken()));
            TokenEntity refreshed = requestToken(params);
            // When the answer carries no new refresh token, the old one is kept so the next expiry
            // can still be refreshed.
            if (refreshed.getRefreshToken() == null) {
                refreshed = new TokenEntity(refreshed.getAccessToken(), token.getRefreshToken(),
                        refreshed.getUserId(), refreshed.getAlias(), refreshed.getExpiresAt());
            }
            // Stored before returning so the refreshed token survives a restart. The method holds
            // the lock throughout, so a concurrent caller waits for this refresh instead of
            // starting another.
            setToken(refreshed);
        }
        return token.getAccessToken();
    }

    /**
     * Reports a linked session at once; else the listener hears the outcome of the login page.
     */
    public void link() {
        // Reading through getToken takes the lock, since link() itself is not synchronized.
        TokenEntity linkedToken = getToken();
        if (linkedToken != null) {
            listener.onAuthorizationComplete(linkedToken.getUserId(), linkedToken);
            return;
        }
        String redirectUri;
        String authorizeUri;
        try {
            redirectUri = getSetting(KEY_REDIRECT_URI);
            // Uri.Builder encodes each query param: client_id, response_type=code, scope user,rw
            // and the redirect address.
            authorizeUri = Uri.parse(getSetting(KEY_AUTH_URI) + "/client/authorize").buildUpon()
                    .appendQueryParameter("client_id", appKey)
                    .appendQueryParameter("response_type", "code")
                    .appendQueryParameter("scope", "user,rw")
                    .appendQueryParameter("redirect_uri", redirectUri)
                    .build().toString();
        } catch (IllegalStateException e) {
            // If either setting is missing, the login ends here with onConnectionProblem and no
            // dialog is shown.
            listener.onConnectionProblem(e);
            return;
        }

        Dialog dialog = new Dialog(context);
        WebView webView = new WebView(context);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Pages of the login flow load inside the WebView; the first URL that starts with
                // the registered redirect is intercepted instead of loaded, so its query can be
                // read.
                if (!url.startsWith(redirectUri)) {
                    return false;
                }
                // Dismissing, unlike cancelling, does not fire the cancel listener, so the outcome
                // is reported once, by onRedirect.
                dialog.dismiss();
                onRedirect(Uri.parse(url));
                return true;
            }
        });
        // Cancelling the dialog, for example with Back, reports a cancelled login.
        dialog.setOnCancelListener(d -> listener.onAuthorizationCancelled());
        dialog.setContentView(webView);
        dialog.show();
        webView.loadUrl(authorizeUri);
    }

    private void onRedirect(Uri uri) {
        String code = uri.getQueryParameter("code");
        // A redirect without a code counts as the user declining when it carries no error or
        // access_denied; any other error text is passed on as the problem's message.
        if (code == null) {
            String error = uri.getQueryParameter("error");
            if (error == null || error.equals("access_denied")) {
                listener.onAuthorizationCancelled();
            } else {
                listener.onConnectionProblem(new Exception(error));
            }
            return;
        }
        // The token exchange is a blocking HTTP call, so it runs on a new thread rather than on
        // the WebView callback's thread, and the listener hears the outcome from that thread.
        new Thread(() -> {
            try {
                List<BaseParam<?>> params = new ArrayList<>();
                params.add(new Param("grant_type", "authorization_code"));
                params.add(new Param("code", code));
                TokenEntity newToken = requestToken(params);
                // The token is stored before the listener hears of it, so getAccessToken already
                // works inside onAuthorizationComplete.
                setToken(newToken);
                listener.onAuthorizationComplete(newToken.getUserId(), newToken);
            } catch (Exception e) {
                listener.onConnectionProblem(e);
            }
        }).start();
    }

    private TokenEntity requestToken(List<BaseParam<?>> params) throws Exception {
        // The app credentials are appended to the caller's list, which is changed in place; for
        // example, a refresh sends grant_type, refresh_token, client_id and client_secret in that
        // order.
        params.add(new Param("client_id", appKey));
        params.add(new Param("client_secret", appSecret));
        // Passing no session to execute sends the request without an Authorization header; the
        // client credentials in the form body identify the app instead.
        DomainGatewayResult<TokenEntity> result = new SingleResultGateway<TokenEntity>() {
            @Override
            protected String getBaseUri() {
                // Token requests go to the auth server, not the API: this base joined with the
                // request name token gives the path /oauth2/token below auth_uri.
                return getSetting(KEY_AUTH_URI) + "/oauth2";
            }

            @Override
            protected Request prepareRequest() {
                return new PostRequest("token", params);
            }

            @Override
            protected TokenEntity prepareObject(DataReader reader) {
                // expires_in counts seconds from now; for example, 3600 gives an expiry 3600000 ms
                // after the answer was read.
                return new TokenEntity(reader.readStringWithName("access_token"), reader.readStringWithName("refresh_token"),
                        reader.readStringWithName("userid"), reader.readStringWithName("alias"),
                        System.currentTimeMillis() + reader.readLongWithName("expires_in") * 1000);
            }
        }.execute(null);
        if (result.getError() != null) {
            // A refused exchange throws; getAccessToken passes the exception on to the gateway's
            // caller, and onRedirect passes it to onConnectionProblem.
            throw result.getError();
        }
        return result.getResult();
    }

    private synchronized void setToken(TokenEntity token) {
        // Memory and preferences change together under the lock; apply writes asynchronously, so
        // the in-memory token is current first.
        this.token = token;
        SharedPreferences.Editor editor = preferences.edit();
        // Null clears the five token keys and leaves the address settings in place.
        if (token == null) {
            editor.remove(KEY_ACCESS_TOKEN).remove(KEY_REFRESH_TOKEN).remove(KEY_USER_ID).remove(KEY_ALIAS).remove(KEY_EXPIRES_AT);
        } else {
            editor.putString(KEY_ACCESS_TOKEN, token.getAccessToken())
                    .putString(KEY_REFRESH_TOKEN, token.getRefreshToken())
                    .putString(KEY_USER_ID, token.getUserId())
                    .putString(KEY_ALIAS, token.getAlias())
                    .putLong(KEY_EXPIRES_AT, token.getExpiresAt());
        }
        editor.apply();
    }
}
