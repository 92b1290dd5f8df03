/*
 * Holds a version string as a compile-time constant.
 */
package de.velmerix.passworddepot

object SharedModelConfig {
    const val VERSION = "1.3.1"
}
