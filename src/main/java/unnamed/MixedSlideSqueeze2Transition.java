/*
 * Factory registered in Full Frame as "Mixed Slide Squeeze #2". It wraps a TimedPanLayout built
 * with 871326587 and 4; the base entry passes 4832 and 0.
 */
package unnamed;

import android.content.Context;

final class MixedSlideSqueeze2Transition extends TransitionFactory {
    final FullFrameTransitions group;

    MixedSlideSqueeze2Transition(FullFrameTransitions group, String name) {
        super(name);
        this.group = group;
    }

    @Override
    public final SliderAnimation createSlider(Context context, EffectParams params) {
        return new DemoAwareSceneLayer(context, params, new TimedPanLayout(context, params, 871326587L, 4L));
    }
}
