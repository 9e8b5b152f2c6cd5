/*
 * Factory registered in Mix & Shake as "Mixed Roll #2". It wraps a TimedFadeLayout given 275,
 * where the base Mixed Roll passes 4397 instead.
 */
package unnamed;

import android.content.Context;

final class MixShakeMixedRoll2Transition extends TransitionFactory {
    final MixShakeTransitions group;

    MixShakeMixedRoll2Transition(MixShakeTransitions group, String name) {
        super(name);
        this.group = group;
    }

    @Override
    public final SliderAnimation createSlider(Context context, EffectParams params) {
        return new DemoAwareSceneLayer(context, params, new TimedFadeLayout(context, params, 275L));
    }
}
