/*
 * Audio input side of the muxer. It lends the caller a pooled buffer to fill with samples and
 * hands the filled buffer to the writer thread as a PooledFrame. getBuffer takes a buffer only
 * when none is current, and enqueue passes it on and clears it. The writer thread copies it into
 * buffer2 and writes it with frameInfo. release returns every outstanding buffer to the pool and
 * then frees them all.
 */
package unnamed;

import com.brisatra.navio.NavFrameInfo;

import java.nio.ByteBuffer;
import java.util.ArrayList;

final class AudioInputTrack2 extends AudioTrackBase {


    AudioFramePool          pool;
    NavFrameInfo            frameInfo;
    ByteBuffer              buffer2;

    // Each reserved buffer holds one audio frame of 16-bit samples, padded by half.
    public AudioInputTrack2(final MuxerSession session, int feed) {
        super(session);
        // Example: 2 channels and 1024 samples per frame give 2 * 2 * 1024 = 4096 bytes, times 1.5
        // = 6144 bytes per buffer.
        final int bufferBytes = (int)((session.mediaInfo.audioChannels * 2) * session.mediaInfo.audioFrameSamples * 1.5f);
        // A non-positive feed still reserves one buffer.
        pool      = new AudioFramePool(this, bufferBytes, feed > 0 ? feed : 1);
        buffer2   = ByteBuffer.allocateDirect(bufferBytes);

        frameInfo                       = new NavFrameInfo();
        frameInfo.audioChannels         = 2;
        frameInfo.audioChannelsLayout   = 3L;
        frameInfo.audioSampleRate       = session.mediaInfo.audioSampleRate;
        frameInfo.audioSampleFormat     = 1;
        frameInfo.type                  = 2;
        frameInfo.pts                   = 0.0f;
        // Bytes per sample across both described channels: 2 * 2 = 4.
        frameInfo.bps                   = frameInfo.audioChannels * 2;
        frameInfo.samples               = 0; // Set for each written frame.
    }



    @Override
    public final void release() {

        buffer2     = null;
        frameInfo   = null;

        // Check out any partially written frame so that its buffer goes back to the pool.
        BufferHolder last = super.getBuffer();
        if (null != last) {
            pool.beginFrame((ByteBufferHolder)last, 0).release();
        }
        buffer = null;
        if (null != pool) {
            if (null != pool.lock) {
                synchronized (pool.lock) {
                    // Each PooledFrame.release removes itself from busyFrames, which ends this
                    // loop; it also needs the lists and owner.pool, so those are cleared only
                    // afterwards.
                    while (pool.busyFrames.size() > 0) {
                        pool.busyFrames.getFirst().release();
                    }
                    pool.busyFrames = null;
                    pool.idleFrames = null;
                }
            }
            if (null != pool.freeBuffers) {
                ArrayList<ByteBufferHolder> buffers = new ArrayList<ByteBufferHolder>(pool.poolSize);
                final int drained = pool.freeBuffers.drainTo(buffers, pool.poolSize);
                // A count below poolSize means some buffers were still out of the pool; it is
                // reported, not thrown, so release carries on.
                if (drained != pool.poolSize) {
                    CrashReporter.recordException(new EncoderException("AcountPool:" + drained + "!=" + pool.poolSize));
                }
                for (ByteBufferHolder b : buffers) {
                    b.release();
                }
                pool.freeBuffers = null;
            }
            pool.owner = null;
            pool = null;
        }

        super.release();
    }


    @Override
    public final BufferHolder getBuffer() {
        if (null == super.getBuffer()) {
            // May block for up to 10 seconds while all buffers are in flight.
            buffer = pool.takeBuffer();
        }
        return super.getBuffer();
    }


    public final PooledFrame enqueue() {

        final ByteBufferHolder buffer = (ByteBufferHolder)super.getBuffer();
        if (null == buffer) throw new EncoderException("audioFlipNull");

        if (buffer.locked) throw new EncoderException("audioFlipLocked");

        PooledFrame result = pool.beginFrame(buffer, timestamp);
        // Clearing the current buffer makes the next getBuffer take a fresh one, since the
        // handed-over buffer now belongs to the writer thread until its frame is released.
        super.buffer = null;
        return result;
    }

}
