/*
 * Factory registered in Mix & Shake as "Mixed Checkers #2". Each createSlider call returns a new
 * DemoAwareSceneLayer around a new ScaledTileSeries built with 9203586 and 1.
 */
package unnamed;

import android.content.Context;

final class MixShakeMixedCheckers2Transition extends TransitionFactory {
    final MixShakeTransitions group;

    MixShakeMixedCheckers2Transition(MixShakeTransitions group, String name) {
        super(name);
        this.group = group;
    }

    @Override
    public final SliderAnimation createSlider(Context context, EffectParams params) {
        return new DemoAwareSceneLayer(context, params, new ScaledTileSeries(context, params, 9203586L, 1L));
    }
}
