/*
 * Sample entry registered under key "slide_right": each createSlider call builds a new
 * DoubleRibbonRightTransition and wraps it in a DemoAwareSceneLayer sharing the same context and
 * params.
 */
package unnamed;

import android.content.Context;

final class SlideRightSlider extends TransitionFactory {
    final SampleCatalog parent;

    SlideRightSlider(SampleCatalog parent, String key) {
        super(key);
        this.parent = parent;
    }

    @Override
    public final SliderAnimation createSlider(Context context, EffectParams sliderParams) {
        return new DemoAwareSceneLayer(context, sliderParams, new DoubleRibbonRightTransition(context, sliderParams));
    }
}
