/*
 * Factory registered in Mix & Shake as "Mixed Checkers". Each call wraps a new ScaledTileSeries
 * built with 2893102 and 5 in a new DemoAwareSceneLayer.
 */
package unnamed;

import android.content.Context;

final class MixShakeMixedCheckersTransition extends TransitionFactory {
    final MixShakeTransitions group;

    MixShakeMixedCheckersTransition(MixShakeTransitions group, String name) {
        super(name);
        this.group = group;
    }

    @Override
    public final SliderAnimation createSlider(Context context, EffectParams params) {
        return new DemoAwareSceneLayer(context, params, new ScaledTileSeries(context, params, 2893102L, 5L));
    }
}
