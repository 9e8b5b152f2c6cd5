/*
 * Sample entry registered under key "spin_left": each createSlider call builds a new
 * RotateInClipEffect and wraps it in a DemoAwareSceneLayer with the same context and params.
 */
package unnamed;

import android.content.Context;

final class SpinLeftSlider extends TransitionFactory {
    final SampleCatalog parent;

    SpinLeftSlider(SampleCatalog parent, String key) {
        super(key);
        this.parent = parent;
    }

    @Override
    public final SliderAnimation createSlider(Context context, EffectParams sliderParams) {
        return new DemoAwareSceneLayer(context, sliderParams, new RotateInClipEffect(context, sliderParams));
    }
}
