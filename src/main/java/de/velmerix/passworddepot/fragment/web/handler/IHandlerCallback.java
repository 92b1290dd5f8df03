/*
 * Receives each value with its handler, plus a completion signal.
 */
package de.velmerix.passworddepot.fragment.web.handler;

public interface IHandlerCallback {
    void handle(IHandler handler, String value);

    void onFinish();
}
