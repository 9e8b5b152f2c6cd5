/*
 * Base for audio tracks; holds the muxer session until release clears it.
 */
package unnamed;

public abstract class AudioTrackBase extends BufferedFrame {

    protected MuxerSession session;


    public AudioTrackBase(MuxerSession session) {
        this.session = session;
    }

    public void release() {
        this.session = null;
    }
}
