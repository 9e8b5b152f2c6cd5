package unnamed;

import android.content.Context;

/**
 * The factory for "Mixed Pie". It wraps a TimelineKeyframeLayout in a DemoAwareSceneLayer.
 */
final class MixShakeMixedPieTransition extends TransitionFactory {
    final MixShakeTransitions group;

    MixShakeMixedPieTransition(MixShakeTransitions group, String name) {
        super(name);
        this.group = group;
    }

    @Override
    public final SliderAnimation createSlider(Context context, EffectParams params) {
        // A new layer is built on each call, and the long arguments are passed through as given.
        return new DemoAwareSceneLayer(context, params, new TimelineKeyframeLayout(context, params, 33333L, 0L));
    }
}
