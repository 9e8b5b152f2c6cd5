/*
 * Factory registered in Full Frame as "Mixed Pan Zoom #2". It wraps a RadialSpiralSeries built
 * with 3333 and 4; its registration names classic_pan_zoom.
 */
package unnamed;

import android.content.Context;

final class MixedPanZoom2Transition extends TransitionFactory {
    final FullFrameTransitions group;

    MixedPanZoom2Transition(FullFrameTransitions group, String name) {
        super(name);
        this.group = group;
    }

    @Override
    public final SliderAnimation createSlider(Context context, EffectParams params) {
        return new DemoAwareSceneLayer(context, params, new RadialSpiralSeries(context, params, 3333L, 4L));
    }
}
