/*
 * Turns elapsed seconds into consecutive sample spans. nextSpan converts the time to an absolute
 * sample position, returns the span from the last position up to it, then advances. The same
 * TimeSpan object is returned every time, so each call overwrites what the previous one returned.
 */
package unnamed;

public final class SpanCursor {
    protected long position;
    protected final AudioFormat format;
    protected final TimeSpan span;

    public SpanCursor(AudioFormat format) {
        this.format = format;
        this.span = new TimeSpan();
        this.reset();
    }

    public final void reset() {
        this.span.set(0, 0, 0);
        this.position = 0;
    }

    public final TimeSpan nextSpan(float elapsedSeconds) {
        // Example at 1024 Hz: 0.5 s gives 512 and a first span (0, 0, 512); 0.75 s then gives 768
        // and the span (512, 0, 256). A time that has not moved past the current position returns
        // null and leaves the position unchanged.
        long newPosition = (long)Math.floor(elapsedSeconds / (1.0f / this.format.sampleRate));
        long delta = newPosition - this.position;

        if(delta <= 0) {
            return null;
        }

        this.span.origin = this.position;
        this.span.length = (int)delta;
        this.position += this.span.length;
        return this.span;
    }
}
