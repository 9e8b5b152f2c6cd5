package unnamed;

/**
 * A struct class to copy the raw progress data into while the service is running.
 *
 */
public final class ReportData {
    /**
     * Incremented on every progress event; -1 until the first one.
     */
    public volatile long a = -1L;
    /**
     * Event type; 333 is the encoding-progress event read by getFrame.
     */
    public volatile int b = -1;
    public volatile int c = 0;
    public volatile int d = 0;
    public volatile Object e = null;

    @Override
    public final String toString() {
        return "ReportData [" + this.a + "]: type=" + this.b + ", args=" + this.c + " | " + this.d + ", o=" + this.e;
    }
}
