/*
 * Builds the unlock handler that matches a PassFile's authentication type. The constructor
 * captures the type once, the chained setters collect the inputs, and create() picks the handler
 * and passes those inputs to it.
 */
package de.velmerix.passworddepot.managers.lock;

import android.content.Context;

import de.velmerix.passworddepot.managers.lock.handlers.KeyHandler;
import de.velmerix.passworddepot.managers.lock.handlers.PasswordAndKeyHandler;
import de.velmerix.passworddepot.managers.lock.handlers.PasswordHandler;
import de.velmerix.passworddepot.model.PassFile;

public class AuthHandlerCreator {
    private Context context;
    private LockManager.OnUnlockTrying lockTrying;
    private String password;
    private String path;
    private PassFile.AuthenticationType type;


    public AuthHandlerCreator(Context context, PassFile passFile) {
        this.context = context;
        this.type = passFile.getAuthType();
    }


    public AuthHandlerCreator setLockTrying(LockManager.OnUnlockTrying lockTrying) {
        this.lockTrying = lockTrying;
        return this;
    }

    public AuthHandlerCreator setPassword(String password) {
        this.password = password;
        return this;
    }

    public AuthHandlerCreator setPath(String path) {
        this.path = path;
        return this;
    }


    /**
     * Password-only handlers get the password, key-only handlers get the path, and the combined
     * handler gets both. A setter that was never called passes null. Any other type returns null.
     */
    public IAuthHandler create() {
        switch (type) {
            case PasswordOnly:
                return new PasswordHandler(context, lockTrying, password);
            case ExtKeyOnly:
                return new KeyHandler(context, lockTrying, path);
            case PasswordAndExtKey:
                return new PasswordAndKeyHandler(context, lockTrying, password, path);
            default:
                return null;
        }
    }
}
