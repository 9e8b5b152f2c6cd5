/*
 * Factory registered in Full Frame as "Mixed Squeeze". Each call wraps a new PairedTileSeries
 * built with 15087 and 1 in a DemoAwareSceneLayer.
 */
package unnamed;

import android.content.Context;

final class MixedSqueezeTransition extends TransitionFactory {
    final FullFrameTransitions group;

    MixedSqueezeTransition(FullFrameTransitions group, String name) {
        super(name);
        this.group = group;
    }

    @Override
    public final SliderAnimation createSlider(Context context, EffectParams params) {
        return new DemoAwareSceneLayer(context, params, new PairedTileSeries(context, params, 15087L, 1L));
    }
}
