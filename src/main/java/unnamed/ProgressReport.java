package unnamed;

/**
 * A class to hold the current render progress in a human-readable format.
 */
public final class ProgressReport {
    /**
     * Monotonically increasing sequence. Useful for timestamping.
     */
    public volatile long a = -1;

    /**
     * "Encoding" or "Please wait..".
     */
    public volatile String b = "";

    /**
     * in percent, or negative for indefinite.
     */
    public volatile float c = -1.f;

    /**
     * Additional information string, such as encoding FPS and estimated time left.
     */
    public volatile String d = "";

    /**
     * @return The same data in text form.
     */
    @Override
    public final String toString() {
        // Format is "[seq]: 'label' (pct%) detail".
        return "[" + this.a + "]: '" + this.b + "' (" + this.c + "%) " + this.d;
    }
}
