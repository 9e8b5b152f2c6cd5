package unnamed;

import android.content.Context;

/**
 * The slide-in of BounceLayerEffect travelling down: each slot enters from one screen height
 * above and leaves below.
 */
public final class SlideInDownEffect extends BounceLayerEffect
{
    public SlideInDownEffect(Context ctx, EffectParams params)
    {
        // The values 1 and 1F make BounceLayerEffect move the slots downward.
        super(ctx, params, 1, 1F);
    }
}
