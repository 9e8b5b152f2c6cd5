/*
 * Factory registered in Full Frame as "Mixed Slide Out #2". It wraps a LayeredRingSeries built
 * with 2091837516 and 0; the base entry passes 984137 and 2.
 */
package unnamed;

import android.content.Context;

final class MixedSlideOut2Transition extends TransitionFactory {
    final FullFrameTransitions group;

    MixedSlideOut2Transition(FullFrameTransitions group, String name) {
        super(name);
        this.group = group;
    }

    @Override
    public final SliderAnimation createSlider(Context context, EffectParams params) {
        return new DemoAwareSceneLayer(context, params, new LayeredRingSeries(context, params, 2091837516L, 0L));
    }
}
