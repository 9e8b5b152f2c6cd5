/*
 * Mutable sample range: origin is a base position, offset counts from it to the start, and length
 * is the number of samples. start() is origin + offset and end() is start() + length. RingBuffer
 * and SpanCursor reuse instances by assigning the public fields or calling set rather than
 * allocating new spans.
 */
package unnamed;

public final class TimeSpan {
    public long origin;
    public long offset;
    public int length;

    public TimeSpan() {
        this(0, 0, 0);
    }

    public TimeSpan(long instanceOrigin, long instanceOffset, int samplesLength) {
        this.set(instanceOrigin, instanceOffset, samplesLength);
    }

    public final void set(long origin, long offset, int length) {
        this.origin = origin;
        this.offset = offset;
        this.length = length;
    }

    public final long end() {
        return this.start() + (long)this.length;
    }

    public final long start() {
        return this.origin + this.offset;
    }

    /**
     * Returns how far the later end of the first two spans lies past this span's end, negative
     * when both end earlier. Only sources[0] and sources[1] are read, so at least two spans must
     * be passed. Example: if this ends at 100 and the sources end at 90 and 110, the result is 10.
     */
    public final int gapBehind(TimeSpan... sources) {
        long pos = -1L;

        for(int i = 0; i < 2; ++i) {
            long sourceEnd = sources[i].end();
            if(pos <= sourceEnd) {
                pos = sourceEnd;
            }
        }

        return (int)-(this.end() - pos);
    }

    /**
     * Clips other to this span and writes the overlap into dest relative to this.origin. Example:
     * this (0, 10, 20) and other (0, 25, 10) give (0, 25, 5). Spans that only touch overlap with
     * length 0, so other (0, 30, 10) gives (0, 30, 0). An empty span on either side, or a gap
     * between them, returns null.
     */
    protected final TimeSpan intersect(TimeSpan dest, TimeSpan other) {
        long instanceStart = this.start();
        long instanceEnd = instanceStart + (long)this.length;
        long otherStart = other.start();
        long otherEnd = otherStart + (long)other.length;

        if(instanceStart != instanceEnd && otherStart != otherEnd && otherEnd >= instanceStart && otherStart <= instanceEnd) {
            if(otherStart < instanceStart) {
                otherStart = instanceStart;
            }

            if(otherEnd >= instanceEnd) {
                otherEnd = instanceEnd;
            }

            dest.set(this.origin, otherStart - this.origin, (int)(otherEnd - otherStart));
            return dest;
        }
        else {
            return null;
        }
    }

    /**
     * Formats as [origin/offset:length], e.g. [100/10:50].
     */
    public final String toString() {
        return "[" + this.origin + "/" + this.offset + ":" + this.length + "]";
    }
}
