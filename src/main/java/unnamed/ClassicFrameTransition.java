package unnamed;

import android.content.Context;

/**
 * The factory for "Simple Full Frame". It wraps a WeightedStripePipeline in a DemoAwareSceneLayer.
 */
final class ClassicFrameTransition extends TransitionFactory {
    final FullFrameTransitions group;

    ClassicFrameTransition(FullFrameTransitions group, String name) {
        super(name);
        this.group = group;
    }

    @Override
    public final SliderAnimation createSlider(Context context, EffectParams params) {
        // A new effect and a new layer are built on every call, so nothing is shared between runs.
        return new DemoAwareSceneLayer(context, params, new WeightedStripePipeline(context, params));
    }
}
