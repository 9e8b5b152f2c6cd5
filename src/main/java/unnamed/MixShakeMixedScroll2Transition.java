/*
 * Factory registered in Mix & Shake as "Mixed Scroll #2". It wraps a TimelineSlideLayout built
 * with 333 and 7, where the base Mixed Scroll passes 333333 and 0.
 */
package unnamed;

import android.content.Context;

final class MixShakeMixedScroll2Transition extends TransitionFactory {
    final MixShakeTransitions group;

    MixShakeMixedScroll2Transition(MixShakeTransitions group, String name) {
        super(name);
        this.group = group;
    }

    @Override
    public final SliderAnimation createSlider(Context context, EffectParams params) {
        return new DemoAwareSceneLayer(context, params, new TimelineSlideLayout(context, params, 333L, 7L));
    }
}
