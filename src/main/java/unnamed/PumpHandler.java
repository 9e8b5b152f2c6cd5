/*
 * Runs on the handler thread and carries out the pump's coded messages. Code 100 opens the
 * NavWriter and creates the tracks, 200 begins writing, 300 writes one video or audio frame and
 * returns it to its pool, and 400 and 500 release the tracks and the writer. Codes 100, 200, 400
 * and 500 answer the waiting caller by offering a SyncResponse with the same code on
 * pump.responses. Failures go to pump.setError, which keeps the first, and anything else thrown is
 * recorded by the outer catch so the looper keeps running.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Process;

import com.brisatra.navio.NavWriter;
import com.brisatra.navio.NavWriterException;

import java.nio.ByteBuffer;
import java.util.concurrent.TimeUnit;

final class PumpHandler extends Handler {




   /**
    * Set by code 100 and cleared by releaseSession; a null session makes releaseSession return at
    * once.
    */
   private MuxerSession session;
   MessagePump pump;



   /**
    * Created by code 100 and read by MuxerSink's getters once the synchronous reply has arrived.
    */
   AudioInputTrack2 audioTrack;
   VideoInputTrack videoTrack;







   public PumpHandler(Looper loop, MessagePump parent) {
      super(loop);
      pump = parent;

   }


   /**
    * Releases video, then audio, then calls finish, close and dispose on the writer; each step
    * runs even when an earlier one failed, only the first failure is returned, and null means all
    * steps succeeded.
    */
   private EncoderException releaseSession() {
      if (null == session) return null;

      EncoderException result = null;

      if (videoTrack != null) {
         try {
            videoTrack.release();
         }
         catch (Throwable ex) {
            result = new EncoderException("releaseVideo#" + ex);
         }
         videoTrack = null;
      }
      if (audioTrack != null) {
         try {
            audioTrack.release();
         }
         catch (Throwable ex) {
            if (null == result) result = new EncoderException("releaseAudio#" + ex);
         }
         audioTrack = null;
      }

      if (session.writer != null) {

         try {
            session.writer.finish();
         }
         catch (Throwable ex) {
            if (null == result) result = new EncoderException("releaseFinish#" + ex);
         }
         try {
            session.writer.close();
         }
         catch (Throwable ex) {
            if (null == result) result = new EncoderException("releaseClose#" + ex);
         }
         try {
            session.writer.dispose();
         }
         catch (Throwable ex) {
            if (null == result) result = new EncoderException("releaseDispose#" + ex);
         }
      }
      // Clearing the session makes a second release, such as code 500 after code 400, return null
      // without touching the writer.
      session = null;
      return result;
   }



   @Override
   public final void handleMessage(Message msg) {

      try {

      EncoderException error = null;

      switch (msg.what) {
         // Create the writer and the tracks
         case 100: {
            SinkRequest request = (SinkRequest) msg.obj;
            // When an error is already recorded, nothing is set up and no reply is offered, so the
            // sender returns only after its own 10-second wait.
            if (!pump.hasError()) {

               try {
                  // Raising the priority is best effort; a failure is ignored.
                  Process.setThreadPriority(Process.THREAD_PRIORITY_FOREGROUND);
               }
               catch (Throwable ex) {}


               // Create the writer
               NavWriter writer = null;
               try {
                  writer = new NavWriter(request.path);
                  writer.open(request.mediaInfo);
               }
               catch (Exception e) {
                  error = new EncoderException("setupWriter#" + e.toString());
                  // A writer that was created but failed to open is disposed so it is not left
                  // half open.
                  if (null != writer) {
                     try {
                        writer.dispose();
                     }
                     catch (Throwable ignored) {}
                     writer = null;
                  }
               }

               if (null == error) {
                  try {
                     session = new MuxerSession(request.mediaInfo, writer);

                     // Number of reserved frames per track, by memory tier and video size.
                     int frameReserve = 1;
                     final boolean hiqual = session.mediaInfo.videoHeight > 700;
                     // Example: tier 2 at 1080 rows counts as high quality and gives 1 + 1 = 2
                     // frames; tier 1 at 480 rows gives 1 + 1 = 2; any other tier keeps 1.
                     switch (MemoryTier.getTier()) {
                        case 1: {
                           frameReserve = 1 + (hiqual ? 0 : 1);
                        }
                        break;
                        case 2: {
                           frameReserve = 1 + (hiqual ? 1 : 2);
                        }
                        break;
                        default:
                           break;
                     }


                     if (session.mediaInfo.hasVideo()) {
                        videoTrack = new VideoInputTrack(session, frameReserve);
                     }
                     if (session.mediaInfo.hasAudio()) {
                        audioTrack = new AudioInputTrack2(session, frameReserve);
                     }
                  } catch (Throwable ex) {
                     error = new EncoderException("setup#" + ex.toString());
                  }

               } // if no error
               // setError ignores a null error, so a successful setup leaves the pump without an
               // error.
               pump.setError(error);
               boolean isAdded = false;
               try {
                  // SynchronousQueue.offer succeeds only while the caller is polling, so this
                  // waits up to 10 seconds for it to take the reply.
                  isAdded = pump.responses.offer(new SyncResponse(100),
                          10L, TimeUnit.SECONDS);
               }
               catch (Throwable ex) {
                  CrashReporter.recordException(ex);
                  pump.setError(new EncoderException("completeSync#int", ex));
                  return;
               }
               if (!isAdded) {
                  EncoderException dummy = new EncoderException("completeSync#to");
                  CrashReporter.recordException(dummy);
                  pump.setError(dummy);
               }
            } // if no pump error
         }
         break;

         // Begin writing
         case 200: {
            // As with setup, a recorded error means no begin call and no reply.
            if (!pump.hasError()) {
               try {
                  session.writer.begin(session.mediaInfo);
               }
               catch (Throwable e) {
                  error = new EncoderException("begin#" + e.toString());
               }
               pump.setError(error);

            boolean isAdded = false;
            try {
               isAdded = pump.responses.offer(new SyncResponse(200),
                       10L, TimeUnit.SECONDS);
            }
            catch (Throwable ex) {
               CrashReporter.recordException(ex);
               pump.setError(new EncoderException("completeSync#int", ex));
               return;
            }
            if (!isAdded) {
               EncoderException dummy = new EncoderException("completeSync#to");
               CrashReporter.recordException(dummy);
               pump.setError(dummy);
            }
         }
         }
         break;

         // Finish: release the session
         case 400: {
            // Release runs even after earlier errors, so the writer is finished and closed
            // whenever a session exists.
            error = releaseSession();
            pump.setError(error);


            boolean isAdded = false;
            try {
               isAdded = pump.responses.offer(new SyncResponse(400),
                       10L, TimeUnit.SECONDS);
            }
            catch (Throwable ex) {
               CrashReporter.recordException(ex);
               pump.setError(new EncoderException("completeSync#int", ex));
               return;
            }
            if (!isAdded) {
               EncoderException dummy = new EncoderException("completeSync#to");
               CrashReporter.recordException(dummy);
               pump.setError(dummy);
            }
         }
         break;

         // Dispose: release the session
         case 500: {
            // Same release as code 400; after a prior finish the session is already gone and this
            // only replies.
            error = releaseSession();
            pump.setError(error);


            boolean isAdded = false;
            try {
               isAdded = pump.responses.offer(new SyncResponse(500),
                       10L, TimeUnit.SECONDS);
            }
            catch (Throwable ex) {
               CrashReporter.recordException(ex);
               pump.setError(new EncoderException("completeSync#int", ex));
               return;
            }
            if (!isAdded) {
               EncoderException dummy = new EncoderException("completeSync#to");
               CrashReporter.recordException(dummy);
               pump.setError(dummy);
            }
         }
         break;

         // Write a video or audio frame, then return it to its pool
         case 300: {
            Object o = msg.obj;
            // After an error, frames are not written but are still released below, so their
            // buffers return to the pools.
            if (!pump.hasError()) {
               try {
                  if (o instanceof PoolEntry) {
                     PoolEntry f = (PoolEntry) o;
                     f.owner.writeFrame(f);
                  } else if (o instanceof PooledFrame) {
                     PooledFrame f = (PooledFrame) o;
                     AudioInputTrack2 track = f.owner;
                     // Frames with a negative timestamp are not written.
                     if (!(f.pts < 0)) {
                        track.frameInfo.pts = f.pts;
                        ByteBuffer b = f.frame.buffer;
                        // The buffer position is the number of bytes the caller filled; flip makes
                        // those bytes readable from 0.
                        int pos = b.position();
                        if (pos > 0) {
                           b.flip();
                           // Example: 4096 bytes of 2-channel 16-bit audio give 4096 / 2 / 2 =
                           // 1024 samples.
                           track.frameInfo.samples =
                                   pos /
                                           (track.session.mediaInfo.audioChannels) /
                                           2;
                           // The filled bytes are copied into the track's own direct buffer, which
                           // is what the writer receives.
                           track.buffer2.clear();
                           track.buffer2.put(b);

                           track.session.writer.writeAudio(track.frameInfo,
                                   track.buffer2);
                        }
                     }
                  }
               }
               catch (NavWriterException e) {
                  // Writer failures become WriteException and any other failure EncoderException,
                  // each prefixed V, A or ? by frame type.
                  error = new WriteException((o instanceof PoolEntry ? "V" : (o instanceof PooledFrame ? "A" : "?")) + " write#" + e.toString());
               }
               catch (Throwable e) {
                  error = new EncoderException((o instanceof PoolEntry ? "V" : (o instanceof PooledFrame ? "A" : "?")) + " write#" + e.toString());
               }
            }
            try {
               // Release happens whether the write succeeded, failed or was skipped; a release
               // failure replaces the write error and is recorded.
               if (o instanceof PoolEntry) {
                  ((PoolEntry) o).release();
               } else if (o instanceof PooledFrame) {
                  ((PooledFrame) o).release();
               }
            }
            catch (Throwable ex) {
               error = new EncoderException((o instanceof PoolEntry ? "V" : (o instanceof PooledFrame ? "A" : "?")), ex);
               CrashReporter.recordException(error);
            }
            pump.setError(error);
         }
            break;

         default:
            // Unknown codes throw into the outer catch, which records them without touching the
            // pump's error.
            throw new EncoderException("handle#unk:" + msg.what);
      }
      } catch (Throwable ex) {
         CrashReporter.recordException(ex);
      }

   }
}
