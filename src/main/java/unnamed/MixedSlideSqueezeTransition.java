package unnamed;

import android.content.Context;

/**
 * The factory for "Mixed Slide Squeeze". It wraps a TimedPanLayout in a DemoAwareSceneLayer.
 */
final class MixedSlideSqueezeTransition extends TransitionFactory {
    final FullFrameTransitions group;

    MixedSlideSqueezeTransition(FullFrameTransitions group, String name) {
        super(name);
        this.group = group;
    }

    @Override
    public final SliderAnimation createSlider(Context context, EffectParams params) {
        // A new layer is built on each call, and the long arguments are passed through as given.
        return new DemoAwareSceneLayer(context, params, new TimedPanLayout(context, params, 4832L, 0L));
    }
}
