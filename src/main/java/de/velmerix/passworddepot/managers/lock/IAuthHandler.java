/*
 * A single-method contract that every handler AuthHandlerCreator builds fulfils; tryUnlock returns
 * a String.
 */
package de.velmerix.passworddepot.managers.lock;

public interface IAuthHandler {
    String tryUnlock();
}
