/*
 * Unchecked exception carrying a message and the underlying exception as its cause.
 */
package unnamed;

public final class ConsentRuntimeException extends RuntimeException {
    public ConsentRuntimeException(String message, Exception cause) {
        super(message, cause);
    }
}
