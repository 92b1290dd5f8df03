/*
 * Callback that takes two typed arguments through start and returns nothing.
 */
package de.velmerix.passworddepot.utils.callbacks;

public interface Action2Params<T1, T2> {
    void start(T1 p1, T2 p2);
}
