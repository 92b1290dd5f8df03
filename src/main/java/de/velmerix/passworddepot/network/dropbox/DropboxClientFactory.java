/*
 * Keeps one shared Dropbox API client in a static field. init builds it once from an access token,
 * getClient returns it, hasClient tests for it, and clearClient drops it so the next init builds a
 * new one. getClient throws until init has run.
 */
package de.velmerix.passworddepot.network.dropbox;

import com.dropbox.core.DbxHost;
import com.dropbox.core.DbxRequestConfig;
import com.dropbox.core.http.OkHttp3Requestor;
import com.dropbox.core.v2.DbxClientV2;

import de.velmerix.passworddepot.managers.SettingsManager;

public class DropboxClientFactory {

    private static DbxClientV2 sDbxClient;

    public static void init(String accessToken) {
        // While a client exists, init ignores the token it is given, so clearClient must run first
        // for a new token to take effect.
        if (sDbxClient == null) {
            DbxRequestConfig requestConfig = DbxRequestConfig.newBuilder("Password Depot")
                    .withHttpRequestor(new OkHttp3Requestor(OkHttp3Requestor.defaultOkHttpClient()))
                    .build();
            String host = SettingsManager.INSTANCE.getDropboxHost();
            // With no stored host the default Dropbox hosts are used; otherwise that one host
            // fills all four host roles.
            sDbxClient = new DbxClientV2(requestConfig, accessToken, host == null ? DbxHost.DEFAULT : new DbxHost(host, host, host, host));
        }
    }

    public static DbxClientV2 getClient() {
        if (sDbxClient == null) {
            throw new IllegalStateException("Client not initialized.");
        }
        return sDbxClient;
    }

    public static boolean hasClient() {
        return sDbxClient != null;
    }

    public static void clearClient() {
        sDbxClient = null;
    }

}
