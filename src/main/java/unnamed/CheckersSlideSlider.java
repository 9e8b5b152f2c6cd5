/*
 * Sample entry registered under key "checkers_slide": each createSlider call builds a new
 * TiltPanelSlideEffect and wraps it in a DemoAwareSceneLayer sharing the same context and params.
 */
package unnamed;

import android.content.Context;

final class CheckersSlideSlider extends TransitionFactory {
    final SampleCatalog parent;

    CheckersSlideSlider(SampleCatalog parent, String key) {
        super(key);
        this.parent = parent;
    }

    @Override
    public final SliderAnimation createSlider(Context context, EffectParams sliderParams) {
        return new DemoAwareSceneLayer(context, sliderParams, new TiltPanelSlideEffect(context, sliderParams));
    }
}
