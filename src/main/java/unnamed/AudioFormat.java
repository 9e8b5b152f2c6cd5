/*
 * Immutable sample rate and channel count shared by the audio classes; toSamples turns seconds
 * into a whole sample count.
 */
package unnamed;

public final class AudioFormat {
    public final int sampleRate;
    public final int channels;

    public AudioFormat(int sampleRate, int channels) {
        this.sampleRate = sampleRate;
        this.channels = channels;
    }

    public final long toSamples(float seconds) {
        // Divides by the sample period and floors: 0.5 s at 1024 Hz gives 512. Float rounding can
        // land one below the exact count.
        return (long)Math.floor(seconds / (1.0f / this.sampleRate));
    }
}
