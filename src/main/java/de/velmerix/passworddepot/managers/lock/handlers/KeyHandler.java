package de.velmerix.passworddepot.managers.lock.handlers;

import android.content.Context;

import de.velmerix.passworddepot.managers.lock.IAuthHandler;
import de.velmerix.passworddepot.managers.lock.LockManager;
import de.velmerix.passworddepot.utils.ExternalKeyHelper;

/**
 * Unlocks with the key file at path alone; a key that can't be read is reported as the error.
 */
public class KeyHandler implements IAuthHandler {
    private final Context context;
    private final LockManager.OnUnlockTrying lockTrying;
    private final String path;

    public KeyHandler(Context context, LockManager.OnUnlockTrying lockTrying, String path) {
        this.context = context;
        this.lockTrying = lockTrying;
        this.path = path;
    }

    @Override
    public String tryUnlock() {
        ExternalKeyHelper.Result result = ExternalKeyHelper.INSTANCE.tryParseKey(path);
        if (result.getErrorId() != 0) {
            return context.getString(result.getErrorId());
        }
        return lockTrying.tryUnlock(null, result.getKey());
    }
}
