/*
 * Factory registered in Full Frame as "Mixed Zoom #2". It wraps a StripedRadialSeries built with
 * 3333 and 2; its registration names classic_zoom.
 */
package unnamed;

import android.content.Context;

final class MixedZoom2Transition extends TransitionFactory {
    final FullFrameTransitions group;

    MixedZoom2Transition(FullFrameTransitions group, String name) {
        super(name);
        this.group = group;
    }

    @Override
    public final SliderAnimation createSlider(Context context, EffectParams params) {
        return new DemoAwareSceneLayer(context, params, new StripedRadialSeries(context, params, 3333L, 2L));
    }
}
