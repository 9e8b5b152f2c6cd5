package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;

/**
 * A configurable renderer implementation to crossfade two {@link Bitmap}s.
 *
 */
public class CrossFade extends AttachableRenderer {

    /**
     * Either renderer may be null; that side is then skipped in attach, detach and render.
     */
    private final FrameRenderer2 first, second;
    private final Interpolator firstInterpolator, secondInterpolator;

    protected boolean reversed;

    /**
     * Creates a new instance using the supplied {@link FrameRenderer2}s.
     *
     * @param first  the renderer for the first {@link Bitmap}.
     * @param second the renderer for the second {@link Bitmap}.
     */
    public CrossFade(FrameRenderer2 first, FrameRenderer2 second) {
        this(first, second, Easings.ACCELERATE_DECELERATE);
    }

    /**
     * Creates a new instance using the supplied {@link FrameRenderer2}s.
     *
     * @param first input frame renderer.
     * @param second     output frame renderer.
     * @param interpolator        the interpolator to use.
     */
    public CrossFade(FrameRenderer2 first, FrameRenderer2 second, Interpolator interpolator) {
        this(first, interpolator, second, interpolator);
    }

    /**
     * Creates a new instance using the supplied {@link FrameRenderer2}s.
     *
     * @param first           input frame renderer.
     * @param firstInterpolator         the interpolator class to use for the first transform.
     * @param second          output frame renderer.
     * @param secondInterpolator      the interpolator class to use for the second transform.
     */
    public CrossFade(FrameRenderer2 first, Interpolator firstInterpolator, FrameRenderer2 second, Interpolator secondInterpolator) {
        this.first = first;
        this.firstInterpolator = firstInterpolator;
        this.second = second;
        this.secondInterpolator = secondInterpolator;

        this.reversed = false;
    }

    @Override
    protected final void onAttach() {
        // Both child renderers share one Frame2 built from this renderer's state.
        final Frame2 frame = new Frame2(this.state.size, this.state.info);
        if (this.first != null) {
            this.first.attach(frame);
        }
        if (this.second != null) {
            this.second.attach(frame);
        }
    }

    @Override
    protected final void onDetach() {
        if (this.first != null) {
            this.first.detach();
        }
        if (this.second != null) {
            this.second.detach();
        }
    }

    @Override
    public final void render(Canvas canvas, float value, Bitmap first, Bitmap second) {
        // In reversed mode the second bitmap is drawn first, so the first bitmap paints on top of
        // it.
        if (reversed) {
            if (second != null && this.second != null) {
                this.second.draw(canvas, this.secondInterpolator.interpolate(value), second);
            }
            // At value 1 or more the first bitmap is no longer drawn, in either mode.
            if (value < 1 && first != null && this.first != null) {
                this.first.draw(canvas, this.firstInterpolator.interpolate(value), first);
                return;
            }
            return;
        }

        // Normal order: the second bitmap is drawn last and covers the first.
        if (value < 1 && first != null && this.first != null) {
            this.first.draw(canvas, this.firstInterpolator.interpolate(value), first);
        }
        if (second != null && this.second != null) {
            this.second.draw(canvas, this.secondInterpolator.interpolate(value), second);
        }
    }
}
