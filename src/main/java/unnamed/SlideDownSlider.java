/*
 * Sample entry registered under key "slide_down": each createSlider call builds a new
 * DoubleRibbonBottomTransition and wraps it in a DemoAwareSceneLayer sharing the same context and
 * params.
 */
package unnamed;

import android.content.Context;

final class SlideDownSlider extends TransitionFactory {
    final SampleCatalog parent;

    SlideDownSlider(SampleCatalog parent, String key) {
        super(key);
        this.parent = parent;
    }

    @Override
    public final SliderAnimation createSlider(Context context, EffectParams sliderParams) {
        return new DemoAwareSceneLayer(context, sliderParams, new DoubleRibbonBottomTransition(context, sliderParams));
    }
}
