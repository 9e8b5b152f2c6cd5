/*
 * Exports a slideshow project to a media file. prepare validates ClipInfo and resolves the output
 * profile and transition. It then builds a video renderer that draws onto the EncoderSession's
 * canvas output and an audio renderer that feeds its buffer output, starts the muxer and fetches
 * the tracks. advance stores the next clock time in a shared PlaybackTime, which drawFrame,
 * renderAudio and reportProgress all read. Once the video renderer reports finished, advance
 * releases everything and calls onFinished. prepare must run before the other steps, since they
 * use the fields it sets.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;

import java.nio.ByteBuffer;

public final class ClipExportTask extends ClipTask {

    /* parameters */
    protected final Context context;
    protected final ClipInfo clipInfo;

    /* non parameter related */
    protected MediaProfile outputProfile;
    protected TimeAccumulator clock;
    protected EncoderSession encoderSession;
    protected DecoderAdapter frameRenderer;
    protected ClipBufferPair clipRenderer;
    protected SortedEntryList mediaState;
    protected ProgressSource progressSource;
    protected PlaybackTime timeHolder;
    protected ProgressInfo progressInfo;

    public ClipExportTask(Context context, ClipInfo clipInfo) {
        this.context = context;
        this.clipInfo = clipInfo;
    }

    @Override
    protected final void prepare() {
        // thread flags
        try {
            // Any Throwable from raising the priority is swallowed, so the export goes on at the
            // thread's current priority.
            android.os.Process.setThreadPriority(
                    android.os.Process.THREAD_PRIORITY_FOREGROUND);
        } catch (final Throwable error) {
        }

        try {
            final ClipInfo cInf = this.clipInfo;
            // clipName, clipPath and profile must each be non-blank after trimming, and project
            // must be non-null. The name of the first failing field becomes the message, which the
            // catch rewraps with the 'ClipInfo validation - ' prefix. A null clipInfo reaches the
            // same catch through the NullPointerException.
            if (!(cInf.clipName != null && cInf.clipName.trim().length() > 0)) {
                throw new ClipException("clipName");
            } else if (!(cInf.clipPath != null && cInf.clipPath.trim().length() > 0)) {
                throw new ClipException("clipPath");
            } else if (!(cInf.project != null)) {
                throw new ClipException("project");
            } else if (!(cInf.profile != null && cInf.profile.trim().length() > 0)) {
                throw new ClipException("profile");
            }
        } catch (Exception error) {
            throw new ClipException("ClipInfo validation - "
                    + error.getMessage());
        }

        // media profile
        outputProfile = VideoPresets.findPreset(
                this.clipInfo.profile,
                VideoPresets.getPresets());
        // A profile name with no matching preset stops the export before any encoder work starts.
        if (outputProfile == null) {
            throw new ClipException("Invalid output media profile");
        }

        // The clock's step is the profile's frameRate value, read once here; the first nextTime
        // call returns 0.
        this.clock = new TimeAccumulator(outputProfile.frameRate);

        this.encoderSession = new EncoderSession(
                this.clipInfo.clipName,
                this.clipInfo.clipPath,
                outputProfile,
                this.clipInfo.flags);

        TransitionKey transitionKey = PipelineConfigs.findKeyOrFirst(
                this.clipInfo.project.dao.getSlidesThemeReader()
                        .theme.getPackId(),
                this.clipInfo.project.dao.getSlidesThemeReader()
                        .theme.getSliderId(),
                PipelineConfigs.defaultEntries());
        // A null key aborts with 'Invalid Slider' before any renderer is built.
        if (transitionKey == null) {
            throw new ClipException("Invalid Slider");
        }

        this.mediaState = new SortedEntryList();

        // When the ss.fit_music local setting is on, the project holder duration goes to the
        // slider as musicOffset; otherwise musicOffset stays 0.
        float musicOffset = 0F;
        if (this.clipInfo.project.dao.getLocalSettingsReader()
                .getBoolean("ss.fit_music", false)) {
            musicOffset = ProjectDaoUtils.getProjectHolderDuration(this.clipInfo.project);
        }

        // options
        int flags = 0;
        // Only bit 0x40 of the clip options is carried over, turning on value 8 in the effect
        // flags. No other option bits are passed on.
        if ((this.clipInfo.options & 0x40) != 0) {
            flags |= 8;
        }

        final SliderAnimation app = transitionKey.item.createSlider(this.context,
                new EffectParams(
                        this.clipInfo.project.dao.getSlidesStripeReader(),
                        musicOffset,
                        this.clipInfo.project.dao.getSlidesThemeReader(),
                        this.clipInfo.project.dao.getLocalSettingsReader(),
                        this.outputProfile.size,
                        this.clipInfo.effects,
                        this.mediaState,
                        flags
                )
        );
        // The video renderer draws the slider animation through the session's CanvasOutput.
        this.frameRenderer = new DecoderAdapter(app,
                this.encoderSession.getVideoOutput());

        // The audio renderer gets the extra media list only when the project has one, plus the
        // output sample rate and channels. It also gets 1.5 times the frame rate value, so a value
        // of 30 gives 45. Both renderers share mediaState.
        final CanvasRendererParams p =
                new CanvasRendererParams(
                    this.clipInfo.project.dao.hasExtraMediaList() ?
                            this.clipInfo.project.dao.getExtraMediaListReader() : null,
                    this.clipInfo.project.dao.getSlidesThemeReader(),
                    this.clipInfo.project.dao.getLocalSettingsReader(),
                    new AudioFormat(this.outputProfile.sampleRate,
                            this.outputProfile.channels),
                    outputProfile.frameRate.get().floatValue() * 1.5F,
                    this.mediaState
                );
        FrameRenderer cr = transitionKey.item.createPreview(p);
        this.clipRenderer = new ClipBufferPair(cr,
                this.encoderSession.getAudioOutput());

        this.timeHolder = new PlaybackTime();

        // Progress and completion are taken from the video renderer alone; audio simply stops once
        // its own renderer finishes.
        this.progressSource = this.frameRenderer;
        this.progressInfo = new ProgressInfo();

        // start create encoder
        this.frameRenderer.decoder.prepare();
        this.clipRenderer.renderer.prepare();
        final EncoderSession session = this.encoderSession;
        // Audio is requested only if the audio renderer is still unfinished right after prepare.
        // Otherwise the config has no audio and no audio track is fetched.
        final boolean withAudio = this.clipRenderer.isRunning();
        // The path is plain concatenation, so clipPath must end with its own separator. For
        // example, '/out/' plus 'clip' plus '.' plus 'mp4' gives '/out/clip.mp4'.
        final String outputPath = session.clipPath + session.clipName
                + "." + session.profile.container;
        session.encoderConfig = EncoderConfigFactory.createRecordingConfig(session.profile, withAudio);
        session.muxer = EncoderFactory.createEncoder(session.flags);
        session.muxer.start(outputPath, session.encoderConfig);
        // Tracks are fetched only for streams the config contains. Without an audio track,
        // renderAudio never reaches ByteBufferOutput because isRunning is false.
        if (session.encoderConfig.hasVideo()) {
            session.videoTrack = session.muxer.getConfig();
        }
        if (session.encoderConfig.hasAudio()) {
            session.audioTrack = session.muxer.getFrame();
        }
        session.muxer.finish();
        // end create encoder

        // cleanup effects maps
        this.mediaState.entries.clear();
    }

    @Override
    protected final void advance() {
        // The first call stores 0; each later call stores the previous time plus the clock step.
        this.timeHolder.time = this.clock.nextTime();

        // image encoding
        if(this.progressSource.isFinished()) {
            this.releaseResources();
            this.callback.onFinished();
        }
    }

    @Override
    protected final void drawFrame() {
        final DecoderAdapter renderer = this.frameRenderer;
        final float time = this.timeHolder.time;
        // A negative time means advance has not stored a time yet, since PlaybackTime starts at
        // -1; nothing is drawn.
        if (!(time < 0F)) {
            // Every acquired canvas must be submitted: submitting unlocks it and hands the track
            // to the muxer.
            final Canvas canvas = renderer.output.acquireCanvas();
            renderer.decoder.draw(canvas, time);
            renderer.output.submitCanvas(time, canvas);
        }
    }

    @Override
    protected final void renderAudio() {
        final ClipBufferPair pair = this.clipRenderer;
        final float time = this.timeHolder.time;
        // The buffer is submitted with the time that render returns, not with the requested time.
        if (pair.isRunning() && !(time < 0F)) {
            final ByteBuffer buffer = pair.bufferSource.acquireBuffer();
            final float renderedTime = pair.renderer.render(buffer, time);
            pair.bufferSource.submitBuffer(renderedTime, buffer);
        }
    }

    @Override
    protected final void reportProgress() {
        // frameCount starts at -1, so the first report makes it 0.
        this.progressInfo.progress = this.timeHolder.time;
        this.progressInfo.frameCount++;

        final float sourceProgress = this.progressSource.getProgress();
        // Values outside 0..1 are not reported. Valid values are scaled to 0..100000, so 0.25
        // becomes 25000.
        if(sourceProgress >= 0F && sourceProgress <= 1F) {
            this.callback.onProgress(333, 1,
                    (int) (sourceProgress * 1E5F), this.progressInfo);
        }
    }

    @Override
    protected final void release() {
        this.releaseResources();
    }

    /**
     * Each resource is released and then nulled, so a second call, from advance and later from
     * release, does nothing.
     */
    private void releaseResources() {
        // DecoderAdapter
        if(this.frameRenderer != null) {
            this.frameRenderer.release();
            this.frameRenderer = null;
        }
        // ClipBufferPair
        if(this.clipRenderer != null) {
            this.clipRenderer.release();
            this.clipRenderer = null;
        }
        // EncoderSession
        if(this.encoderSession != null) {
            this.encoderSession.release();
            this.encoderSession = null;
        }
    }

}
