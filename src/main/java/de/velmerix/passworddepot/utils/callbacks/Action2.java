/*
 * Callback with no arguments and no result, run by calling start.
 */
package de.velmerix.passworddepot.utils.callbacks;

public interface Action2 {
    void start();
}
