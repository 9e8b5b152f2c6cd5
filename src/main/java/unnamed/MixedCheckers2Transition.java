/*
 * Factory registered in Full Frame as "Mixed Checkers #2". It wraps a MapTileLayerConfig built
 * with 189 and 9, where the base entry passes 29672 and 0.
 */
package unnamed;

import android.content.Context;

final class MixedCheckers2Transition extends TransitionFactory {
    final FullFrameTransitions group;

    MixedCheckers2Transition(FullFrameTransitions group, String name) {
        super(name);
        this.group = group;
    }

    @Override
    public final SliderAnimation createSlider(Context context, EffectParams params) {
        return new DemoAwareSceneLayer(context, params, new MapTileLayerConfig(context, params, 189L, 9L));
    }
}
