package de.velmerix.passworddepot

import android.os.Handler
import android.os.Looper

import de.velmerix.passworddepot.managers.SettingsManager

/**
 * Locks the app after SettingsManager.lockTimeMillis without user interaction; each interaction
 * starts the wait again. A negative time never locks.
 */
class UserActivityWatcher(private val mainManager: IMainManager) {
    private val handler = Handler(Looper.getMainLooper())
    private val lockAction = Runnable { mainManager.lockManager.lockFromInactive(true, null) }

    fun onUserInteracted() {
        handler.removeCallbacks(lockAction)
        val delay = SettingsManager.lockTimeMillis
        if (delay >= 0) {
            handler.postDelayed(lockAction, delay)
        }
    }
}
