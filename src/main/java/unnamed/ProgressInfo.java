package unnamed;

/**
 * Generic progress info holder.
 */
public final class ProgressInfo {

    public float progress;

    /**
     * Number of frames reported so far
     */
    public long frameCount;

    public ProgressInfo() {
        this.progress = -1F;
        // -1 until the first report, so the count runs 0, 1, 2 after the reports.
        this.frameCount = -1L;
    }

}
