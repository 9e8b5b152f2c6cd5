/*
 * Drives one muxing run through a dedicated handler thread, with a strict order of states. start
 * (0 to 1) builds the media description, starts the thread and has the handler open the writer and
 * create the tracks before it returns. The two track getters work in state 1. finish (1 to 2)
 * waits for the handler to begin writing, and setConfig and writeFrame then post frames. close (2
 * to 3) waits for the handler to release the session, and reset also disposes of the handler. Each
 * call except close and reset checks the state first and throws EncoderException on a mismatch.
 */
package unnamed;

import android.os.HandlerThread;

import com.brisatra.navio.NavMediaInfo;

public final class MuxerSink implements Encoder {

    // 0: none, 1: configured, 2: writing data, 3: finished
    private int state;
    private MessagePump pump;


    public MuxerSink() {
        pump   = new MessagePump();
        state = 0;
    }

    @Override
    public final void start(String path, final OutputFormat config) {
        checkState(0);

        final NavMediaInfo mediaInfo = new NavMediaInfo();

        if (config.video == null && config.audio == null) throw new EncoderException("No A/V config");

        final int contentFormat = config.container.getInt("containerFormat", 0);
        // A missing key defaults to 0 and so to mp4; any value other than 0 or 1 throws.
        switch (contentFormat) {
            case 0: {
                mediaInfo.container    = "mp4";
            }
            break;

            case 1: {
                mediaInfo.container    = "webm";
            }
            break;

            default: {
                throw new EncoderException("Unsupported container");
            }

        }

        if (config.hasVideo()) {
            mediaInfo.setWantVideo(true);
            mediaInfo.videoCodec     = "";
            mediaInfo.videoWidth            = config.video.getInt("videoWidth", 0);
            mediaInfo.videoHeight           = config.video.getInt("videoHeight", 0);
            mediaInfo.videoBitRate   = config.video.getInt("videoBitrate", 0);
            mediaInfo.videoFpsNum    = config.video.getInt("videoFpsNum", 0);
            mediaInfo.videoFpsDen   = config.video.getInt("videoFpsDen", 0);
            // Quantizer limits fall back to 4 and 24 when absent; the other video values fall back
            // to 0.
            mediaInfo.videoQMin     = config.video.getInt("videoQmin", 4);
            mediaInfo.videoQMax     = config.video.getInt("videoQmax", 24);
         }

         if (config.hasAudio()) {
            mediaInfo.setWantAudio(true);
            mediaInfo.audioCodec    = "";
            mediaInfo.audioChannels = config.audio.getInt("audioChannels", 0);
            mediaInfo.audioChannelsLayout = 3L;
            mediaInfo.audioSampleRate = config.audio.getInt("audioSampleRate", 0);
            mediaInfo.audioBitRate = config.audio.getInt("audioBitrate", 0);
            // Frame duration defaults to 1.0 when the key is absent.
            mediaInfo.audioFrameSamples = FrameMath.scaleFloor(mediaInfo.audioSampleRate, config.audio.getFloat("audioFrameDuration", 1.0f));
         }

         if (!mediaInfo.hasVideo() && !mediaInfo.hasAudio()) {
            throw new EncoderException("noav");
         }

         final SinkRequest request = new SinkRequest(path, mediaInfo);
         // A second start on the same pump records an error instead of making another thread; the
         // handler then skips setup because an error is already set.
         if (null != pump.handler) {
            pump.setError(new EncoderException("createSink@already"));
         }
         else {
            HandlerThread thread;
            try {
               thread = new HandlerThread("SlideFxPump");
               thread.start();
            }
            catch (Throwable e) {
               CrashReporter.recordException(e);
               pump.setError(new EncoderException("createSink@thread", e));
               pump.sendMessage(true, 100, request);
               state = 1;
               return;
            }
            try {
               pump.handler = new PumpHandler(thread.getLooper(), pump);
            }
            catch (Throwable e) {
               // The looper is quit so the started thread does not linger without a handler.
               thread.getLooper().quit();
               CrashReporter.recordException(e);
               pump.setError(new EncoderException("createSink@sink", e));
            }
         }

         // Blocks until the handler replies with code 100 or 10 seconds pass; setup errors end up
         // in the pump and are not thrown here.
         pump.sendMessage(true, 100, request);
         state = 1;
    }


    @Override
    public final TrackOutput getConfig() {
        checkState(1);
        // Returns the video track the handler created; it is null when the config had no video or
        // setup failed.
        final VideoInputTrack tl = pump.handler.videoTrack;
        if (tl == null) throw new EncoderException("Video not in config");
        return tl;
    }

    @Override
    public final BufferedFrame getFrame() {
        checkState(1);
        final AudioInputTrack2 tl = pump.handler.audioTrack;
        if (tl == null) throw new EncoderException("Audio not in config");
        return tl;
    }


    @Override
    public final void finish() {
        checkState(1);
        // Waits for the handler to begin writing before frames may be posted.
        pump.sendMessage(true, 200, null);
        state = 2;
    }

    @Override
    public final void setConfig(TrackOutput frame) {
        checkState(2);
        pump.write(frame);
    }

    @Override
    public final void writeFrame(BufferedFrame bufferedFrame) {
        checkState(2);
        pump.write(bufferedFrame);
    }


    @Override
    public final void close() {

        // Acts only after finish; in any other state close does nothing and leaves the state as it
        // is.
        if (inState(2)) {

        boolean   isError = pump.hasError();
        // A dead or interrupted handler thread can't reply, so the missing sink is recorded
        // instead of waiting for a timeout.
        if (pump.isHandlerAlive()) {
            pump.sendMessage(true, 400, null);
         }
         else {
            EncoderException ex = new EncoderException("finish#nosink");
            CrashReporter.recordException(ex);
            if (!isError) pump.setError(ex);
         }
         // State 3 is set even when the handler was gone, so a later close does nothing.
         state = 3;
      }

   }

    @Override
   public final void reset() {

      // close runs first so that a run still in state 2 gets its session released before disposal.
      close();

      if (null != pump.handler) {

      boolean   isError = pump.hasError();
      if (pump.isHandlerAlive()) {
          pump.sendMessage(true, 500, null);
         }
         else {
         EncoderException ex = new EncoderException("dispose#nosink");
            CrashReporter.recordException(ex);
            if (!isError) pump.setError(ex);
         }

         pump.handler.pump = null;
         if (pump.handler.getLooper() != null) {
            pump.handler.getLooper().quit();
         }
         else {
            CrashReporter.recordException(new EncoderException("dsipose#looper"));
         }
         pump.handler  = null;
      }
      pump  = null;
   }
   private boolean inState(final int s) {
      return s == state;
   }

   private void checkState(final int s) {
      // Thrown without a message when a call arrives in the wrong state.
      if (!inState(s)) throw new EncoderException();
   }
}
