/*
 * Sample entry registered under key "scroll_left": each createSlider call builds a new
 * LeftRibbonTransition and wraps it in a DemoAwareSceneLayer sharing the same context and params.
 */
package unnamed;

import android.content.Context;

final class ScrollLeftSlider extends TransitionFactory {
    final SampleCatalog parent;

    ScrollLeftSlider(SampleCatalog parent, String key) {
        super(key);
        this.parent = parent;
    }

    @Override
    public final SliderAnimation createSlider(Context context, EffectParams sliderParams) {
        return new DemoAwareSceneLayer(context, sliderParams, new LeftRibbonTransition(context, sliderParams));
    }
}
