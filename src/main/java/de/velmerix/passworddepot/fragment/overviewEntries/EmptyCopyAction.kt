/*
 * A shared no-op () -> Unit; invoking it has no effect.
 */
package de.velmerix.passworddepot.fragment.overviewEntries

internal object EmptyCopyAction: () -> Unit {
    override fun invoke() {
        // nothing
    }
}
