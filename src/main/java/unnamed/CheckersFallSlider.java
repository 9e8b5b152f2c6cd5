/*
 * Sample entry registered under key "checkers_down": each createSlider call builds a new
 * WidePanelSlideEffect and wraps it in a DemoAwareSceneLayer sharing the same context and params.
 */
package unnamed;

import android.content.Context;

final class CheckersFallSlider extends TransitionFactory {
    final SampleCatalog parent;

    CheckersFallSlider(SampleCatalog parent, String key) {
        super(key);
        this.parent = parent;
    }

    @Override
    public final SliderAnimation createSlider(Context context, EffectParams sliderParams) {
        return new DemoAwareSceneLayer(context, sliderParams, new WidePanelSlideEffect(context, sliderParams));
    }
}
