/*
 * Unchecked exception that carries a default failure message, or one given by the caller.
 */
package unnamed;

public final class ProjectFailedException extends RuntimeException {
    public ProjectFailedException() {
        this("Project failed");
    }

    public ProjectFailedException(String message) {
        super(message);
    }
}
