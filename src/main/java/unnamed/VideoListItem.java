package unnamed;

/**
 * One video file of the media folder; isNew marks the video just made.
 */
public final class VideoListItem {
    /**
     * A file path; the list row shows only its last name segment.
     */
    public final String url;

    public final boolean isNew;

    public VideoListItem(String url, boolean isNew) {
        this.url = url;
        this.isNew = isNew;
    }
}
