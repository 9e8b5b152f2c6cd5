package unnamed;

import android.content.Context;

/**
 * The factory for "Classic Blend". It wraps a CompactLayoutPipeline in a DemoAwareSceneLayer.
 */
final class ClassicBlendTransition extends TransitionFactory {
    final FullFrameTransitions group;

    ClassicBlendTransition(FullFrameTransitions group, String name) {
        super(name);
        this.group = group;
    }

    @Override
    public final SliderAnimation createSlider(Context context, EffectParams params) {
        // A new effect and a new layer are built on every call.
        return new DemoAwareSceneLayer(context, params, new CompactLayoutPipeline(context, params));
    }
}
