/*
 * Slide effect that gives a TimedRendererSelector the caller's durationMillis, a delay of 0 and
 * ten CrossFade stages. The first stage pairs null with AlphaTransformer. The eight middle stages
 * pair AlphaOutTransformer.INSTANCE2 with a zoom, spin or flip transformer. The last stage pairs
 * AlphaOutTransformer.INSTANCE2 with null. The effect reports a spacing of 1.5 and a minimum count
 * of 15.
 */
package unnamed;

import android.content.Context;

public final class TimedDualPhaseEffect extends BaseSlideEffect {
    private final long durationMillis;
    private final long delayMillis;

    public TimedDualPhaseEffect(Context context, EffectParams data, long durationMillis) {
        super(context, data);
        this.durationMillis = durationMillis;
        // No constructor accepts a delay, so every instance passes 0 to the selector.
        this.delayMillis = 0L;
    }

    @Override
    public final RendererSelector createMotion() {
        // The stages are passed in argument order, so reordering these lines changes which pair
        // sits in each position.
        return new TimedRendererSelector(this.durationMillis, this.delayMillis,
                new CrossFade(null, AlphaTransformer.INSTANCE),
                new CrossFade(AlphaOutTransformer.INSTANCE2, ZoomSpinCcwOutTransition.ZOOM_SPIN_CCW_OUT),
                new CrossFade(AlphaOutTransformer.INSTANCE2, ZoomRotateInTransformer.INSTANCE),
                new CrossFade(AlphaOutTransformer.INSTANCE2, FlipRotateOutTransformer.INSTANCE),
                new CrossFade(AlphaOutTransformer.INSTANCE2, ZoomSpinInTransition.ZOOM_SPIN_IN),
                new CrossFade(AlphaOutTransformer.INSTANCE2, FlipRotateInTransformer.INSTANCE),
                new CrossFade(AlphaOutTransformer.INSTANCE2, ZoomSpinCcwInTransition.ZOOM_SPIN_CCW_IN),
                new CrossFade(AlphaOutTransformer.INSTANCE2, ZoomRotateOutTransformer.INSTANCE),
                new CrossFade(AlphaOutTransformer.INSTANCE2, ZoomSpinOutTransition.ZOOM_SPIN_OUT),
                new CrossFade(AlphaOutTransformer.INSTANCE2, null));
    }

    @Override
    public final float getSlideSpacing() {
        return 1.5f;
    }

    @Override
    public final int getMinCount() {
        return 15;
    }
}
