/*
 * Base for video tracks; holds the muxer session until release clears it.
 */
package unnamed;

public abstract class VideoTrackBase extends TrackOutput {


    protected MuxerSession session;

    public VideoTrackBase(MuxerSession session) {
        this.session = session;
    }

    public void release() {
        this.session = null;
    }

}
