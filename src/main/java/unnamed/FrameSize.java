/*
 * Holds a frame's dimensions in a new Dimensions built from the argument, or null when the
 * argument is null.
 */
package unnamed;

public final class FrameSize {
    public final Dimensions size;

    protected FrameSize(Dimensions s) {
        this.size = (s != null) ? new Dimensions(s) : null;
    }

    @Override
    public final String toString() {
        return "[" + size + "]";
    }


}
