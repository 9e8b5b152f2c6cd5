/*
 * Sample entry registered under key "fill_right": each createSlider call builds a new
 * MutedPanelSlideEffect and wraps it in a DemoAwareSceneLayer sharing the same context and params.
 */
package unnamed;

import android.content.Context;

final class FillRightSlider extends TransitionFactory {
    final SampleCatalog parent;

    FillRightSlider(SampleCatalog parent, String key) {
        super(key);
        this.parent = parent;
    }

    @Override
    public final SliderAnimation createSlider(Context context, EffectParams sliderParams) {
        return new DemoAwareSceneLayer(context, sliderParams, new MutedPanelSlideEffect(context, sliderParams));
    }
}
