package unnamed;

/**
 * Gain rising linearly from 0 to 1 over the window (in timeline samples): silent before it, unchanged
 * after it.
 */
public final class FadeInEffect implements AudioProcessor {
    private final TimeSpan window;

    public FadeInEffect(TimeSpan window) {
        this.window = window;
    }

    @Override
    public final AudioChunk process(AudioChunk output) {
        final long start = output.span.start();
        final int index = (int) output.span.offset;
        for (int i = 0; i < output.span.length; ++i) {
            final long t = start + i - window.start();
            // Example: a 100-sample window starting at 1000 gives sample 1025 t = 25 and gain
            // 0.25. A zero-length window never divides, because t >= 0 is caught first.
            final float gain = t <= 0 ? 0F : (t >= window.length ? 1F : (float) t / window.length);
            for (float[] channel : output.channels) {
                channel[index + i] *= gain;
            }
        }
        return output;
    }
}
