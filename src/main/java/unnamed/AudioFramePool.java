/*
 * Keeps a fixed number of equal-sized audio buffers and the same number of PooledFrame wrappers
 * for one AudioInputTrack2. The track takes a free buffer with takeBuffer and fills it. beginFrame
 * pairs that buffer and a timestamp with an idle wrapper and marks the wrapper busy.
 * PooledFrame.release later puts the buffer back in freeBuffers and the wrapper back in
 * idleFrames. The lock object guards both wrapper lists, while freeBuffers is a blocking queue
 * shared by the track and the writer thread.
 */
package unnamed;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.TimeUnit;

final class AudioFramePool {


    private int frameSize;

    final int poolSize;
    ArrayBlockingQueue<ByteBufferHolder>  freeBuffers;
    AudioInputTrack2 owner;
    final Object lock;

    volatile LinkedList<PooledFrame>
            idleFrames;

    volatile LinkedList<PooledFrame>
            busyFrames;

    /**
     * Blocks up to 10 seconds for a buffer to come back; an interrupt or a timeout both end in an
     * EncoderException, so null is never returned.
     */
    public final ByteBufferHolder takeBuffer() {
        ByteBufferHolder buffer = null;
        try {
            buffer = freeBuffers.poll(10L, TimeUnit.SECONDS);
        }
        catch (InterruptedException e) {
            throw new EncoderException("AintAlloc", e);
        }
        if (null == buffer) throw new EncoderException("AtonullAlloc");
        return buffer;
    }

    private ArrayList<ByteBufferHolder> allocateBuffers(int count) {

        ArrayList<ByteBufferHolder> buffers = new ArrayList<ByteBufferHolder>(count);

        // Allocate a set of reserved buffers.
        // Stops early without throwing if an allocation fails.
        while (count > 0) {
            final ByteBufferHolder buffer = allocateBuffer();
            if (null == buffer) break;
            buffers.add(buffer);
            count--;
        }
        return buffers;
    }

    /**
     * Any Throwable from the allocation, out-of-memory included, becomes a null result, which
     * stops allocateBuffers.
     */
    private ByteBufferHolder allocateBuffer() {
        ByteBufferHolder result = null;
        try {
            result = new ByteBufferHolder(frameSize);
        }
        catch (Throwable ignored) {}
        return result;
    }


    public AudioFramePool(final AudioInputTrack2 owner, final int frameSize, final int frames) {
        this.owner      = owner;
        this.frameSize  = frameSize;
        this.poolSize = frames;

        ArrayList<ByteBufferHolder> buffers = allocateBuffers(poolSize);

        // A short allocation fails construction, so the pool always starts with exactly poolSize
        // free buffers and poolSize idle wrappers.
        if (buffers.size() < poolSize) throw new EncoderException("AoomPool");

        this.freeBuffers = new ArrayBlockingQueue<ByteBufferHolder>(poolSize, false, buffers);
        this.lock       = new Object();
        this.idleFrames = new LinkedList<PooledFrame>();
        for (int i = 0; i < poolSize; i++) {
            idleFrames.add(new PooledFrame(owner));
        }
        this.busyFrames = new LinkedList<PooledFrame>();
    }

    public final PooledFrame beginFrame(ByteBufferHolder frame, float timestamp) {
        synchronized (lock) {
            // With no idle wrapper left, LinkedList.removeFirst throws NoSuchElementException, so
            // no more than poolSize frames may be in flight at once.
            PooledFrame result = idleFrames.removeFirst();
            result.frame = frame;
            result.pts   = timestamp;
            busyFrames.add(result);
            return result;
        }
    }

}
