/*
 * Callback that receives an exception and returns whether it handled it.
 */
package de.velmerix.passworddepot.network;

public interface IErrorHandler {
    boolean handle(Exception ex);
}
