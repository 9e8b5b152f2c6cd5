/*
 * Sample entry registered under key "checkers_full": each createSlider call builds a new
 * FadePanelSlideEffect and wraps it in a DemoAwareSceneLayer sharing the same context and params.
 */
package unnamed;

import android.content.Context;

final class CheckersSlider extends TransitionFactory {
    final SampleCatalog parent;

    CheckersSlider(SampleCatalog parent, String key) {
        super(key);
        this.parent = parent;
    }

    @Override
    public final SliderAnimation createSlider(Context context, EffectParams sliderParams) {
        return new DemoAwareSceneLayer(context, sliderParams, new FadePanelSlideEffect(context, sliderParams));
    }
}
