package de.velmerix.passworddepot.managers.lock.handlers;

import android.content.Context;

import de.velmerix.passworddepot.managers.lock.IAuthHandler;
import de.velmerix.passworddepot.managers.lock.LockManager;
import de.velmerix.passworddepot.utils.ExternalKeyHelper;

/**
 * Unlocks with the password together with the key file at path.
 */
public class PasswordAndKeyHandler implements IAuthHandler {
    private final Context context;
    private final LockManager.OnUnlockTrying lockTrying;
    private final String password;
    private final String path;

    public PasswordAndKeyHandler(Context context, LockManager.OnUnlockTrying lockTrying, String password, String path) {
        this.context = context;
        this.lockTrying = lockTrying;
        this.password = password;
        this.path = path;
    }

    @Override
    public String tryUnlock() {
        ExternalKeyHelper.Result result = ExternalKeyHelper.INSTANCE.tryParseKey(path);
        if (result.getErrorId() != 0) {
            return context.getString(result.getErrorId());
        }
        return lockTrying.tryUnlock(password, result.getKey());
    }
}
