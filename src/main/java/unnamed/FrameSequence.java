package unnamed;

/**
 * A run of frames played one after another: the time each frame is shown, the transition between
 * two frames (negative: no overlap), the frame count and where the frames come from.
 */
public final class FrameSequence {
    public final float frameDuration;
    /**
     * Negative: frames follow one another without overlap. Otherwise two neighbouring frames
     * overlap for this long.
     */
    public final float transition;
    /**
     * The number of frames taken from the frame source.
     */
    public final int frameCount;
    public final FrameSource frames;
    public final Dimensions size;
    public final Outcome outcome;

    public FrameSequence(float frameDuration, float transition, int frameCount, FrameSource frames,
                         Dimensions size, Outcome outcome) {
        this.frameDuration = frameDuration;
        this.transition = transition;
        this.frameCount = frameCount;
        this.frames = frames;
        this.size = size;
        this.outcome = outcome;
    }
}
