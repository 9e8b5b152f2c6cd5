/*
 * Turns one audio file into timeline chunks: prepare opens the decoder and the packet buffer, and
 * each render then decodes until the ring buffer covers the requested span and returns that span
 * as a chunk, passed through the effect chain when there is one. Spans wholly outside the track
 * give null. Samples before the track's start, and those after its end or after the decoder
 * signals the end, are written as silence. Prepare must run before the first render, and release
 * drops the decoder and packet; discard advances the buffer past a span without building a chunk.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * One music track on the timeline: decodes the file as the mix asks for it, silent outside the
 * track's span, with its own effects.
 */
public final class StreamAudioNode implements ReleasableNode {
    private final String url;
    private final AudioFormat format;
    private final TimeSpan trackSpan;
    private final AudioEffectChain effects;
    private final RingBuffer buffer;
    /**
     * Reused by every decode step in render, so no object is made per packet.
     */
    private final SampleInfo info = new SampleInfo();
    private final TimeSpan part = new TimeSpan();
    /**
     * Set by prepare and cleared by release; render relies on it being set.
     */
    private NavMediaDecoder decoder;
    private ByteBuffer packet;
    /**
     * False until the first span that overlaps the track, which fixes where the buffer starts.
     */
    private boolean started;
    private boolean ended;

    public StreamAudioNode(String url, AudioFormat format, float bufferSeconds, TimeSpan trackSpan,
            AudioEffectChain effects) {
        this.url = url;
        this.format = format;
        this.trackSpan = trackSpan;
        this.effects = effects;
        this.buffer = new RingBuffer(format, bufferSeconds);
    }

    /** Opens the file and asks for samples in the timeline's rate and channels. */
    public final void prepare() {
        decoder = new NavMediaDecoder();
        decoder.addTrack(url, new OutputFormat());
        final OutputFormat wanted = new OutputFormat();
        wanted.audio = AudioFormat2.ofCodec(1, format.channels, format.sampleRate);
        decoder.setFormat(wanted);
        // Room for sampleRate × 2 × channels bytes, e.g. 44100 × 2 × 2 = 176,400 bytes for two
        // channels.
        packet = ByteBuffer.allocateDirect(format.sampleRate * 2 * format.channels).order(ByteOrder.nativeOrder());
    }

    @Override
    public final AudioChunk render(TimeSpan span) {
        // A span that only touches the track at an edge counts as outside, e.g. a span ending at
        // 300 with the track starting at 300 gives null.
        if (span.end() <= trackSpan.start() || span.start() >= trackSpan.end()) {
            return null;
        }
        if (!started) {
            // The buffer starts at the first span asked for; the samples before the track are silent.
            buffer.seek(span.start());
            if (trackSpan.start() > span.start()) {
                // Pads from the span's start up to the track's start, e.g. a first span starting
                // at 100 with the track at 300 gets 200 units of silence.
                buffer.writeSilence((int) (trackSpan.start() - span.start()));
            }
            started = true;
        }
        while (buffer.filled.end() < span.end()) {
            // Once the track is over, the rest of the span is silence and no more decoding is
            // done.
            if (ended || buffer.filled.end() >= trackSpan.end()) {
                buffer.writeSilence((int) (span.end() - buffer.filled.end()));
                break;
            }
            decoder.writeSampleInfo(info);
            // Type 2 carries PCM and type 3 marks the end; any other type just runs the loop
            // again.
            if (info.type == 2) {
                decoder.writeData(packet);
                // flip sets the limit to where writeData left the position and the position to
                // zero, so readPcm sees only this packet.
                packet.flip();
                part.set(0, 0, info.count);
                buffer.readPcm(part, packet);
            } else if (info.type == 3) {
                ended = true;
            }
        }
        final AudioChunk chunk = new AudioChunk();
        chunk.format = format;
        chunk.span = buffer.fillSpan(new TimeSpan(), span);
        chunk.channels = buffer.getChannels();
        // With no effect chain the chunk is returned as it is.
        return effects != null ? effects.process(chunk) : chunk;
    }

    @Override
    public final void discard(TimeSpan span) {
        buffer.skip(span);
    }

    @Override
    public final void release() {
        // The null check lets release run again, or before prepare, without touching a decoder.
        if (decoder != null) {
            decoder.stop();
            decoder = null;
        }
        packet = null;
    }
}
