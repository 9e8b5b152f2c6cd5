package unnamed;

import android.content.Context;

/**
 * The factory for "Mixed Slide In". It wraps a TimedZoomLayout with one long argument.
 */
final class MixShakeMixedSlideInTransition extends TransitionFactory {
    final MixShakeTransitions group;

    MixShakeMixedSlideInTransition(MixShakeTransitions group, String name) {
        super(name);
        this.group = group;
    }

    @Override
    public final SliderAnimation createSlider(Context context, EffectParams params) {
        // A new layer is built on each call, and the argument is passed through as given.
        return new DemoAwareSceneLayer(context, params, new TimedZoomLayout(context, params, 9021347L));
    }
}
