package unnamed;

import android.content.Context;

/**
 * The factory for "Mixed Roll". It wraps a TimedFadeLayout that takes one long argument.
 */
final class MixShakeMixedRollTransition extends TransitionFactory {
    final MixShakeTransitions group;

    MixShakeMixedRollTransition(MixShakeTransitions group, String name) {
        super(name);
        this.group = group;
    }

    @Override
    public final SliderAnimation createSlider(Context context, EffectParams params) {
        // A new layer is built on each call, and the argument is passed through as given.
        return new DemoAwareSceneLayer(context, params, new TimedFadeLayout(context, params, 4397L));
    }
}
