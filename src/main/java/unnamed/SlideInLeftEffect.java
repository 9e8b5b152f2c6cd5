package unnamed;

import android.content.Context;

/**
 * The slide-in of BounceLayerEffect travelling left: each slot enters from one screen width to
 * the right and leaves to the left.
 */
public final class SlideInLeftEffect extends BounceLayerEffect
{
    public SlideInLeftEffect(Context ctx, EffectParams params)
    {
        // -1F makes the slots travel left; SlideInRightEffect passes 1F instead.
        super(ctx, params, 0, -1F);
    }
}
