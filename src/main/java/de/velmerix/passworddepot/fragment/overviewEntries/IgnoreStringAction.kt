/*
 * A shared (String) -> Unit that drops the message it receives.
 */
package de.velmerix.passworddepot.fragment.overviewEntries

internal object IgnoreStringAction : (String) -> Unit {
    override fun invoke(msg: String) {
        // nothing
    }
}
