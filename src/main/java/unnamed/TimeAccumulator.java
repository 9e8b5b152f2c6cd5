package unnamed;

/**
 * Produces 0, d, 2d and so on; the duration is read once at construction, so later changes are
 * ignored.
 */
public final class TimeAccumulator {

    protected final FloatProperty source;
    protected final float baseTime;
    protected float elapsed;

    public TimeAccumulator(FloatProperty duration) {
        this.source = duration;
        this.baseTime = this.source.get().floatValue();
        this.elapsed = -1F;
    }

    public final float nextTime() {
        // the first call starts at 0, each further call advances by one step
        this.elapsed = this.elapsed < 0F ? 0F : this.baseTime + this.elapsed;
        return this.elapsed;
    }

}
