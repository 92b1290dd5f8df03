/*
 * Implements every callback as a no-op, so subclasses override only the cases they handle.
 */
package de.velmerix.passworddepot.managers.model

open class SimpleOpenDatabaseErrorResult: OpenDatabaseErrorResult {
    override fun didFailUnlock(error: String) {}
    override fun didFailAuth(error: String) {}
    override fun didCancelLogin() {}
    override fun didCancelAuth() {}
}
