/*
 * Sample entry registered under key "slide_zoomin_down": each createSlider call builds a new
 * SlideInDownEffect and wraps it in a DemoAwareSceneLayer sharing the same context and params.
 */
package unnamed;

import android.content.Context;

final class SlideInDownSlider extends TransitionFactory {
    final SampleCatalog parent;

    SlideInDownSlider(SampleCatalog parent, String key) {
        super(key);
        this.parent = parent;
    }

    @Override
    public final SliderAnimation createSlider(Context context, EffectParams sliderParams) {
        return new DemoAwareSceneLayer(context, sliderParams, new SlideInDownEffect(context, sliderParams));
    }
}
