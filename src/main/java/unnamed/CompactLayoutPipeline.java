/*
 * Supplies a slide effect whose motion cycles through three renderers via CyclicRendererSelector,
 * with slide spacing 1.5005 and a track count of 256.
 */
package unnamed;

import android.content.Context;

public final class CompactLayoutPipeline extends BaseSlideEffect {

    public CompactLayoutPipeline(Context context, EffectParams params) {
        super(context, params);
    }

    @Override
    public final RendererSelector createMotion() {

        // rendA and rendC mirror each other: null first and AlphaTransformer second, against
        // AlphaOutTransformer first and null second.
        CrossFade rendA = new CrossFade(null, AlphaTransformer.INSTANCE);
        ReversedCrossFade rendB = new ReversedCrossFade(AlphaOutTransformer.INSTANCE2, EmptyTransitions.EMPTY);
        CrossFade rendC = new CrossFade(AlphaOutTransformer.INSTANCE2, null);

        return new CyclicRendererSelector(rendA, rendB, rendC);
    }

    @Override
    public final float getSlideSpacing() {
        return 1.5005f;
    }

    @Override
    public final int getTrackCount() {
        return 0x100;
    }
}
