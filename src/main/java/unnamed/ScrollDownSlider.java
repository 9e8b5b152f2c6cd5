/*
 * Sample entry registered under key "scroll_down": each createSlider call builds a new
 * TopRibbonTransition and wraps it in a DemoAwareSceneLayer sharing the same context and params.
 */
package unnamed;

import android.content.Context;

final class ScrollDownSlider extends TransitionFactory {
    final SampleCatalog parent;

    ScrollDownSlider(SampleCatalog parent, String key) {
        super(key);
        this.parent = parent;
    }

    @Override
    public final SliderAnimation createSlider(Context context, EffectParams sliderParams) {
        return new DemoAwareSceneLayer(context, sliderParams, new TopRibbonTransition(context, sliderParams));
    }
}
