/*
 * Renders audio for a timeline. prepare builds a TimelineBuilder with a new span cursor and an
 * empty playlist, then lets the configurer add tracks and an optional transition. It then creates
 * the mixer, the sink and a fade effect chain from that transition. render takes the next span
 * from the cursor, mixes the playlist into it, applies the effects, writes PCM into the output
 * buffer and returns the span start in seconds. isFinished and render read state that only prepare
 * creates, so prepare must run first; release drops that state again.
 */
package unnamed;

import java.nio.ByteBuffer;

public class AudioRenderAdapter implements FrameRenderer
{
    private final RenderConfig config;
    private final TimelineConfigurer configurer;
    private AudioProcessor effects;
    private Mixer sampler;
    private TimelineBuilder state;
    private AudioSink sink;

    public AudioRenderAdapter(RenderConfig videoConfig, TimelineConfigurer configurer)
    {
        this.config = videoConfig;
        this.configurer = configurer;
    }

    @Override
    public final void prepare()
    {
        this.state = new TimelineBuilder(this.config);
        TimelineBuilder builder = this.state;
        builder.mixer = new SpanCursor(builder.config.timeline);
        builder.playlist = new ReleasingNodeQueue();
        builder.transition = null;
        // The playlist and cursor must exist before this call, because addTrack inserts straight
        // into the playlist; the cursor is reset only after the configurer has finished.
        this.configurer.configure(this.state);
        this.state.mixer.reset();
        this.sampler = new Mixer(this.config.timeline);
        this.sink = new AudioSink(this.config.timeline, this.config.bufferSeconds);
        AudioEffectChain effects = new AudioEffectChain();
        TransitionInfo transition = this.state.transition;
        // The configurer may leave transition null, and then the chain stays empty and process has
        // no fades to apply.
        if (transition != null) {
            if (transition.fadeIn) {
                // The fade-in starts at the sample for the range's sumXY and lasts three seconds'
                // worth of samples.
                effects.add(new FadeInEffect(new TimeSpan((int) this.config.timeline.toSamples((float) transition.range.sumXY()), 0L, (int) this.config.timeline.toSamples(3F))));
            }
            if (transition.fadeOut) {
                int fade = (int) this.config.timeline.toSamples(3F);
                // The fade-out ends at the sample for range.total(): if that is 100000 and three
                // seconds is 6000 samples, the fade covers 94000 to 100000.
                effects.add(new FadeOutEffect(new TimeSpan((int) this.config.timeline.toSamples((float) transition.range.total()) - fade, 0L, fade)));
            }
        }
        this.effects = effects;
    }

    @Override
    public final void release()
    {
        this.sink = null;
        if (this.sampler != null) {
            this.sampler.release();
            this.sampler = null;
        }
        if (this.state != null) {
            TimelineBuilder builder = this.state;
            // The playlist is drained before the reference is dropped, so its queued nodes are
            // released here.
            if (builder.playlist != null) {
                builder.playlist.drain();
                builder.playlist = null;
            }
            builder.mixer = null;
            this.state = null;
        }
    }

    @Override
    public final boolean isFinished()
    {
        // The adapter is finished once no playlist entries remain.
        return this.state.playlist.entries.size() <= 0;
    }

    @Override
    public final float render(ByteBuffer output, float desiredPosition)
    {
        TimelineBuilder builder = this.state;
        builder.cursor = builder.mixer.nextSpan(desiredPosition);
        TimeSpan cursor = this.state.cursor;
        // A null span means the cursor has nothing left at this position; -1 reports that to the
        // caller.
        if (cursor == null) {
            return -1F;
        }
        AudioChunk chunk = this.sampler.mix(this.sink, cursor, this.state.playlist);
        chunk = this.effects.process(chunk);
        chunk.writePcm(output);
        this.sink.write(chunk.span);
        AudioFormat format = chunk.format;
        long start = chunk.span.start();
        // Converts the start sample to seconds: a start of 88200 at a sample rate of 44100 gives
        // 2.0.
        return 1F / format.sampleRate * start;
    }
}
