/*
 * A shared no-op () -> Unit; calling it changes nothing.
 */
package de.velmerix.passworddepot.fragment.overviewEntries

internal object EmptyMoveAction : () -> Unit {
    override fun invoke() {
        // nothing
    }
}
