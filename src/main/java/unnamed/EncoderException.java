/*
 * Unchecked base error for encoder code; the Acquire, Validation and Write exceptions in this
 * package extend it.
 */
package unnamed;

/**
 * Error thrown by the encoder
 */
public class EncoderException extends RuntimeException {
  public EncoderException() {
    super();
  }

  public EncoderException(String message) {
    super(message);
  }

  public EncoderException(Throwable cause) {
    super(cause);
  }

  public EncoderException(String message, Throwable cause) {
    super(message, cause);
  }
}
