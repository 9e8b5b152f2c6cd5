/*
 * Caller side of the link to the PumpHandler thread. It posts coded messages to the handler and,
 * for synchronous codes, waits on a SynchronousQueue for the handler's SyncResponse. Any failure
 * along the way is kept as a single error that both threads read and set.
 */
package unnamed;

import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.TimeUnit;

final class MessagePump {


   // Guards the error state.
   private final Object             lock = new Object();

                PumpHandler         handler;
   private volatile RuntimeException error;
           SynchronousQueue<SyncResponse>
                                    responses;

   public MessagePump() {
      this.handler  = null;
      this.error    = null;
      this.responses   = new SynchronousQueue<SyncResponse>();
   }

   public final void write(Sample sample) {
      // Frames are sent asynchronously with code 300; each enqueue call detaches the track's
      // current buffer before the frame is posted.
      if      (sample instanceof VideoInputTrack) sendMessage(false, 300, ((VideoInputTrack)sample).enqueue());
      else if (sample instanceof AudioInputTrack2) sendMessage(false, 300, ((AudioInputTrack2)sample).enqueue());
      else setError(new EncoderException("write@frame"));
   }

    final void setError(EncoderException e) {
        synchronized (lock) {
            // Only the first error is kept; later errors and null are ignored.
            if (!isFailed() && (null != e)) {
                error = e;
            }
        }
    }

   final boolean hasError() {
      synchronized (lock) {
         return isFailed();
      }
   }

   private boolean isFailed() {
      return error != null;
   }

   final void sendMessage(boolean isSync, final int code, Object o) {
      if (handler.sendMessage(handler.obtainMessage(code, o))) {
         if (isSync) {
            int resp = awaitResponse();
            // Non-positive results come from a timeout or an interrupt whose error awaitResponse
            // has already set, so only a real reply with another code counts as a mismatch.
            if (resp > 0) {
               if (resp != code) {
                  EncoderException ex = new EncoderException("send@resp:" + resp + "!=" + code);
                  setError(ex);
               }
            }
         }
      }
      else {
         EncoderException ex =  new EncoderException("send@nq");
         setError(ex);
      }

   }

   /**
    * Returns the reply code, -1 after a 10-second timeout, or -2 when interrupted.
    */
   private int awaitResponse() {
      SyncResponse resp;

         try {
            resp  = responses.poll(10L, TimeUnit.SECONDS);
         }
         catch (InterruptedException e) {
            CrashReporter.recordException(e);
            setError(new EncoderException("wait@int", e));
            return -2;
         }

      if (null == resp) {
         setError(new EncoderException("wait@to"));
         return -1;
      }
      return resp.code;
   }

    final boolean isHandlerAlive() {

      boolean result = false;
      if ( (handler != null) && (handler.getLooper() != null)) {
         Thread t = handler.getLooper().getThread();
         result = t.isAlive() && !t.isInterrupted();
      }
      return result;
   }
}
