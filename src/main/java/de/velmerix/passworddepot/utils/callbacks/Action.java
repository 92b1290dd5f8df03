/*
 * Callback that takes one argument of type T through start.
 */
package de.velmerix.passworddepot.utils.callbacks;

public interface Action<T> {
    void start(T param);
}
