package unnamed;

/**
 * Listener a RectCropImageView holds for changes of its image.
 */
public interface ImageChangeListener {
}
