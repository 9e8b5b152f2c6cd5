/*
 * Factory registered in Mix & Shake as "Mixed Turn In". Each call wraps a new TimedDualPhaseEffect
 * given 219083 in a new DemoAwareSceneLayer.
 */
package unnamed;

import android.content.Context;

final class MixShakeMixedTurnInTransition extends TransitionFactory {
    final MixShakeTransitions group;

    MixShakeMixedTurnInTransition(MixShakeTransitions group, String name) {
        super(name);
        this.group = group;
    }

    @Override
    public final SliderAnimation createSlider(Context context, EffectParams params) {
        return new DemoAwareSceneLayer(context, params, new TimedDualPhaseEffect(context, params, 219083L));
    }
}
