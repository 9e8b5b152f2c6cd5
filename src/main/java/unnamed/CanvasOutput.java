/*
 * Routes video frames for an EncoderSession. acquireCanvas locks a canvas on the video track's
 * sink. submitCanvas stamps the track with the frame time, unlocks the canvas and passes the track
 * to the muxer's setConfig. Both methods throw ClipException until prepare has set the video
 * track.
 */
package unnamed;

import android.graphics.Canvas;

/*package*/ final class CanvasOutput
        implements CanvasSource {

    final EncoderSession session;

    CanvasOutput(EncoderSession session) {
        this.session = session;
    }

    @Override
    public final Canvas acquireCanvas() {
        if(this.session.videoTrack == null) {
            throw new ClipException("Not in config");
        }
        return this.session.videoTrack.getSink().lockCanvas();
    }

    @Override
    public final void submitCanvas(float time, Canvas canvas) {
        if(this.session.videoTrack == null) {
            throw new ClipException("Not allowed");
        }
        this.session.videoTrack.timestamp = time;
        this.session.videoTrack.getSink().unlockCanvas(canvas);
        this.session.muxer.setConfig(this.session.videoTrack);

    }
}
