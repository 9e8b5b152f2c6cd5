/*
 * Holds a fixed set of drawing buffers for a video track and hands them out with a timeout. The
 * constructor allocates as many buffers as it can, up to the requested count, and puts them in a
 * blocking queue. It also creates one free bookkeeping entry per buffer. acquire takes a buffer
 * from the queue, and checkOut pairs a buffer with a timestamp by moving a free entry to the
 * in-use list under the shared lock.
 */
package unnamed;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.TimeUnit;

final class FramePool {
    VideoInputTrack owner;

    private int width;

    private int height;

    final int capacity;

    ArrayBlockingQueue<CanvasBuffer> available;

    final Object lock;

    volatile LinkedList<PoolEntry> free;

    volatile LinkedList<PoolEntry> inUse;

    public FramePool(VideoInputTrack owner, int width, int height,
            int desiredCapacity) {
        this.owner = owner;
        this.width = width;
        this.height = height;
        ArrayList<CanvasBuffer> frames =
                this.allocateFrames(desiredCapacity);
        // Capacity is what was actually allocated: asking for 8 when the sixth allocation fails
        // gives 5, and zero aborts construction.
        this.capacity = frames.size();
        if (this.capacity <= 0) {
            throw new EncoderException("VoomPool");
        }
        // The queue starts full and is non-fair, so blocked takers aren't served in arrival order.
        this.available = new ArrayBlockingQueue<CanvasBuffer>(this.capacity,
                false, frames);
        this.lock = new Object();
        this.free = new LinkedList<PoolEntry>();
        for (int i = 0; i < this.capacity; i++) {
            this.free.add(new PoolEntry(this.owner, (byte) 0));
        }
        this.inUse = new LinkedList<PoolEntry>();
    }

    public final CanvasBuffer acquire() {
        CanvasBuffer frame;
        try {
            // Waits at most ten seconds for a buffer; a timeout and an interrupt both end in an
            // EncoderException, never a null return.
            frame = this.available.poll(10, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            throw new EncoderException("VintAlloc", e);
        }
        if (frame == null) {
            throw new EncoderException("VtonullAlloc");
        }
        return frame;
    }

    private ArrayList<CanvasBuffer> allocateFrames(int desiredCount) {
        ArrayList<CanvasBuffer> list =
                new ArrayList<CanvasBuffer>(desiredCount);
        int remaining = desiredCount;
        CanvasBuffer frame;
        // Stops at the first failed allocation and keeps the buffers made so far.
        while (remaining > 0) {
            frame = this.createFrame();
            if (frame != null) {
                list.add(frame);
            } else {
                break;
            }
            remaining--;
        }
        return list;
    }

    private CanvasBuffer createFrame() {
        CanvasBuffer result = null;
        try {
            result = new CanvasBuffer(this.width, this.height);
        } catch (Throwable err) {
            CrashReporter.recordException(err);
        }
        return result;
    }

    public final PoolEntry checkOut(CanvasBuffer frame, float pts) {
        synchronized (this.lock) {
            // removeFirst throws NoSuchElementException when every entry is already in use.
            PoolEntry e = this.free.removeFirst();
            e.frame = frame;
            e.pts = pts;
            this.inUse.add(e);
            return e;
        }
    }
}
