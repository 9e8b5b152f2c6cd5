package unnamed;

import android.content.Context;

/**
 * The factory for "Mixed Scroll". It wraps a TimelineSlideLayout in a DemoAwareSceneLayer.
 */
final class MixShakeMixedScrollTransition extends TransitionFactory {
    final MixShakeTransitions group;

    MixShakeMixedScrollTransition(MixShakeTransitions group, String name) {
        super(name);
        this.group = group;
    }

    @Override
    public final SliderAnimation createSlider(Context context, EffectParams params) {
        // A new layer is built on each call, and the long arguments are passed through as given.
        return new DemoAwareSceneLayer(context, params, new TimelineSlideLayout(context, params, 333333L, 0L));
    }
}
