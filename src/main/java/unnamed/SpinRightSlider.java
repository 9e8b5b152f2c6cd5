/*
 * Sample entry registered under key "spin_right": each createSlider call builds a new
 * RotateOutClipEffect and wraps it in a DemoAwareSceneLayer sharing the same context and params.
 */
package unnamed;

import android.content.Context;

final class SpinRightSlider extends TransitionFactory {
    final SampleCatalog parent;

    SpinRightSlider(SampleCatalog parent, String key) {
        super(key);
        this.parent = parent;
    }

    @Override
    public final SliderAnimation createSlider(Context context, EffectParams sliderParams) {
        return new DemoAwareSceneLayer(context, sliderParams, new RotateOutClipEffect(context, sliderParams));
    }
}
