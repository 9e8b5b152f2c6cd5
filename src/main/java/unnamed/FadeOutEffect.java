package unnamed;

/**
 * Gain falling linearly from 1 to 0 over the window (in timeline samples): unchanged before it,
 * silent after it.
 */
public final class FadeOutEffect implements AudioProcessor {
    private final TimeSpan window;

    public FadeOutEffect(TimeSpan window) {
        this.window = window;
    }

    @Override
    public final AudioChunk process(AudioChunk output) {
        final long start = output.span.start();
        final int index = (int) output.span.offset;
        for (int i = 0; i < output.span.length; ++i) {
            final long t = start + i - window.start();
            // Example: a 100-sample window starting at 1000 gives sample 1025 t = 25 and gain
            // 0.75. A zero-length window never divides, because t >= 0 is caught first.
            final float gain = t <= 0 ? 1F : (t >= window.length ? 0F : 1F - (float) t / window.length);
            for (float[] channel : output.channels) {
                channel[index + i] *= gain;
            }
        }
        return output;
    }
}
