/*
 * Sample entry registered under key "slide_left": each createSlider call builds a new
 * DoubleRibbonLeftTransition and wraps it in a DemoAwareSceneLayer sharing the same context and
 * params.
 */
package unnamed;

import android.content.Context;

final class SlideLeftSlider extends TransitionFactory {
    final SampleCatalog parent;

    SlideLeftSlider(SampleCatalog parent, String key) {
        super(key);
        this.parent = parent;
    }

    @Override
    public final SliderAnimation createSlider(Context context, EffectParams sliderParams) {
        return new DemoAwareSceneLayer(context, sliderParams, new DoubleRibbonLeftTransition(context, sliderParams));
    }
}
