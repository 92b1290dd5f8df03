/*
 * Checked exception that carries only a message; callers must catch or declare it.
 */
package de.velmerix.passworddepot.model.exceptions;

public class InvalidFileFormatException extends Exception {
    public InvalidFileFormatException(String message) {
        super(message);
    }
}
