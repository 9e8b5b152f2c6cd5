/*
 * Factory registered in Full Frame as "Mixed Zoom". It wraps a StripedRadialSeries built with 333
 * and 1; its registration names classic_zoom.
 */
package unnamed;

import android.content.Context;

final class MixedZoomTransition extends TransitionFactory {
    final FullFrameTransitions group;

    MixedZoomTransition(FullFrameTransitions group, String name) {
        super(name);
        this.group = group;
    }

    @Override
    public final SliderAnimation createSlider(Context context, EffectParams params) {
        return new DemoAwareSceneLayer(context, params, new StripedRadialSeries(context, params, 333L, 1L));
    }
}
