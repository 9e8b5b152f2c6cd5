package unnamed;

/**
 * One output preset: container and codecs, frame size and rate, bitrates and audio format.
 */
public final class MediaProfile {
    public String name;
    public String id;
    public String container;
    public String format;
    public String videoOptions;
    public String audioOptions;
    public Dimensions size;
    /**
     * Frames per second times 1000 (FloatProperty): 25000 means 25 FPS, and get() returns 0.04 s
     * per frame.
     */
    public FloatProperty frameRate;
    public int bitrate;
    public int keyframeInterval;
    public int level;
    public int channels;
    public int sampleRate;
    public int audioBitrate;
    public boolean highDefinition;
    public boolean hardwareAccelerated;
}
