/*
 * Exposes a SliderAnimation's progress and finished state as a ProgressSource. On release it drops
 * both the animation and a CanvasSource.
 */
package unnamed;

public final class DecoderAdapter implements ProgressSource {
    SliderAnimation decoder;
    CanvasSource output;

    public DecoderAdapter(SliderAnimation d, CanvasSource canvasSource) {
        output = canvasSource;
        decoder = d;
    }

    public final void release() {
        output = null;
        if (decoder != null) {
            decoder.release();
            decoder = null;
        }
    }

    /**
     * Must not be called after release, which sets decoder to null.
     */
    @Override
    public final boolean isFinished() {
        return decoder.isFinished();
    }

    @Override
    public final float getProgress() {
        return decoder.getProgress();
    }
}
