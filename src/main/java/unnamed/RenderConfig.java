package unnamed;

/**
 * Holds the audio format and the audio buffer length in seconds.
 */
public final class RenderConfig
{
    public final AudioFormat timeline;
    public final float bufferSeconds;

    public RenderConfig(AudioFormat stream, float bufferSeconds)
    {
        this.timeline = stream;
        this.bufferSeconds = bufferSeconds;
    }
}
