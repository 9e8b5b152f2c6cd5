package unnamed;

/**
 * A rate given as frames per second times 1000 (4 FPS is 4000); get returns the seconds one frame
 * lasts.
 */
public final class FloatProperty {
    protected final int milliHz;

    private FloatProperty(int milliHz) {
        this.milliHz = milliHz;
    }

    public static FloatProperty of(int milliHz) {
        return new FloatProperty(milliHz);
    }

    public final Float get() {
        // Example: 4000 gives 0.25 s per frame. A milliHz of 0 gives Infinity, not an exception.
        return 1000F / milliHz;
    }
}
