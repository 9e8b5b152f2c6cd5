package unnamed;

import android.content.Context;

/**
 * The zoom of WaveLayerEffect in and back out: each slot grows from zero to the style scale,
 * holds, then shrinks to zero while fading out.
 */
public final class ZoomInOutEffect extends WaveLayerEffect
{
    public ZoomInOutEffect(Context ctx, EffectParams params)
    {
        // Only ctx, params and 0F go to WaveLayerEffect; this class adds no behaviour.
        super(ctx, params, 0F);
    }
}
