/*
 * Fixed-duration slide effect whose slides overlap because of negative spacing, with a motion that
 * cycles through three cross-fades.
 */
package unnamed;

import android.content.Context;

public final class ReverseFixedTrackEffect extends FixedTrackEffect
{
    public ReverseFixedTrackEffect(Context ctx, EffectParams params, FloatProperty duration, int trackCount)
    {
        super(ctx, params, duration, trackCount);
    }

    @Override
    public final float getSlideSpacing()
    {
        // Spacing is minus 0.99 of the amount: an amount of 2 gives -1.98, so the slides overlap
        // almost fully.
        return -(this.amount * 0.99F);
    }

    @Override
    public final RendererSelector createMotion()
    {
        // The first cross-fade gets AlphaTransformer as its second argument; the other two get
        // AlphaOutTransformer as their first.
        return new CyclicRendererSelector(new CrossFade(null, AlphaTransformer.INSTANCE, Interpolators.LINEAR), new CrossFade(AlphaOutTransformer.INSTANCE2, EmptyTransitions.EMPTY, Interpolators.LINEAR), new CrossFade(AlphaOutTransformer.INSTANCE2, EmptyTransitions.EMPTY, Interpolators.LINEAR));
    }
}
