/*
 * Routes audio buffers for an EncoderSession. acquireBuffer hands out the audio track's buffer.
 * submitBuffer stamps the track with a time, releases the buffer back to it and has the session's
 * muxer write the frame. Both methods throw ClipException while the session has no audio track.
 */
package unnamed;

import java.nio.ByteBuffer;

/*package*/ final class ByteBufferOutput
        implements ByteBufferSource {

    final EncoderSession session;

    ByteBufferOutput(EncoderSession session) {
        this.session = session;
    }

    public final ByteBuffer acquireBuffer() {
        if(this.session.audioTrack == null) {
            throw new ClipException("Not in config");
        }
        return this.session.audioTrack.getBuffer().getBuffer();
    }

    @Override
    public final void submitBuffer(float time, ByteBuffer buffer) {
        if(this.session.audioTrack == null) {
            throw new ClipException("Not allowed");
        }
        this.session.audioTrack.timestamp = time;
        this.session.audioTrack.getBuffer().releaseBuffer(buffer);
        this.session.muxer.writeFrame(this.session.audioTrack);
    }

}
