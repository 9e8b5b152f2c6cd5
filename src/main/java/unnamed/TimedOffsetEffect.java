/*
 * Slide effect that gives a TimedRendererSelector the caller's inMillis and outMillis and ten
 * CrossFade stages. A null-to-AlphaTransformer stage comes first, then eight flip pairs, then an
 * AlphaOutTransformer.INSTANCE2-to-null stage. The effect reports a spacing of 1.3 and a minimum
 * count of 15.
 */
package unnamed;

import android.content.Context;

public final class TimedOffsetEffect extends BaseSlideEffect {
    /**
     * Both values are stored as given and passed to the selector in this order, inMillis first.
     */
    private final long inMillis;
    private final long outMillis;

    public TimedOffsetEffect(Context context, EffectParams data, long inMillis, long outMillis) {
        super(context, data);
        this.inMillis = inMillis;
        this.outMillis = outMillis;
    }

    @Override
    public final RendererSelector createMotion() {
        // Each middle stage pairs a flip-out instance with a flip-in instance on the same named
        // axis, and exactly one name in each pair carries Ccw.
        return new TimedRendererSelector(this.inMillis, this.outMillis, new CrossFade(null, AlphaTransformer.INSTANCE), new CrossFade(FlipOutYTransition.FLIP_OUT_Y, FlipInYCcwTransition.FLIP_IN_Y_CCW), new CrossFade(FlipOutXCcwTransition.FLIP_OUT_X_CCW, FlipInXTransition.FLIP_IN_X), new CrossFade(FlipOutYCcwTransition.FLIP_OUT_Y_CCW, FlipInYTransition.FLIP_IN_Y), new CrossFade(FlipHorizontalCcwOutTransition.FLIP_HORIZONTAL_CCW_OUT, FlipHorizontalInTransition.FLIP_HORIZONTAL_IN), new CrossFade(FlipVerticalCcwOutTransition.FLIP_VERTICAL_CCW_OUT, FlipVerticalInTransition.FLIP_VERTICAL_IN), new CrossFade(FlipOutXTransition.FLIP_OUT_X, FlipInXCcwTransition.FLIP_IN_X_CCW), new CrossFade(FlipVerticalOutTransition.FLIP_VERTICAL_OUT, FlipVerticalCcwInTransition.FLIP_VERTICAL_CCW_IN), new CrossFade(FlipHorizontalOutTransition.FLIP_HORIZONTAL_OUT, FlipHorizontalCcwInTransition.FLIP_HORIZONTAL_CCW_IN), new CrossFade(AlphaOutTransformer.INSTANCE2, null));
    }

    @Override
    public final float getSlideSpacing() {
        return 1.3f;
    }

    @Override
    public final int getMinCount() {
        return 15;
    }
}
