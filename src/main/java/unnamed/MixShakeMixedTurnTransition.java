/*
 * Factory registered in Mix & Shake as "Mixed Turn". Each call wraps a new TimedOffsetEffect built
 * with 8 and 2 in a new DemoAwareSceneLayer.
 */
package unnamed;

import android.content.Context;

final class MixShakeMixedTurnTransition extends TransitionFactory {
    final MixShakeTransitions group;

    MixShakeMixedTurnTransition(MixShakeTransitions group, String name) {
        super(name);
        this.group = group;
    }

    @Override
    public final SliderAnimation createSlider(Context context, EffectParams params) {
        return new DemoAwareSceneLayer(context, params, new TimedOffsetEffect(context, params, 8L, 2L));
    }
}
