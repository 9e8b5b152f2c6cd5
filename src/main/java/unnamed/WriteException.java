/*
 * Encoder error for failed output writes, with a default or custom message.
 */
package unnamed;

/**
 * Error writing output
 */
public final class WriteException extends EncoderException {
  public WriteException() {
    this("Write IO failed");
  }

  public WriteException(String message) {
    super(message);
  }
}
