/*
 * Sample entry registered under key "slide_zoomin_left": each createSlider call builds a new
 * SlideInLeftEffect and wraps it in a DemoAwareSceneLayer sharing the same context and params.
 */
package unnamed;

import android.content.Context;

final class SlideInLeftSlider extends TransitionFactory {
    final SampleCatalog parent;

    SlideInLeftSlider(SampleCatalog parent, String key) {
        super(key);
        this.parent = parent;
    }

    @Override
    public final SliderAnimation createSlider(Context context, EffectParams sliderParams) {
        return new DemoAwareSceneLayer(context, sliderParams, new SlideInLeftEffect(context, sliderParams));
    }
}
