/*
 * Callbacks for failed or cancelled unlock, authentication and login.
 */
package de.velmerix.passworddepot.managers.model

interface OpenDatabaseErrorResult {
    fun didFailUnlock(error: String)
    fun didFailAuth(error: String)
    fun didCancelLogin()
    fun didCancelAuth()
}
