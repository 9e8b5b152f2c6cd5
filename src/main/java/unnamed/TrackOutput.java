package unnamed;

/**
 * A sample drawn through a canvas holder that the track hands out.
 */
public abstract class TrackOutput extends Sample {
    private CanvasHolder sink;

    /**
     * Null until a subclass calls setSink; callers must allow for that.
     */
    public CanvasHolder getSink() {
        return sink;
    }

    protected void setSink(CanvasHolder sink) {
        this.sink = sink;
    }
}
