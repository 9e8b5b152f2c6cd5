/*
 * Wraps an image file path as a list item, copying the given string; two instances are equal when
 * their paths are equal, and toString yields the bare path.
 */
package unnamed;

public final class ImagePath {
    public final String path;

    public ImagePath(String fullyQualifiedPath) {
        this.path = new String(fullyQualifiedPath);
    }

    @Override
    public final boolean equals(Object other) {
        boolean result = false;
        if (other != null && other instanceof ImagePath) {
            ImagePath otherCast = (ImagePath) other;
            result = this.path.equals(otherCast.path);
        }
        return result;
    }

    @Override
    public final String toString() {
        return this.path;
    }
}
