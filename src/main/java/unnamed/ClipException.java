/*
 * Unchecked exception for export failures; the no-argument constructor uses a fixed default
 * message.
 */
package unnamed;

public final class ClipException extends RuntimeException {

    public ClipException() {
        this("Video clip failed");
    }

    public ClipException(String message) {
        super(message);
    }

}
