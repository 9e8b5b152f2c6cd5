/*
 * Shared state of one encoding run. The output name, path, profile and flags are fixed at
 * construction. ClipExportTask fills in encoderConfig, the muxer and the tracks during prepare.
 * The CanvasOutput and ByteBufferOutput created here reach those tracks through this session, so
 * they throw until the tracks are set and again after release nulls them.
 */
package unnamed;

public final class EncoderSession {

    // final dependencies
    final String clipName;
    final String clipPath;
    final MediaProfile profile;
    final int flags;

    // components
    OutputFormat encoderConfig;
    TrackOutput videoTrack;
    BufferedFrame audioTrack;
    Encoder muxer;

    // handlers
    protected final CanvasSource videoOutput;
    protected final ByteBufferSource audioOutput;

    public EncoderSession(String clipName,
            String clipPath, MediaProfile profile, int flags) {

        // set final properties
        this.clipName = clipName;
        this.clipPath = clipPath;
        this.profile = profile;
        this.flags = flags;

        this.videoOutput = new CanvasOutput(this);
        this.audioOutput = new ByteBufferOutput(this);
    }

    /**
     * The tracks are dropped before the muxer is closed and reset. A null muxer, as when prepare
     * failed before creating it, is skipped.
     */
    public final void release() {
        this.videoTrack = null;
        this.audioTrack = null;

        if(this.muxer != null) {
            this.muxer.close();
            this.muxer.reset();
            this.muxer = null;
        }

        this.encoderConfig = null;

    }

    public final CanvasSource getVideoOutput() {
        return videoOutput;
    }

    public final ByteBufferSource getAudioOutput() {
        return audioOutput;
    }

}
