/*
 * Unchecked read error with a default message, a custom message or a wrapped cause.
 */
package unnamed;

/**
 * Exception for failed read IO
 */
public final class ReadIOException extends RuntimeException {
  public ReadIOException() {
    this("Read IO failed");
  }

  public ReadIOException(String message) {
    super(message);
  }

  public ReadIOException(Throwable cause) {
    super(cause);
  }
}
