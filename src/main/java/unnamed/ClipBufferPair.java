/*
 * Pairs an audio FrameRenderer with the ByteBufferSource that takes its output; the pair counts as
 * running until the renderer reports finished.
 */
package unnamed;

public final class ClipBufferPair {

    FrameRenderer renderer;
    ByteBufferSource bufferSource;

    public ClipBufferPair(FrameRenderer renderer,
            ByteBufferSource bufferSource) {
        this.renderer = renderer;
        this.bufferSource = bufferSource;
    }

    public final boolean isRunning() {
        return !this.renderer.isFinished();
    }

    /**
     * release nulls both fields, so isRunning, which dereferences renderer, must not be called
     * afterward.
     */
    public final void release() {
        this.bufferSource = null;
        if(this.renderer != null) {
            this.renderer.release();
            this.renderer = null;
        }
    }

}
