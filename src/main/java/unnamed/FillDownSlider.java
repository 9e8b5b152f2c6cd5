/*
 * Sample entry registered under key "fill_down": each createSlider call builds a new
 * LowContrastPanelSlideEffect and wraps it in a DemoAwareSceneLayer sharing the same context and
 * params.
 */
package unnamed;

import android.content.Context;

final class FillDownSlider extends TransitionFactory {
    final SampleCatalog parent;

    FillDownSlider(SampleCatalog parent, String key) {
        super(key);
        this.parent = parent;
    }

    @Override
    public final SliderAnimation createSlider(Context context, EffectParams sliderParams) {
        return new DemoAwareSceneLayer(context, sliderParams, new LowContrastPanelSlideEffect(context, sliderParams));
    }
}
