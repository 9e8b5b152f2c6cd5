/*
 * Wraps one filled audio buffer and its timestamp while they travel from AudioInputTrack2 to the
 * writer thread, and returns both to the owner's pool when done.
 */
package unnamed;

public final class PooledFrame {

    AudioInputTrack2          owner;
    ByteBufferHolder          frame;
    float                     pts;

    PooledFrame(AudioInputTrack2 owner) {
        this.owner      = owner;
        reset();
    }

    final void reset() {
        frame           = null;
        pts             = 0;
    }

    public final void release() {
        AudioFramePool pool = owner.pool;
        synchronized (pool.lock) {
            pool.busyFrames.remove(this);
            // offer fails only when the queue already holds poolSize buffers, and that ends in
            // AoosRelease before the wrapper is reset.
            if (!pool.freeBuffers.offer(frame)) {
                throw new EncoderException("AoosRelease");
            }
            reset();
            pool.idleFrames.add(this);
        }
    }


    @Override
    public final String toString() {
        String msg = "{A:pts="+pts+", @";
        msg += (owner == null ? "null" : Integer.toHexString(owner.hashCode())) + "/";
        msg += (frame == null ? "null" : frame) + "}";
        return msg;
    }
}
