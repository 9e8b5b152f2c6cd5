package unnamed;

import android.content.Context;

/**
 * The slide-in of BounceLayerEffect travelling right: each slot enters from one screen width to
 * the left and leaves to the right.
 */
public final class SlideInRightEffect extends BounceLayerEffect
{
    public SlideInRightEffect(Context ctx, EffectParams params)
    {
        // 1F makes the slots travel right; SlideInLeftEffect passes -1F instead.
        super(ctx, params, 0, 1F);
    }
}
