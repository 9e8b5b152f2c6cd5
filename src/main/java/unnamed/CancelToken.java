/*
 * A TaskToken with a cancelled flag that starts false; cancel sets it to true while holding the
 * token's own monitor.
 */
package unnamed;

public final class CancelToken implements TaskToken {

    private volatile boolean cancelled;

    public CancelToken() {
        this.cancelled = false;
    }

    public final void cancel() {
        synchronized (this) {
            this.cancelled = true;
        }
    }

}
