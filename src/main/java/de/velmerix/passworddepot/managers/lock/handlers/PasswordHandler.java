package de.velmerix.passworddepot.managers.lock.handlers;

import android.content.Context;

import de.velmerix.passworddepot.managers.lock.IAuthHandler;
import de.velmerix.passworddepot.managers.lock.LockManager;

/**
 * Unlocks with the password alone.
 */
public class PasswordHandler implements IAuthHandler {
    private final LockManager.OnUnlockTrying lockTrying;
    private final String password;

    public PasswordHandler(Context context, LockManager.OnUnlockTrying lockTrying, String password) {
        this.lockTrying = lockTrying;
        this.password = password;
    }

    @Override
    public String tryUnlock() {
        return lockTrying.tryUnlock(password, null);
    }
}
