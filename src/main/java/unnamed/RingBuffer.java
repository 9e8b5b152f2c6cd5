/*
 * Growable per-channel float buffer for a stream of samples positioned by absolute sample numbers.
 * window gives the position of array index 0 and the array capacity. filled describes the valid
 * data, which always shares window's origin and sits at array indices filled.offset to
 * filled.offset + filled.length. Writers append at filled.end() (readPcm from 16-bit PCM,
 * writeSilence with zeros), skip drops consumed data from the front, and fillSpan reports how much
 * of a requested span is buffered. Appends go through ensureCapacity, which first slides the data
 * back to index 0 and only then grows.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public final class RingBuffer {
    protected final AudioFormat format;
    /**
     * Growth step in frames: each grow adds this many frames of capacity.
     */
    protected int chunkSize;
    protected TimeSpan window;
    protected ArrayList<float[]> channels;
    protected TimeSpan filled;
    /**
     * Reused for every append; readPcm and fillSilence overwrite it on each call, so it holds no
     * state between calls.
     */
    protected TimeSpan scratch;

    /**
     * Converts seconds to frames with AudioFormat.toSamples.
     */
    public RingBuffer(AudioFormat format, float initialBufferSeconds) {
        this(format, (int)format.toSamples(initialBufferSeconds));
    }

    public RingBuffer(AudioFormat format, int initialBufferSize) {
        this.format = format;

        // Non-positive sizes become 0, giving zero-length channel arrays.
        if(initialBufferSize <= 0) {
            initialBufferSize = 0;
        }

        chunkSize = initialBufferSize;
        window = new TimeSpan(0, 0, chunkSize);
        channels = new ArrayList<>(format.channels);

        for(int i = 0; i < format.channels; ++i) {
            channels.add(new float[window.length]);
        }

        filled = new TimeSpan();
        scratch = new TimeSpan();
    }

    public final AudioFormat getFormat() {
        return this.format;
    }

    /**
     * Moves both origins to the given position without touching the data, offset or length.
     */
    public final void seek(long timeNs) {
        this.window.origin = timeNs;
        this.filled.origin = this.window.origin;
    }

    /**
     * Maps a desired span onto the buffered data. Example: filled at origin 100, offset 10, length
     * 50 covers 110..160. A desired start of 120 with length 100 gives gap 10 and dest (100, 20,
     * 40), covering 120..160. A desired start before the buffered data returns null.
     */
    public final TimeSpan fillSpan(TimeSpan dest, TimeSpan desired) {
        long gap = desired.start() - this.filled.start();

        if(gap < 0) {
            return null;
        }

        dest.origin = this.filled.origin;
        dest.offset = this.filled.offset + gap;
        dest.length = Math.min(this.filled.length - (int)gap, desired.length);

        return dest;
    }

    protected final List<float[]> getChannels() {
        return this.channels;
    }

    public final void skip(TimeSpan skipped) {
        TimeSpan s = skipped;
        TimeSpan t = this.filled;
        // Distance from the buffered start to the skipped span's start; data before and inside the
        // skipped span is dropped. Example: with buffered start 110 and length 50, skipping start
        // 110, length 20 adds 20 to offset and leaves length 30. Length never goes below 0, and a
        // skipped span starting before the buffer throws.
        long dd = s.origin + s.offset - t.start();

        if(dd >= 0) {
            t.offset += s.length + dd;
            t.length -= Math.min(t.length, s.length + dd);
        }
        else {
            throw new RuntimeException("<");
        }
    }

    public final int writeSilence(int frameCount) {
        return fillSilence(frameCount);
    }

    /**
     * Appends frameCount zero frames right after the buffered data.
     */
    private int fillSilence(int frameCount) {
        this.scratch.set(this.filled.end(), 0, frameCount);
        ensureCapacity(this.scratch);
        return zeroSpan(this.scratch);
    }

    protected final int zeroSpan(TimeSpan s) {
        // Array index of the span's start. The span offset is not added, so callers pass offset 0.
        int offset = (int)(s.origin - this.window.origin);

        if(offset >= 0) {
            for(int ch=0; ch < this.format.channels; ++ch) {
                float[] fp = this.channels.get(ch);

                for(int j=0; j < s.length; ++j) {
                    fp[offset + j] = 0;
                }
            }
        }
        else {
            throw new RuntimeException("<0");
        }

        // Extends filled so it ends where s ends; with s starting at filled.end(), this adds
        // s.length.
        this.filled.length = s.length + (int)(s.origin - this.filled.start());
        return s.length;
    }

    /**
     * Appends s.length interleaved 16-bit frames from pcmData at the buffered end. The origin of s
     * is replaced by filled.end(), so only its offset and length are used. Each short is divided
     * by 32768, mapping the full range to -1 up to just under 1, and the ByteBuffer's position
     * advances by the returned byte count.
     */
    public final int readPcm(TimeSpan s, ByteBuffer pcmData) {
        TimeSpan nextSpan = this.scratch;
        nextSpan.origin = s.origin;
        nextSpan.offset = s.offset;
        nextSpan.length = s.length;

        TimeSpan t = this.scratch;
        t.origin = this.filled.end();

        ensureCapacity(t);

        // filled.end() is an absolute position that survives compaction, so this index stays
        // correct after ensureCapacity has moved window.origin.
        int fpIndex = (int)(t.origin - this.window.origin);
        t = this.scratch;

        ByteBuffer pcm = pcmData;
        int i;
        int ch;

        for(i=0; i < t.length; ++i) {
            for(ch=0; ch < this.format.channels; ++ch) {
                this.channels.get(ch)[fpIndex + i] = (float)(pcm.getShort()) / 32768.0f;
            }
        }

        TimeSpan filledTime = this.filled;
        TimeSpan writtenTime = this.scratch;
        // Grows filled by the frames just written.
        filledTime.length = writtenTime.length + (int)(writtenTime.origin - (filledTime.origin + filledTime.offset));

        return RingBuffer.byteCount(this.scratch.length, this.format);
    }

    /**
     * gapBehind gives how far the later end of filled and margin lies past the window's end, and
     * only a positive value triggers work. Compaction runs first, and growth repeats until the
     * free room reaches margin.length. Example: window 0..100, filled offset 30, length 60,
     * appending 20 needs up to 110. Compaction moves 60 frames to index 0, the window origin
     * becomes 30, and the resulting room of 40 suffices.
     */
    private void ensureCapacity(TimeSpan margin) {
        int availableBytes = this.window.gapBehind(this.filled, margin);

        if(availableBytes > 0) {
            if(compact() < margin.length) {
                while(grow() < margin.length);
            }
        }
    }

    /**
     * Discards filled.offset frames from the front by copying the data down to index 0 and moving
     * both origins forward, so absolute positions stay unchanged. Returns the free frames after
     * the data.
     */
    private int compact() {
        int discardCount = (int)this.filled.offset;

        if(discardCount > 0) {
            this.filled.origin += discardCount;
            this.filled.offset = 0;
            this.window.origin = this.filled.origin;

            for(int i = 0; i < this.filled.length; ++i) {
                for(int ch = 0; ch < this.format.channels; ++ch) {
                    this.channels.get(ch)[i] = this.channels.get(ch)[i + discardCount];
                }
            }
        }

        return this.window.length - this.filled.length;
    }

    /**
     * Allocates arrays chunkSize frames larger, copies the valid data to index 0 of them and
     * resets the offset as compact does; returns the free room.
     */
    private int grow() {
        this.window.length += this.chunkSize;
        ArrayList<float[]> grownChannels = new ArrayList<>(this.format.channels);

        for(int ch = 0; ch < this.format.channels; ++ch) {
            grownChannels.add(new float[this.window.length]);
        }

        int discardCount = (int)this.filled.offset;

        for(int i=0; i < this.filled.length; ++i) {
            for(int ch=0; ch < this.format.channels; ++ch) {
                grownChannels.get(ch)[i] = this.channels.get(ch)[i + discardCount];
            }
        }

        this.filled.origin += discardCount;
        this.filled.offset = 0;
        this.window.origin = this.filled.origin;
        this.channels = grownChannels;
        return this.window.length - this.filled.length;
    }

    /**
     * Two bytes per 16-bit sample per channel, so 100 stereo frames are 400 bytes.
     */
    protected static int byteCount(int sampleCount, AudioFormat format) {
        return sampleCount * 2 * format.channels;
    }
}
