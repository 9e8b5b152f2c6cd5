/*
 * Slide effect with a fixed per-slide duration, a track count set by the caller, zero spacing and
 * a single cross-fade motion. Fit-to-music is always off, and resolveDuration replaces any
 * computed duration with the fixed amount.
 */
package unnamed;

import android.content.Context;

public class FixedTrackEffect extends BaseSlideEffect
{
    protected final float amount;
    protected final int trackCount;

    public FixedTrackEffect(Context ctx, EffectParams params, FloatProperty duration, int trackCount)
    {
        super(ctx, params);
        // The duration is read once at construction, so later changes to the property have no
        // effect.
        this.amount = duration.get().floatValue();
        this.trackCount = trackCount;
    }

    @Override
    public final int getTrackCount()
    {
        return this.trackCount;
    }

    @Override
    public final float resolveDuration(float configured)
    {
        return this.amount;
    }

    @Override
    public RendererSelector createMotion()
    {
        return new SingleRendererSelector(new CrossFade(null, EmptyTransitions.EMPTY, Interpolators.LINEAR));
    }

    @Override
    public float getSlideSpacing()
    {
        return 0F;
    }

    @Override
    public final boolean supportsFitMusic()
    {
        return false;
    }
}
