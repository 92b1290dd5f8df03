// Stand-in for the Box Android SDK's authentication keeper (com.box.androidsdk.content), which no
// registry serves. It holds the signed-in users' records in the AuthStorage the app sets; the local
// stand-in sign-in of BoxSession records and removes them here.
package com.box.androidsdk.content.auth;

import android.content.Context;

import com.box.androidsdk.content.models.BoxEntity;
import com.eclipsesource.json.JsonObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class BoxAuthentication {

    private static final BoxAuthentication INSTANCE = new BoxAuthentication();

    private AuthStorage authStorage;

    public static BoxAuthentication getInstance() {
        return INSTANCE;
    }

    public void setAuthStorage(AuthStorage storage) {
        this.authStorage = storage;
    }

    /** The last signed-in user while its record is stored, else null. */
    public String getSignedInUserId(Context context) {
        String userId = authStorage.getLastAuthentictedUserId(context);
        return userId != null && authStorage.loadAuthInfoMap(context).containsKey(userId) ? userId : null;
    }

    public BoxAuthenticationInfo signIn(Context context, String userId) {
        BoxAuthenticationInfo info = new BoxAuthenticationInfo();
        info.createFromJson(new JsonObject().add("user_id", userId));
        ConcurrentHashMap<String, BoxAuthenticationInfo> map = authStorage.loadAuthInfoMap(context);
        map.put(userId, info);
        authStorage.storeAuthInfoMap(map, context);
        authStorage.storeLastAuthenticatedUserId(userId, context);
        return info;
    }

    public BoxAuthenticationInfo signOut(Context context, String userId) {
        ConcurrentHashMap<String, BoxAuthenticationInfo> map = authStorage.loadAuthInfoMap(context);
        BoxAuthenticationInfo info = userId == null ? null : map.remove(userId);
        if (map.isEmpty()) {
            authStorage.clearAuthInfoMap(context);
        } else {
            authStorage.storeAuthInfoMap(map, context);
        }
        authStorage.storeLastAuthenticatedUserId(null, context);
        return info;
    }

    public interface AuthListener {
        void onRefreshed(BoxAuthenticationInfo info);

        void onAuthCreated(BoxAuthenticationInfo info);

        void onAuthFailure(BoxAuthenticationInfo info, Exception ex);

        void onLoggedOut(BoxAuthenticationInfo info, Exception ex);
    }

    /** A signed-in user's record. */
    public static class BoxAuthenticationInfo extends BoxEntity {
    }

    /** Keeps the users' records between runs. */
    public abstract static class AuthStorage {
        protected abstract void storeAuthInfoMap(Map<String, BoxAuthenticationInfo> authInfoMap, Context context);

        protected abstract void clearAuthInfoMap(Context context);

        protected abstract void storeLastAuthenticatedUserId(String userId, Context context);

        protected abstract String getLastAuthentictedUserId(Context context);

        protected abstract ConcurrentHashMap<String, BoxAuthenticationInfo> loadAuthInfoMap(Context context);
    }
}
