/*
 * Lets a callback request the next step, optionally after a delay.
 */
package de.velmerix.passworddepot.fragment.web.handler;

public interface IHandler {
    void next();

    void next(long delay);
}
