package unnamed;

/**
 * Validation error from the encoder
 */
public final class ValidationException extends EncoderException {
  /**
   * A subtype of EncoderException, so catching that also catches this.
   */
  public ValidationException() {
    super();
  }

  public ValidationException(String message) {
    super(message);
  }
}
