/*
 * SlideException whose only public constructor supplies a fixed message about a missing image
 * file.
 */
package unnamed;

public final class ImageNotFoundException extends SlideException {

    public ImageNotFoundException() {
        this("Image file is not found");
    }

    private ImageNotFoundException(String message) {
        super(message);
    }
}
