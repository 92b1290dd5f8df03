package de.velmerix.passworddepot.utils

import de.velmerix.passworddepot.IMainManager

object LockHelper {
    /**
     * Locks the open database; unlocking checks the entered credentials against the ones in use.
     */
    fun inactiveLock(mainManager: IMainManager, withFingerPrint: Boolean) {
        mainManager.lockManager.lockFromInactive(withFingerPrint, null)
    }
}
