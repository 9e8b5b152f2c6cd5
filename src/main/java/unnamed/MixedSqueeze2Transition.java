/*
 * Factory registered in Full Frame as "Mixed Squeeze #2". It wraps a PairedTileSeries built with
 * 875130 and 0; the base entry passes 15087 and 1.
 */
package unnamed;

import android.content.Context;

final class MixedSqueeze2Transition extends TransitionFactory {
    final FullFrameTransitions group;

    MixedSqueeze2Transition(FullFrameTransitions group, String name) {
        super(name);
        this.group = group;
    }

    @Override
    public final SliderAnimation createSlider(Context context, EffectParams params) {
        return new DemoAwareSceneLayer(context, params, new PairedTileSeries(context, params, 875130L, 0L));
    }
}
