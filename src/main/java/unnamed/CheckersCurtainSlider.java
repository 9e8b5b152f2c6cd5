/*
 * Sample entry registered under key "checkers_curtain": each createSlider call builds a new
 * SoftPanelSlideEffect and wraps it in a DemoAwareSceneLayer sharing the same context and params.
 */
package unnamed;

import android.content.Context;

final class CheckersCurtainSlider extends TransitionFactory {
    final SampleCatalog parent;

    CheckersCurtainSlider(SampleCatalog parent, String key) {
        super(key);
        this.parent = parent;
    }

    @Override
    public final SliderAnimation createSlider(Context context, EffectParams sliderParams) {
        return new DemoAwareSceneLayer(context, sliderParams, new SoftPanelSlideEffect(context, sliderParams));
    }
}
