/*
 * Unchecked exception for slide failures, with a default message; ImageNotFoundException extends
 * it.
 */
package unnamed;

public class SlideException extends RuntimeException {
    public SlideException() {
        this("Slide failed");
    }

    public SlideException(String message) {
        super(message);
    }
}
