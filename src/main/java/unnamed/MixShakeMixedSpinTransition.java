/*
 * Factory registered in Mix & Shake as "Mixed Spin". Each call wraps a new RotatingFlipTransition,
 * built from only the context and params, in a DemoAwareSceneLayer.
 */
package unnamed;

import android.content.Context;

final class MixShakeMixedSpinTransition extends TransitionFactory {
    final MixShakeTransitions group;

    MixShakeMixedSpinTransition(MixShakeTransitions group, String name) {
        super(name);
        this.group = group;
    }

    @Override
    public final SliderAnimation createSlider(Context context, EffectParams params) {
        return new DemoAwareSceneLayer(context, params, new RotatingFlipTransition(context, params));
    }
}
