/*
 * Checked exception holding just a message text, which callers must catch or declare.
 */
package de.velmerix.passworddepot.model.exceptions;

public class InvalidPasswordException extends Exception {
    public InvalidPasswordException(String message) {
        super(message);
    }
}
