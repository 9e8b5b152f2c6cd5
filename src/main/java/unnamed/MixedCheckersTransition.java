package unnamed;

import android.content.Context;

/**
 * The factory for the full-frame "Mixed Checkers". It wraps a MapTileLayerConfig.
 */
final class MixedCheckersTransition extends TransitionFactory {
    final FullFrameTransitions group;

    MixedCheckersTransition(FullFrameTransitions group, String name) {
        super(name);
        this.group = group;
    }

    @Override
    public final SliderAnimation createSlider(Context context, EffectParams params) {
        // A new layer is built on each call, and the long arguments are passed through as given.
        return new DemoAwareSceneLayer(context, params, new MapTileLayerConfig(context, params, 29672L, 0L));
    }
}
