/*
 * Base frame holding a FrameSize that subclasses assign. getInfo returns null until then, and
 * hasFrame reports whether it is set.
 */
package unnamed;

public abstract class FrameSourceBase implements Frame {
    FrameSize frame;

    @Override
    public FrameSize getInfo() {
        return this.frame;
    }

    protected final boolean hasFrame() {
        return frame != null;
    }
}
