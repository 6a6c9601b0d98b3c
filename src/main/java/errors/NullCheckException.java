/*
 * It extends NullPointerException, so any handler that catches NullPointerException also catches
 * it.
 */
package errors;

/**
 * Thrown by a failed null check.
 */
public class NullCheckException extends NullPointerException {
    public NullCheckException(String message) {
        super(message);
    }
}
