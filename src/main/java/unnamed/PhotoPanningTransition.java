/*
 * Factory registered in Full Frame as "Photo Panning" under key classic_pan. createSlider hands
 * the context and params to a DemoStripePipeline and wraps that pipeline in a DemoAwareSceneLayer.
 */
package unnamed;

import android.content.Context;

final class PhotoPanningTransition extends TransitionFactory {
    final FullFrameTransitions group;

    PhotoPanningTransition(FullFrameTransitions group, String name) {
        super(name);
        this.group = group;
    }

    @Override
    public final SliderAnimation createSlider(Context context, EffectParams params) {
        // A new DemoStripePipeline and layer are built on every call.
        return new DemoAwareSceneLayer(context, params, new DemoStripePipeline(context, params));
    }
}
