/*
 * Factory registered in Full Frame as "Photo Pan Zoom" under key classic_pan_zoom, which both
 * Mixed Pan Zoom entries name. createSlider wraps a DemoWideStripePipeline in a
 * DemoAwareSceneLayer.
 */
package unnamed;

import android.content.Context;

final class PhotoPanZoomTransition extends TransitionFactory {
    final FullFrameTransitions group;

    PhotoPanZoomTransition(FullFrameTransitions group, String name) {
        super(name);
        this.group = group;
    }

    @Override
    public final SliderAnimation createSlider(Context context, EffectParams params) {
        // A new DemoWideStripePipeline and layer are built on every call.
        return new DemoAwareSceneLayer(context, params, new DemoWideStripePipeline(context, params));
    }
}
