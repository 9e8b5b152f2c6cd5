package unnamed;

/**
 * Reports progress from a decoder, and release() detaches it from that decoder.
 */
public final class DecoderAdapter implements ProgressSource {
    Decoder decoder;
    CanvasSource listener;

    public DecoderAdapter(Decoder d, CanvasSource canvasSource) {
        listener = canvasSource;
        decoder = d;
    }

    /**
     * After release() the decoder is null, so isFinished() and getProgress() throw
     * NullPointerException.
     */
    public final void release() {
        listener = null;
        if (decoder != null) {
            decoder.release();
            decoder = null;
        }
    }

    @Override
    public final boolean isFinished() {
        return decoder.isFinished();
    }

    @Override
    public final float getProgress() {
        return decoder.getProgress();
    }
}
