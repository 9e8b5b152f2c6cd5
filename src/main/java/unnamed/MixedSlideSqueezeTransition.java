package unnamed;

import android.content.Context;

/**
 * The factory for "Mixed Slide Squeeze". It wraps a SlideEffect in a DemoAwareSceneLayer.
 */
final class MixedSlideSqueezeTransition extends TransitionFactory {
    final FullFrameTransitions group;

    MixedSlideSqueezeTransition(FullFrameTransitions group, String name) {
        super(name);
        this.group = group;
    }

    @Override
    public final SceneLayer createTransition(Context context, EffectParams params) {
        // A new layer is built on each call, and the long arguments are passed through as given.
        return new DemoAwareSceneLayer(context, params, new SlideEffect(context, params, 4832L, 0L));
    }
}
