/*
 * Sample entry registered under key "slide_zoomin_up": each createSlider call builds a new
 * BounceLayerEffect and wraps it in a DemoAwareSceneLayer with the same context and params.
 */
package unnamed;

import android.content.Context;

final class SlideInUpSlider extends TransitionFactory {
    final SampleCatalog parent;

    SlideInUpSlider(SampleCatalog parent, String key) {
        super(key);
        this.parent = parent;
    }

    @Override
    public final SliderAnimation createSlider(Context context, EffectParams sliderParams) {
        return new DemoAwareSceneLayer(context, sliderParams, new BounceLayerEffect(context, sliderParams));
    }
}
