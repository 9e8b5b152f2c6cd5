/*
 * Factory registered in Mix & Shake as "Mixed Fill #2". It wraps a TimedGradientLayout built with
 * 9213746 and 0, where the base Mixed Fill passes 2947630 and 6.
 */
package unnamed;

import android.content.Context;

final class MixShakeMixedFill2Transition extends TransitionFactory {
    final MixShakeTransitions group;

    MixShakeMixedFill2Transition(MixShakeTransitions group, String name) {
        super(name);
        this.group = group;
    }

    @Override
    public final SliderAnimation createSlider(Context context, EffectParams params) {
        return new DemoAwareSceneLayer(context, params, new TimedGradientLayout(context, params, 9213746L, 0L));
    }
}
