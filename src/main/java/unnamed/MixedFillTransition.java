package unnamed;

import android.content.Context;

/**
 * The factory for the full-frame "Mixed Fill". It wraps a FillEffect.
 */
final class MixedFillTransition extends TransitionFactory {
    final FullFrameTransitions group;

    MixedFillTransition(FullFrameTransitions group, String name) {
        super(name);
        this.group = group;
    }

    @Override
    public final SceneLayer createTransition(Context context, EffectParams params) {
        // A new layer is built on each call, and the long arguments are passed through as given.
        return new DemoAwareSceneLayer(context, params, new FillEffect(context, params, 8327341L, 2L));
    }
}
