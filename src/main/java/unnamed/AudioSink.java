/*
 * Serves mix chunks from a ring buffer: render pads the buffer with silence up to the span's end
 * before reading it, while discard and write skip the span.
 */
package unnamed;

/**
 * The mix target: hands out a silent chunk for each span and drops it once written.
 */
public final class AudioSink implements AudioNode {
    private final RingBuffer buffer;

    public AudioSink(AudioFormat format, float bufferSeconds) {
        this.buffer = new RingBuffer(format, bufferSeconds);
    }

    @Override
    public final AudioChunk render(TimeSpan span) {
        // A span ending at 1000 with the buffer's filled span ending at 800 gives 200 silent
        // samples; zero or negative writes nothing.
        final long missing = span.end() - buffer.filled.end();
        if (missing > 0) {
            buffer.writeSilence((int) missing);
        }
        final AudioChunk chunk = new AudioChunk();
        chunk.format = buffer.getFormat();
        chunk.span = buffer.fillSpan(new TimeSpan(), span);
        chunk.channels = buffer.getChannels();
        return chunk;
    }

    @Override
    public final void discard(TimeSpan span) {
        write(span);
    }

    public final void write(TimeSpan span) {
        buffer.skip(span);
    }
}
