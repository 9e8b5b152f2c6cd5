/*
 * Encoder error for failed access; the no-argument form supplies a fixed default message.
 */
package unnamed;

/**
 * Error accessing the encoder state
 */
public final class AcquireException extends EncoderException {
  public AcquireException() {
    this("Acc failed");
  }

  public AcquireException(Throwable cause) {
    super(cause);
  }

  public AcquireException(String message) {
    super(message);
  }
}
