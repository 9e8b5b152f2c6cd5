package unnamed;

/**
 * What the soundtrack renderer needs: the music list (null without music), the theme, the project
 * options, the timeline format, the buffer length in seconds and the slide markers.
 */
public final class CanvasRendererParams {
    /**
     * Null when the project has no music, so check it before reading tracks.
     */
    public final PackReader tracks;
    public final SlidesThemeReader theme;
    public final PackedSettingsReader options;
    public final AudioFormat timeline;
    public final float bufferSeconds;
    public final SortedEntryList markers;

    /**
     * Keeps the given references as they are; nothing is checked here.
     */
    public CanvasRendererParams(PackReader tracks, SlidesThemeReader theme, PackedSettingsReader options,
            AudioFormat timeline, float bufferSeconds, SortedEntryList markers) {
        this.tracks = tracks;
        this.theme = theme;
        this.options = options;
        this.timeline = timeline;
        this.bufferSeconds = bufferSeconds;
        this.markers = markers;
    }
}
