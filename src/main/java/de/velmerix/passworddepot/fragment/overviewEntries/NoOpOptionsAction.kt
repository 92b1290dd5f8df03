/*
 * A shared no-op () -> Unit; invoking it does nothing.
 */
package de.velmerix.passworddepot.fragment.overviewEntries

internal object NoOpOptionsAction : () -> Unit {
    override fun invoke() {
        // nothing
    }
}
