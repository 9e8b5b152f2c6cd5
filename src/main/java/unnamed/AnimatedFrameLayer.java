/*
 * Draws one layer of an animated frame sequence by blending the previous and the current frame.
 * The constructor computes, once, the transition length, the time unit of one frame and the total
 * progress span. draw turns the progress value at index 0 into a frame index and a blend fraction.
 * It fetches the two bitmaps from the sequence and passes them, with the fraction, to a renderer
 * picked by frame index and render state.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;

/**
 * Layer that blends two consecutive frames by animation progress.
 */
public final class AnimatedFrameLayer extends NamedFilter {

    float length;
    float scale;
    FrameSequence source;
    private RenderState frameSize;
    private float progressOffset;
    private RendererSelector renderer;

    public AnimatedFrameLayer(String id, FrameSequence request, RendererSelector renderer) {
        super(id);
        source = request;
        this.renderer = renderer;
        frameSize = new RenderState(source.size, source.outcome);
        // Only the size of the transition counts for the blend length; its sign only chooses how
        // scale is formed.
        length = Math.abs(source.transition);
        scale = source.transition > 0 ? source.transition + source.frameDuration : source.frameDuration;
        // Example: 3 frames, transition 0.5, frameDuration 1 gives length 0.5, scale 1.5 and a
        // span of 3 + 0.5/1.5 ≈ 3.33 frame units.
        progressOffset = source.frameCount + length / scale;
    }

    @Override
    public final void draw(Canvas canvas) {
        float pointProgress = get(0);
        float frameProgress = pointProgress * progressOffset;
        int frameIndex = (int) frameProgress;
        float frameOffset = 1;
        // With the example values, progress 0.31 maps to 1.033: frame 1, fraction 0.033 × 1.5/0.5
        // = 0.1. So the blend runs only in the first third of each unit. Without a transition the
        // offset stays at 1.
        if (length > 0) {
            frameOffset = frameProgress - frameIndex;
            frameOffset *= scale / length;
        }
        // Written as a negated comparison so that NaN is clamped to 1 as well.
        if (!(frameOffset < 1)) {
            frameOffset = 1;
        }
        Bitmap frameA = source.frames.getFrame(frameIndex - 1);
        Bitmap frameB = source.frames.getFrame(frameIndex);
        // Indexes past the last frame select the renderer with the largest depth.
        final int depth = (frameIndex >= source.frameCount) ? Integer.MAX_VALUE : frameIndex;
        final Renderer glRenderer = renderer.select(depth, frameSize);
        glRenderer.render(canvas, frameOffset, frameA, frameB);
    }
}
