/*
 * Factory registered in Full Frame as "Mixed Pan Zoom". It wraps a RadialSpiralSeries built with
 * 333 and 2; its registration names classic_pan_zoom.
 */
package unnamed;

import android.content.Context;

final class MixedPanZoomTransition extends TransitionFactory {
    final FullFrameTransitions group;

    MixedPanZoomTransition(FullFrameTransitions group, String name) {
        super(name);
        this.group = group;
    }

    @Override
    public final SliderAnimation createSlider(Context context, EffectParams params) {
        return new DemoAwareSceneLayer(context, params, new RadialSpiralSeries(context, params, 333L, 2L));
    }
}
