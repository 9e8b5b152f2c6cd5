/*
 * Factory registered in Full Frame as "Mixed Slide Out". Each call wraps a new LayeredRingSeries
 * built with 984137 and 2 in a DemoAwareSceneLayer.
 */
package unnamed;

import android.content.Context;

final class MixedSlideOutTransition extends TransitionFactory {
    final FullFrameTransitions group;

    MixedSlideOutTransition(FullFrameTransitions group, String name) {
        super(name);
        this.group = group;
    }

    @Override
    public final SliderAnimation createSlider(Context context, EffectParams params) {
        return new DemoAwareSceneLayer(context, params, new LayeredRingSeries(context, params, 984137L, 2L));
    }
}
