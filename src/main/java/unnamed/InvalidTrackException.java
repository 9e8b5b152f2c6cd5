package unnamed;

/**
 * A music track that can't be played, e.g. one with no duration.
 */
public class InvalidTrackException extends RuntimeException {
    /**
     * Unchecked, so it passes through methods that have no throws clause.
     */
    public InvalidTrackException(String message) {
        super(message);
    }
}
