package unnamed;

/**
 * Immutable rotation in degrees plus a mirror flag; the default is 0 and unflipped.
 */
final class ExifOrientation {

    final int degrees;
    final boolean flipped;

    public ExifOrientation(int degrees, boolean flipped) {
        this.degrees = degrees;
        this.flipped = flipped;
    }

    public ExifOrientation() {
        this(0, false);
    }

    /**
     * Determines whether the active content flows vertically.
     *
     * @return <i>True</i> for vertical, <i>false</i> otherwise.
     */
    public final boolean isSideways() {
        // True for 90 and 270, false for 0 and 180.
        return 0 != (degrees % 180);
    }
}
