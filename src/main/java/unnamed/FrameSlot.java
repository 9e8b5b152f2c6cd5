package unnamed;

/**
 * One slide track handed to buildScene: its layer, the frame info, the slide and its duration.
 */
public final class FrameSlot {
    public final AlphaBitmapLayer layer;
    public final FrameSize info;
    public final SlideReader slide;
    /**
     * How long this slide's track lasts in the scene.
     */
    public final float duration;

    /**
     * Stores the values as given; nothing is checked.
     */
    public FrameSlot(AlphaBitmapLayer layer, FrameSize info, SlideReader slide, float duration) {
        this.layer = layer;
        this.info = info;
        this.slide = slide;
        this.duration = duration;
    }
}
