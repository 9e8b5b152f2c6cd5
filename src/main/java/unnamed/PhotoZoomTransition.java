/*
 * Factory registered in Full Frame as "Photo Zoom" under key classic_zoom, which both Mixed Zoom
 * entries name. createSlider wraps a DemoCompactStripePipeline in a DemoAwareSceneLayer.
 */
package unnamed;

import android.content.Context;

final class PhotoZoomTransition extends TransitionFactory {
    final FullFrameTransitions group;

    PhotoZoomTransition(FullFrameTransitions group, String name) {
        super(name);
        this.group = group;
    }

    @Override
    public final SliderAnimation createSlider(Context context, EffectParams params) {
        // A new DemoCompactStripePipeline and layer are built on every call.
        return new DemoAwareSceneLayer(context, params, new DemoCompactStripePipeline(context, params));
    }
}
