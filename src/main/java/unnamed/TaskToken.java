package unnamed;

/**
 * Handed to each executor call; the handler's CancelToken is the one implementation.
 */
public interface TaskToken {
}
