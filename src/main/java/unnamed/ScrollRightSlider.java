/*
 * Sample entry registered under key "scroll_right": each createSlider call builds a new
 * RightRibbonTransition and wraps it in a DemoAwareSceneLayer sharing the same context and params.
 */
package unnamed;

import android.content.Context;

final class ScrollRightSlider extends TransitionFactory {
    final SampleCatalog parent;

    ScrollRightSlider(SampleCatalog parent, String key) {
        super(key);
        this.parent = parent;
    }

    @Override
    public final SliderAnimation createSlider(Context context, EffectParams sliderParams) {
        return new DemoAwareSceneLayer(context, sliderParams, new RightRibbonTransition(context, sliderParams));
    }
}
