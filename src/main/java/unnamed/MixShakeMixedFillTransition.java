package unnamed;

import android.content.Context;

/**
 * The factory for Mix & Shake "Mixed Fill". It wraps a TimedGradientLayout.
 */
final class MixShakeMixedFillTransition extends TransitionFactory {
    final MixShakeTransitions group;

    MixShakeMixedFillTransition(MixShakeTransitions group, String name) {
        super(name);
        this.group = group;
    }

    @Override
    public final SliderAnimation createSlider(Context context, EffectParams params) {
        // A new layer is built on each call, and the long arguments are passed through as given.
        return new DemoAwareSceneLayer(context, params, new TimedGradientLayout(context, params, 2947630L, 6L));
    }
}
