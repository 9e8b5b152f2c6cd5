/*
 * Factory registered in Mix & Shake as "Mixed Turn In #2". It wraps a TimedDualPhaseEffect given
 * 82, where the base Mixed Turn In passes 219083.
 */
package unnamed;

import android.content.Context;

final class MixShakeMixedTurnIn2Transition extends TransitionFactory {
    final MixShakeTransitions group;

    MixShakeMixedTurnIn2Transition(MixShakeTransitions group, String name) {
        super(name);
        this.group = group;
    }

    @Override
    public final SliderAnimation createSlider(Context context, EffectParams params) {
        return new DemoAwareSceneLayer(context, params, new TimedDualPhaseEffect(context, params, 82L));
    }
}
