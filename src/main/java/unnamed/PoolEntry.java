/*
 * Bookkeeping record that pairs a frame buffer with its presentation timestamp for a video track;
 * release hands the entry back to that track.
 */
package unnamed;

public final class PoolEntry {
    VideoInputTrack owner;

    CanvasBuffer frame;

    float pts;

    /**
     * The byte argument is ignored; it gives this package-visible constructor a signature distinct
     * from the private one.
     */
    PoolEntry(VideoInputTrack owner, byte unused) {
        this(owner);
    }

    public final void release() {
        owner.releaseEntry(this);
    }

    private PoolEntry(VideoInputTrack owner) {
        this.owner = owner;
        this.reset();
    }

    final void reset() {
        this.frame = null;
        this.pts = 0;
    }

    /**
     * Produces text such as {V:pts=0.0, @ followed by the owner's hex hash, then /null} when no
     * frame is held.
     */
    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("{V:pts=");
        sb.append(this.pts);
        sb.append(", @");
        sb.append(this.owner == null ? "null" : Integer.toHexString(owner
                .hashCode()));
        sb.append("/");
        sb.append(this.frame == null ? "null" : this.frame);
        sb.append("}");
        return sb.toString();
    }
}
