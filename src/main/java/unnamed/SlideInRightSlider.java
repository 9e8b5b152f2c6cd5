/*
 * Sample entry registered under key "slide_zoomin_right": each createSlider call builds a new
 * SlideInRightEffect and wraps it in a DemoAwareSceneLayer sharing the same context and params.
 */
package unnamed;

import android.content.Context;

final class SlideInRightSlider extends TransitionFactory {
    final SampleCatalog parent;

    SlideInRightSlider(SampleCatalog parent, String key) {
        super(key);
        this.parent = parent;
    }

    @Override
    public final SliderAnimation createSlider(Context context, EffectParams sliderParams) {
        return new DemoAwareSceneLayer(context, sliderParams, new SlideInRightEffect(context, sliderParams));
    }
}
