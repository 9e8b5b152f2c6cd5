/*
 * Sample entry registered under key "scroll_up": each createSlider call builds a new
 * BottomRibbonTransition and wraps it in a DemoAwareSceneLayer sharing the same context and
 * params.
 */
package unnamed;

import android.content.Context;

final class ScrollUpSlider extends TransitionFactory {
    final SampleCatalog parent;

    ScrollUpSlider(SampleCatalog parent, String key) {
        super(key);
        this.parent = parent;
    }

    @Override
    public final SliderAnimation createSlider(Context context, EffectParams sliderParams) {
        return new DemoAwareSceneLayer(context, sliderParams, new BottomRibbonTransition(context, sliderParams));
    }
}
