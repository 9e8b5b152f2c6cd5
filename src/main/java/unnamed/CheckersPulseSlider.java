/*
 * Sample entry registered under key "checkers_center": each createSlider call builds a new
 * DualPanelSlideEffect and wraps it in a DemoAwareSceneLayer sharing the same context and params.
 */
package unnamed;

import android.content.Context;

final class CheckersPulseSlider extends TransitionFactory {
    final SampleCatalog parent;

    CheckersPulseSlider(SampleCatalog parent, String key) {
        super(key);
        this.parent = parent;
    }

    @Override
    public final SliderAnimation createSlider(Context context, EffectParams sliderParams) {
        return new DemoAwareSceneLayer(context, sliderParams, new DualPanelSlideEffect(context, sliderParams));
    }
}
