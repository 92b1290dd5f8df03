// Stand-in for the Box Android SDK's session (com.box.androidsdk.content), which no registry serves.
// Sign-in is a plain local stand-in: authenticate signs in the local user at once and records it
// through BoxAuthentication's storage. The account's files live in a local folder, the "box-account"
// folder in the app's files dir; item id "0" is that folder, other ids are paths inside it.
package com.box.androidsdk.content.models;

import android.content.Context;

import com.box.androidsdk.content.BoxException;
import com.box.androidsdk.content.auth.BoxAuthentication;

import java.io.File;

public class BoxSession {

    private static final String LOCAL_USER_ID = "local";
    private static final String ROOT_ID = "0";

    private final Context context;
    private final File accountFolder;
    private String userId;
    private BoxAuthentication.AuthListener authListener;

    public BoxSession(Context context) {
        this.context = context.getApplicationContext();
        this.accountFolder = new File(context.getFilesDir(), "box-account");
        this.userId = BoxAuthentication.getInstance().getSignedInUserId(this.context);
    }

    public void setSessionAuthListener(BoxAuthentication.AuthListener listener) {
        this.authListener = listener;
    }

    public String getUserId() {
        return userId;
    }

    public void authenticate(Context context) {
        BoxAuthentication.BoxAuthenticationInfo info =
                BoxAuthentication.getInstance().signIn(this.context, LOCAL_USER_ID);
        userId = LOCAL_USER_ID;
        if (authListener != null) authListener.onAuthCreated(info);
    }

    public void logout() {
        BoxAuthentication.BoxAuthenticationInfo info =
                BoxAuthentication.getInstance().signOut(context, userId);
        userId = null;
        if (authListener != null) authListener.onLoggedOut(info, null);
    }

    /** The file or folder with the given id; other than the account folder, it need not exist yet. */
    public File getItemFile(String id) throws BoxException {
        if (userId == null) throw new BoxException("Not signed in");
        if (!ROOT_ID.equals(id)) return new File(accountFolder, id);
        accountFolder.mkdirs();
        return accountFolder;
    }

    /** Id of the item called name in the folder parentId. */
    public String getChildId(String parentId, String name) {
        return ROOT_ID.equals(parentId) ? name : parentId + "/" + name;
    }
}
