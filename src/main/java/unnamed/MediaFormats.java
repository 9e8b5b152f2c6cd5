/*
 * Fixed lists of audio extensions, video containers, preferred audio formats and video codecs,
 * kept as public arrays. Each create call returns a new instance with its own fresh arrays.
 */
package unnamed;

public final class MediaFormats {

    public final String[] audioExtensions = new String[] {
            "mp3",
            "mp2",
            "mpga",
            "mpa"
    };

    public final String[] videoContainers = new String[] {
            "mp4"
    };

    public final String[] preferredAudio = new String[] {
            "mp3"
    };

    public final String[] videoCodecs = new String[] {
            "mpeg4"
    };

    protected MediaFormats() {}

    public static final MediaFormats create() {
        return new MediaFormats();
    }

}
