/*
 * Sample entry registered under key "slide_up": each createSlider call builds a new
 * DoubleRibbonTopTransition and wraps it in a DemoAwareSceneLayer sharing the same context and
 * params.
 */
package unnamed;

import android.content.Context;

final class SlideUpSlider extends TransitionFactory {
    final SampleCatalog parent;

    SlideUpSlider(SampleCatalog parent, String key) {
        super(key);
        this.parent = parent;
    }

    @Override
    public final SliderAnimation createSlider(Context context, EffectParams sliderParams) {
        return new DemoAwareSceneLayer(context, sliderParams, new DoubleRibbonTopTransition(context, sliderParams));
    }
}
