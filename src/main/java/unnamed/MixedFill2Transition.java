/*
 * Factory registered in Full Frame as "Mixed Fill #2". It wraps a MapTileLayerConfigLite built
 * with 613 and 0, where the base entry passes 8327341 and 2.
 */
package unnamed;

import android.content.Context;

final class MixedFill2Transition extends TransitionFactory {
    final FullFrameTransitions group;

    MixedFill2Transition(FullFrameTransitions group, String name) {
        super(name);
        this.group = group;
    }

    @Override
    public final SliderAnimation createSlider(Context context, EffectParams params) {
        return new DemoAwareSceneLayer(context, params, new MapTileLayerConfigLite(context, params, 613L, 0L));
    }
}
