/*
 * Factory registered in Mix & Shake as "Mixed Slide In #2". It wraps a TimedZoomLayout given
 * 192084, where the base Mixed Slide In passes 9021347.
 */
package unnamed;

import android.content.Context;

final class MixShakeMixedSlideIn2Transition extends TransitionFactory {
    final MixShakeTransitions group;

    MixShakeMixedSlideIn2Transition(MixShakeTransitions group, String name) {
        super(name);
        this.group = group;
    }

    @Override
    public final SliderAnimation createSlider(Context context, EffectParams params) {
        return new DemoAwareSceneLayer(context, params, new TimedZoomLayout(context, params, 192084L));
    }
}
