/*
 * Unchecked read error; the no-argument form uses a fixed default message.
 */
package unnamed;

/**
 * Exception for failed IO reads
 */
public final class ReadFailedException extends RuntimeException {
  public ReadFailedException() {
    this("IO read failed");
  }

  public ReadFailedException(Throwable cause) {
    super(cause);
  }

  public ReadFailedException(String message) {
    super(message);
  }
}
