package unnamed;

import android.content.Context;

/**
 * The factory for the full-frame "Mixed Fill". It wraps a MapTileLayerConfigLite.
 */
final class MixedFillTransition extends TransitionFactory {
    final FullFrameTransitions group;

    MixedFillTransition(FullFrameTransitions group, String name) {
        super(name);
        this.group = group;
    }

    @Override
    public final SliderAnimation createSlider(Context context, EffectParams params) {
        // A new layer is built on each call, and the long arguments are passed through as given.
        return new DemoAwareSceneLayer(context, params, new MapTileLayerConfigLite(context, params, 8327341L, 2L));
    }
}
