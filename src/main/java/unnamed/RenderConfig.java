package unnamed;

/**
 * Holds the audio format and the output gain.
 */
public final class RenderConfig
{
    public final AudioFormat timeline;
    public final float volume;

    public RenderConfig(AudioFormat stream, float gain)
    {
        this.timeline = stream;
        this.volume = gain;
    }
}
