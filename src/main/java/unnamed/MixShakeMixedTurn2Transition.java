/*
 * Factory registered in Mix & Shake as "Mixed Turn #2". It wraps a TimedOffsetEffect built with
 * 9867 and 0, where the base Mixed Turn passes 8 and 2.
 */
package unnamed;

import android.content.Context;

final class MixShakeMixedTurn2Transition extends TransitionFactory {
    final MixShakeTransitions group;

    MixShakeMixedTurn2Transition(MixShakeTransitions group, String name) {
        super(name);
        this.group = group;
    }

    @Override
    public final SliderAnimation createSlider(Context context, EffectParams params) {
        return new DemoAwareSceneLayer(context, params, new TimedOffsetEffect(context, params, 9867L, 0L));
    }
}
