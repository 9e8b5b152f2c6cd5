/*
 * Video input side of the muxer, built like the audio track. The caller draws into a canvas buffer
 * that getSink takes from the FramePool. enqueue checks that buffer out as a PoolEntry with the
 * inherited timestamp. The handler thread calls writeFrame and then releases the entry, and
 * releaseEntry returns the buffer to the pool. release returns any outstanding buffers to the pool
 * and frees them.
 */
package unnamed;

import com.brisatra.navio.NavFrameInfo;

import java.nio.ByteBuffer;
import java.util.ArrayList;

final class VideoInputTrack extends VideoTrackBase {


    protected NavFrameInfo frameInfo;
    protected ByteBuffer buffer;
    FramePool pool;

    public VideoInputTrack(MuxerSession session, int feed) {
        super(session);

        // A non-positive feed still reserves one frame buffer.
        pool = new FramePool(this, session.mediaInfo.videoWidth, session.mediaInfo.videoHeight, feed > 0 ? feed : 1);

        frameInfo                   = new NavFrameInfo();
        frameInfo.imageWidth        = session.mediaInfo.videoWidth;
        frameInfo.imageHeight       = session.mediaInfo.videoHeight;
        frameInfo.imagePixFormat    = 28;
        frameInfo.type              = 1;
        frameInfo.pts               = 0.0f;
        // Four bytes per pixel; for 1280 x 720 this gives 1280 * 4 * 720 = 3,686,400 bytes, which
        // also sizes the copy buffer below.
        frameInfo.bps               = (frameInfo.imageWidth * 4 * frameInfo.imageHeight);
        frameInfo.samples           = 1; // One image per video frame.
        buffer = ByteBuffer.allocateDirect(frameInfo.samples * frameInfo.bps);
    }


    @Override
    public final void release() {

        buffer      = null;
        frameInfo   = null;

        // Check out any partially written frame so that its buffer goes back to the pool.
        CanvasHolder last = super.getSink();
        if (null != last) {
            pool.checkOut((CanvasBuffer)last, 0).release();
        }

        setSink(null);
        if (null != pool) {
            if (null != pool.lock) {
                synchronized (pool.lock) {
                    // The loop ends only if each release takes its entry out of inUse, as
                    // releaseEntry does; the lists are cleared afterwards because that removal
                    // needs them.
                    while (pool.inUse.size() > 0) {
                        pool.inUse.getFirst().release();
                    }
                    pool.inUse = null;
                    pool.free = null;
                }
            }
            if (null != pool.available) {
                ArrayList buffers = new ArrayList<>(pool.capacity);
                final int drained = pool.available.drainTo(buffers, pool.capacity);
                // A smaller count means some canvas buffers were still checked out; it is recorded
                // and release carries on.
                if (drained != pool.capacity) {
                    CrashReporter.recordException(new EncoderException("VcountPool:" + drained + "!=" + pool.capacity));
                }
                for (CanvasBuffer b : (ArrayList<CanvasBuffer>) buffers) {
                    b.release();
                }
                pool.available = null;
            }
            pool.owner = null;
            pool = null;
        }

        super.release();
    }


    // Current drawing target, taken from the pool when needed.
    @Override
    public final CanvasHolder getSink() {
        if (null == super.getSink()) {
            setSink(pool.acquire());
        }
        return super.getSink();
    }


    // Hands the current buffer over to the writer thread.
    public final PoolEntry enqueue() {

        final CanvasBuffer buffer = (CanvasBuffer)super.getSink();

        if (null == buffer) {
            throw new EncoderException("videoFlipNull");
        }

        if (buffer.isLocked()) {
            throw new EncoderException("videoFlipLocked");
        }

        final PoolEntry result = pool.checkOut(buffer, timestamp);
        // Clearing the sink makes the next getSink acquire a fresh buffer, since this one now
        // belongs to the writer thread.
        setSink(null);
        return result;
    }


    // Puts the entry's frame back in the free queue and the entry back in the free list.
    final void releaseEntry(PoolEntry entry) {
        synchronized (pool.lock) {
            pool.inUse.remove(entry);
            pool.available.offer(entry.frame);
            entry.reset();
            pool.free.add(entry);
        }
    }


    // Writer thread: copies the frame's pixels and writes them.
    final void writeFrame(PoolEntry f) {
        this.frameInfo.pts = f.pts;
        // Clearing first makes the copy start at position 0 and overwrite the previous frame's
        // pixels.
        buffer.clear();
        f.frame.getBitmap().copyPixelsToBuffer(this.buffer);
        session.writer.writePixels(this.frameInfo, this.buffer);
    }

}
